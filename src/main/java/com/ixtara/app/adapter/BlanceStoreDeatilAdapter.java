/*
 * Binds store account entries, putting the amount into both tx2 and tx4, with the description and
 * creation time beside it.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.MchAccountListBean;

import java.text.DecimalFormat;
import java.util.List;

public class BlanceStoreDeatilAdapter extends BaseQuickAdapter<MchAccountListBean.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;

    public BlanceStoreDeatilAdapter(int layoutResId, @Nullable List<MchAccountListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MchAccountListBean.ListBean item) {
        helper.setText(R.id.tx2, item.getMoney());
        helper.setText(R.id.txt1, item.getDesc());
        helper.setText(R.id.txt3, item.getCreatetime());
        helper.setText(R.id.tx4, item.getMoney());
    }
}
