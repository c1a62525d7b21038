/*
 * Binds each category item into a row: its icon, loaded with Glide into a circular image view, and
 * its name as text.
 */
package com.ixtara.app.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;
import com.ixtara.app.bean.CatlistItemBean;
import com.ixtara.app.widget.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description：商家分类图标与名称
 */
public class NearbyBusinessesAdapter extends CommonAdapter<CatlistItemBean> {

    public NearbyBusinessesAdapter(Context context, int layoutId, List<CatlistItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, CatlistItemBean item, int position) {
        // The layout's service_icon must be a CircleImageView, because the result of getView is
        // assigned to that type.
        CircleImageView icon = holder.getView(R.id.service_icon);
        // dontAnimate makes Glide set the icon without its crossfade.
        Glide.with(mContext).load(item.getIcon()).dontAnimate().into(icon);
        holder.setText(R.id.service_name, item.getName());
    }
}
