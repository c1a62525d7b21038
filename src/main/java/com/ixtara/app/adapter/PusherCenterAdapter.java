/*
 * Binds commission-record rows: the remark, the transaction time after its label, and the
 * commission amount after its label.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.PushHandInfoBean;

import java.text.DecimalFormat;
import java.util.List;

public class PusherCenterAdapter extends BaseQuickAdapter<PushHandInfoBean.ListBeanX.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;
    public PusherCenterAdapter(int layoutResId, @Nullable List<PushHandInfoBean.ListBeanX.ListBean> data ) {
        super(layoutResId, data);
    }
    @Override
    protected void convert( BaseViewHolder helper, PushHandInfoBean.ListBeanX.ListBean item) {

        helper.setText(R.id.txt1,item.getRemark());
        helper.setText(R.id.txt2,"交易时间："+item.getCreate_time());
        // There is no separator between the label and the amount, so an amount of "5.00" reads
        // "佣金5.00".
        helper.setText(R.id.txt3,"佣金"+item.getMoney());

    }



}
