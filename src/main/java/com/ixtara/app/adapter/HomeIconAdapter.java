/*
 * Fills each home-screen shortcut with a circular icon and a name. The icon is a path joined to
 * the fixed shop host before Glide loads it, with no fade, so recycled cells change icons at once.
 */
package com.ixtara.app.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;
import com.ixtara.app.bean.SetBean;
import com.ixtara.app.widget.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class HomeIconAdapter extends CommonAdapter<SetBean.Item> {


    public HomeIconAdapter(Context mContext, int layoutResId, List<SetBean.Item> mData) {
        super(mContext, layoutResId, mData);
    }

    @Override
    protected void convert(ViewHolder helper, SetBean.Item item, int position) {
        CircleImageView service_icon = helper.getView(R.id.service_icon);
        Glide.with(mContext).load("http://shop.mall.example" + item.icon).dontAnimate().into(service_icon);
        helper.setText(R.id.service_name, item.name);

    }

}
