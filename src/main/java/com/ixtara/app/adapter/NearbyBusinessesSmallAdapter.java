/*
 * Binds each merchant into a BaseQuickAdapter cell: a rounded head portrait, the name, the
 * distance and the address.
 */
package com.ixtara.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.MchlistBean;
import com.ixtara.app.utils.CornersTransform;

import java.util.List;

/**
 * Description：附近商家（两列网格）：店铺头像、名称、距离与地址
 */
public class NearbyBusinessesSmallAdapter extends BaseQuickAdapter<MchlistBean.ListBean, BaseViewHolder> {

    public NearbyBusinessesSmallAdapter(int layoutResId, @Nullable List<MchlistBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MchlistBean.ListBean item) {
        ImageView image = helper.getView(R.id.img);
        // The placeholder shows while loading. CornersTransform is applied to the loaded image,
        // and dontAnimate skips the fade.
        Glide.with(mContext).load(item.getHead_portrait()).placeholder(R.drawable.no_banner).dontAnimate()
                .transform(new CornersTransform(mContext)).into(image);
        helper.setText(R.id.txt_name, item.getName());
        // The distance is shown as given with a km suffix; a value of 1.5 shows as 1.5km.
        helper.setText(R.id.txt_distance, item.getDistance() + "km");
        helper.setText(R.id.txt_address, item.getAddress());
    }
}
