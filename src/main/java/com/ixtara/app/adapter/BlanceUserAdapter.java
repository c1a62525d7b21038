/*
 * Binds the user's withdrawal requests with amount, status text and apply time. The status comes
 * from two flags: an unchecked request reads as pending, a checked one with check_result Y as
 * success, and any other checked result as failed and refunded, with the rejection remark.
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

public class BlanceUserAdapter extends BaseQuickAdapter<DrawListBean.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;

    public BlanceUserAdapter(int layoutResId, @Nullable List<DrawListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawListBean.ListBean item) {
        helper.setText(R.id.tx2, item.getMoney() + "");
        // is_check is tested first, and check_result is read only for requests that were checked.
        if (item.getIs_check().equals("Y")) {
            if (item.getCheck_result().equals("Y")) {
                helper.setText(R.id.txt1, "提现成功");
            } else {
                helper.setText(R.id.txt1, "提现失败已返还驳回理由：" + item.getRemark());
            }
        } else {
            helper.setText(R.id.txt1, "提现申请待审核");
        }
        helper.setText(R.id.txt3, item.getApply_time());
    }
}
