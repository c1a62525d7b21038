/*
 * Binds withdrawal records for the store balance list, showing the amount, a status text and the
 * creation time. Status 0 reads as pending review, 1 as success, and 2 as rejected with the remark
 * appended.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.DrawListBean;

import java.text.DecimalFormat;
import java.util.List;

public class BlanceStoreAdapter extends BaseQuickAdapter<DrawListBean.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;

    public BlanceStoreAdapter(int layoutResId, @Nullable List<DrawListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawListBean.ListBean item) {
        helper.setText(R.id.tx2, item.getMoney() + "");
        // Only 0, 1 and 2 set txt1. Any other status leaves whatever text the recycled row last
        // showed.
        if (item.getStatus().equals("0")) {
            helper.setText(R.id.txt1, "提现申请待审核");
        } else if (item.getStatus().equals("1")) {
            helper.setText(R.id.txt1, "成功");
        } else if (item.getStatus().equals("2")) {
            helper.setText(R.id.txt1, "提现失败驳回理由：" + item.getRemark());
        }
        helper.setText(R.id.txt3, item.getCreatetime());
    }
}
