/*
 * Binds promoted-shop rows: the avatar loaded by Glide with a corner transform, the shop name, the
 * creation time and the total commission after its label.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.PushshopListBean;
import com.ixtara.app.utils.CornersTransform;

import java.text.DecimalFormat;
import java.util.List;

public class PushShoplistAdapter extends BaseQuickAdapter<PushshopListBean.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;
    public PushShoplistAdapter(int layoutResId, @Nullable List<PushshopListBean.ListBean> data ) {
        super(layoutResId, data);
    }
    @Override
    protected void convert( BaseViewHolder helper, PushshopListBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.img1);
        // The no_banner placeholder shows while the image loads. dontAnimate turns off Glide's
        // transition, and CornersTransform is applied to the loaded image.
        Glide.with(mContext).load(item.getHead_portrait()).placeholder(R.drawable.no_banner).dontAnimate().transform(new CornersTransform(mContext)).into(imageView);
        helper.setText(R.id.txt1,item.getName());
        helper.setText(R.id.txt2,item.getCreatetime());
        // The total commission is concatenated as the bean formats it, so any rounding comes from
        // the data.
        helper.setText(R.id.txt3,"总佣金："+item.getReturn_total_money());


    }



}
