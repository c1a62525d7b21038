/*
 * Fills a list cell for a shop category with its name and an icon; the icon field holds a path, so
 * the fixed shop host is put in front before Glide loads it.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;
import com.ixtara.app.bean.ShopTabsChildBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class DouKindAdapter extends CommonAdapter<ShopTabsChildBean> {
    public DouKindAdapter(Context mContext, int layoutResId, List<ShopTabsChildBean> mData) {
        super(mContext, layoutResId, mData);
    }

    @Override
    protected void convert(ViewHolder helper, ShopTabsChildBean item, int position) {
        helper.setText(R.id.txt_name, item.getName());
        Glide.with(mContext).load("http://shop.mall.example" + item.getIcon()).into((ImageView) helper.getView(R.id.img_icon));
    }
}
