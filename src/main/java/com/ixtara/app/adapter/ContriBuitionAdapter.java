/*
 * Lists balance records with their amount, remark and creation time. The amount is signed
 * according to the record's action, so debits and credits read differently in the same list.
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

public class ContriBuitionAdapter extends BaseQuickAdapter<BalanceRecordBean.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
    Drawable drawable;
    SpannableString spannableString;

    public ContriBuitionAdapter(int layoutResId, @Nullable List<BalanceRecordBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordBean.ListBean item) {
        // The action is compared without regard to case: "del" adds a minus sign and "add" adds a
        // plus sign. For example, action "ADD" with money 5.00 shows "+5.00". A null action throws
        // here.
        if (item.getAction().equalsIgnoreCase("del")) {
            helper.setText(R.id.tx2, "-" + item.getMoney());
        } else if (item.getAction().equalsIgnoreCase("add")) {
            helper.setText(R.id.tx2, "+" + item.getMoney());
        } else {
            // Any other action shows the amount with no sign.
            helper.setText(R.id.tx2, item.getMoney());
        }
        helper.setText(R.id.txt1, item.getRemark());
        helper.setText(R.id.txt3, item.getCreate_time());
    }
}
