/*
 * Binds balance-record rows: amount, remark and creation time as the bean gives them, plus the
 * remaining balance after a "balance:" label.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.BalanceRecordBean;

import java.text.DecimalFormat;
import java.util.List;

public class PassDetailsAdapter extends BaseQuickAdapter<BalanceRecordBean.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;
    public PassDetailsAdapter(int layoutResId, @Nullable List<BalanceRecordBean.ListBean> data ) {
        super(layoutResId, data);
    }
    @Override
    protected void convert( BaseViewHolder helper, BalanceRecordBean.ListBean item) {
       helper.setText(R.id.tx2,item.getMoney());
        helper.setText(R.id.txt1,item.getRemark());
        helper.setText(R.id.txt3,item.getCreate_time());
        // The balance is concatenated after the label, so a null value shows as the text "null".
        helper.setText(R.id.tx4,"结余："+item.getAll_money());
    }



}
