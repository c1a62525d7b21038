/*
 * Binds exchange goods to rows with an image, a name, a price line and a review-status line. The
 * parts of the price line depend on the item's type code. The constructor's isShow argument sets
 * whether the status line is visible for the whole adapter.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.ExchangeGoodlistBean;

import java.text.DecimalFormat;
import java.util.List;

public class ExchangeAreaAdapter extends BaseQuickAdapter<ExchangeGoodlistBean.DataBean, BaseViewHolder> {
    private  Boolean isShow=false;

    public ExchangeAreaAdapter(int layoutResId, @Nullable List<ExchangeGoodlistBean.DataBean> data, Boolean isShow) {
        super(layoutResId, data);
        this.isShow=isShow;
    }

    Drawable drawable;
    SpannableString spannableString;
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void convert(BaseViewHolder helper, ExchangeGoodlistBean.DataBean item) {
        ImageView view = helper.getView(R.id.image);
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.no_banner).dontAnimate().into(view);

        ((TextView) helper.getView(R.id.title_child)).setText(item.getName());

        // Type and status arrive as strings and are parsed on each bind. Type 1 shows money plus
        // CK, type 2 adds GG and SQ, type 3 shows CK plus freight, and any other code sets no text
        // here.
        if(Integer.valueOf(item.getType())==1){
            helper.setText(R.id.tx5, "￥" +item.getMoney()+ "+"+item.getCk()+"CK");
        }else if(Integer.valueOf(item.getType())==2){
            helper.setText(R.id.tx5, "￥" + item.getMoney()+ "+"+item.getCk()+"CK"+"+"+item.getGg()+"GG"+"+"+item.getSq()+"SQ");

        }else if(Integer.valueOf(item.getType())==3){
            helper.setText(R.id.tx5, item.getCk()+"CK"+"+"+item.getFare()+"运费");
        }


        // BaseViewHolder.setGone shows tx6 when isShow is true and sets it to GONE when false.
        helper.setGone(R.id.tx6,isShow);
        helper.setText(R.id.tx6, "审核状态："+ getTitle(Integer.valueOf(item.getStatus())));

    }
    /**
     * Maps a review status code to its label: 0 pending, 1 reviewed, 2 failed; any other code
     * returns an empty label, so status 5 shows only the prefix.
     */
    public String getTitle(int type) {
        switch (type) {
            case 0:
                return "待审核";
            case 1:
                return "已审核";
            case 2:
                return "审核失败";
        }
        return "";
    }
}
