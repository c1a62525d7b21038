/*
 * Binds exchanged order items into rows showing the item image, name and price. Quantity is always
 * displayed as X1, whatever the bean holds, and the price text is the ￥ sign followed by the
 * bean's price.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;
import com.ixtara.app.bean.ExchangeOrderBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExchangeOrderDetailAdapter extends CommonAdapter<ExchangeOrderBean.DataBean> {
    public ExchangeOrderDetailAdapter(Context context, int layoutId, List<ExchangeOrderBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ExchangeOrderBean.DataBean bean, int position) {

        ImageView imgShop = holder.getView(R.id.img_shop);
        // The no_banner drawable is shown only if loading fails. No placeholder is set while
        // loading.
        Glide.with(mContext)
                .load(bean.getImg())
                .error(R.drawable.no_banner)
                .dontAnimate()
                .into(imgShop);
        holder.setText(R.id.txt_name, bean.getGood_name());
        // Quantity is fixed text and is not read from the bean.
        holder.setText(R.id.txt_num, "X1");
        holder.setText(R.id.txt_price, "￥" + bean.getPrice());
    }
}
