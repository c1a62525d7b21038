/*
 * Binds product items to list or grid cells: a thumbnail, a title led by a shop-type label image,
 * a short title, the final price, the coupon value, and a commission shown at 90% of the item's tk
 * money.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;
import com.ixtara.app.bean.HaoDanBean;
import com.ixtara.app.utils.VerticalImageSpan;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class TodayHighlightsChildAdapter3 extends CommonAdapter<HaoDanBean> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;

    public TodayHighlightsChildAdapter3(Context context, int layoutId, List<HaoDanBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final HaoDanBean item, int position) {

        ImageView mImageView = holder.getView(R.id.image);
        // The suffix is appended to the itempic URL before loading, and the placeholder shows
        // until the image arrives.
        Glide.with(mContext).load(item.itempic +"_310x310.jpg").placeholder(R.drawable.no_banner).dontAnimate().into(mImageView);

        // The four leading spaces reserve room: the span replaces the first space with the label,
        // and the other three leave a gap before the title. Shop type "B" picks label_tm, and
        // anything else, including null, picks label_tb.
        SpannableString spannableString = new SpannableString("    " + item.itemtitle);
        if("B".equals(item.shoptype)){
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tm);
        }else{
            drawable = mContext.getResources().getDrawable(R.mipmap.label_tb);
        }
        // 让Drawable内部对自身进行宽高的设置
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        VerticalImageSpan span = new VerticalImageSpan(drawable);
        spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)holder.getView(R.id.title_child)).setText(spannableString);

        holder.setText(R.id.tx5,item.itemshorttitle);
        holder.setText(R.id.tx2,"￥"+item.itemendprice);
        ((TextView)holder.getView(R.id.tx3)).setText(item.couponmoney+"元劵");
        // tkmoney is parsed and scaled by 0.9, then shown with two decimals: "12.5" becomes
        // "11.25" and "10" becomes "9.00". The value must parse as a number, or Double.valueOf
        // throws.
        holder.setText(R.id.tx4,"佣金￥"+ df.format(Double.valueOf(item.tkmoney)*0.9));

    }




}
