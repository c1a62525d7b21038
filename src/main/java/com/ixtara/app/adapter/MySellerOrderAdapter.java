/*
 * Fills each row of a seller's exchange-order list from one ExchangeOrderBean.DataBean. A row
 * shows the order number after a label, the product image, the product name and the price after a
 * currency sign.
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

/**
 * Description：卖家的兑换订单列表，每行一个订单：订单号、商品图、商品名与价格
 */
public class MySellerOrderAdapter extends CommonAdapter<ExchangeOrderBean.DataBean> {
    public MySellerOrderAdapter(Context context, int layoutId, List<ExchangeOrderBean.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ExchangeOrderBean.DataBean bean, int position) {
        holder.setText(R.id.txt_order_num, "订单号：" + bean.getOrder_num());
        // Glide shows no_banner when the image fails to load. dontAnimate skips the fade, so
        // recycled rows switch images at once.
        Glide.with(mContext).load(bean.getImg()).error(R.drawable.no_banner).dontAnimate()
                .into((ImageView) holder.getView(R.id.img_shop));
        holder.setText(R.id.txt_name, bean.getGood_name());
        // The price is concatenated as it is, so its format comes entirely from the bean.
        holder.setText(R.id.txt_price, "￥" + bean.getPrice());
    }
}
