/*
 * Binds each commodity entry to one row of a BaseQuickAdapter list. The image loads asynchronously
 * through Glide into the row's image view, and the name, return money, price and sold volume are
 * written as text with short prefixes.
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
import com.ixtara.app.bean.BusinessCommodityBean;

import java.text.DecimalFormat;
import java.util.List;

public class BusinessCommodityAdapter extends BaseQuickAdapter<BusinessCommodityBean.ListBean, BaseViewHolder> {
    public BusinessCommodityAdapter(int layoutResId, @Nullable List<BusinessCommodityBean.ListBean> data) {
        super(layoutResId, data);
    }

    Drawable drawable;
    SpannableString spannableString;
    DecimalFormat df = new DecimalFormat("0.00");

    @Override
    protected void convert(BaseViewHolder helper, BusinessCommodityBean.ListBean item) {
        ImageView view = helper.getView(R.id.image);
        // The placeholder shows while the image loads, and dontAnimate skips the fade so a
        // recycled row changes pictures without one.
        Glide.with(mContext).load(item.getImg()).placeholder(R.drawable.no_banner).dontAnimate().into(view);

        ((TextView) helper.getView(R.id.title_child)).setText(item.getGoods_name());
        // Each label is a fixed prefix plus the getter's value with no formatting, so a price of
        // 12.5 shows as ￥12.5.
        helper.setText(R.id.tx4,"返"+item.getReturn_money());
        helper.setText(R.id.tx5,"￥"+item.getPrice());
        helper.setText(R.id.tx6,"已售"+item.getVirtual_volume());
    }
}
