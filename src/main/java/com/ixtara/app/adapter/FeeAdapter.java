/*
 * Fills each fee option row with its title and a checkbox that mirrors the bean's checked flag, so
 * selection state lives in the data list, not the view.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.ixtara.app.R;
import com.ixtara.app.bean.FeeBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class FeeAdapter  extends CommonAdapter<FeeBean.FeesBean> {
    public FeeAdapter(Context mContext, int layoutResId, List<FeeBean.FeesBean> mData) {
        super(mContext, layoutResId, mData);
    }

    @Override
    protected void convert(ViewHolder helper, FeeBean.FeesBean item, final int position) {
        helper.setText(R.id.tv_title,item.title);
        CheckBox rb_one =helper.getView(R.id.rb_one);
        // Both states are set because a recycled row's checkbox still holds the previous row's
        // value.
        if(mDatas.get(position).isChecked()){
            rb_one.setChecked(true);
        }else{
            rb_one.setChecked(false);
        }
    }


}
