/*
 * List-view adapter for balance history rows. Each row shows the action label in tv_one, a signed
 * amount in yuan in tv_two, the formatted payment time in tv_three, and the remaining balance in
 * tv_four.
 */
package com.ixtara.app.adapter;

import android.content.Context;

import com.ixtara.app.R;
import com.ixtara.app.bean.BalanceRecordListBean;
import com.ixtara.app.utils.DateUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class BalanceRecordAdapter extends CommonAdapter<BalanceRecordListBean.BalanceRecordListChildBean> {

    public BalanceRecordAdapter(Context context, int layoutId, List<BalanceRecordListBean.BalanceRecordListChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BalanceRecordListBean.BalanceRecordListChildBean item, final int position) {
        holder.setText(R.id.tv_one, item.getAction_zh());

        String action = item.getAction();

        // Every action value falls through to default, so all rows are filled the same way; a null
        // action throws from the String switch before the three fields are set.
        switch (action) {
            default:
                // The sign comes from the record, so symbol "+" with money "12.50" reads +12.50元.
                holder.setText(R.id.tv_two,item.getAction_symbol() + item.getMoney() + "元");
                holder.setText(R.id.tv_three, DateUtils.format_yyyy_MMstr(item.getPay_time()));
                holder.setText(R.id.tv_four, "余额：" + item.getAll_money());

                break;

        }
    }
}
