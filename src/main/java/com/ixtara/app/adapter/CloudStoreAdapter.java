/*
 * Shows one cloud-store record per row: the amount, the remark and the payment time. Each value is
 * copied straight from the bean with no formatting.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.CloudStoreBean;

import java.text.DecimalFormat;
import java.util.List;

public class CloudStoreAdapter extends BaseQuickAdapter<CloudStoreBean.Bean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
    Drawable drawable;
    SpannableString spannableString;

    public CloudStoreAdapter(int layoutResId, @Nullable List<CloudStoreBean.Bean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, CloudStoreBean.Bean item) {
        // Prefixing "" makes the amount text, so the CharSequence form of setText is used rather
        // than one that treats an int as a string resource id.
        helper.setText(R.id.tx2, "" + item.getMoney());
        helper.setText(R.id.txt1, item.getRemark());
        helper.setText(R.id.txt3, item.getPay_time());
    }
}
