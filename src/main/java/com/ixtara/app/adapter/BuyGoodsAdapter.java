/*
 * Binds a cart entry to a RecyclerView row. getUrl makes the image URL absolute, then the row
 * shows the name, quantity, current price, struck-through old price and the chosen attribute
 * values.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixtara.app.R;
import com.ixtara.app.bean.BuyCarBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BuyGoodsAdapter extends CommonAdapter<BuyCarBean> {
    public BuyGoodsAdapter(Context context, int layoutId, List<BuyCarBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BuyCarBean bean, int position) {
        ImageView img = holder.getView(R.id.img_shop);
        Glide.with(mContext).load(getUrl(bean.getImg())).error(R.drawable.no_banner).dontAnimate().into(img);
        holder.setText(R.id.txt_name, bean.getGoods_name());
        holder.setText(R.id.txt_num, "X" + bean.getNum());
        holder.setText(R.id.txt_price, "￥" + bean.getPrice());
        TextView old_price = holder.getView(R.id.txt_old_price);
        // Strike-through is drawn over the old price so it reads as replaced by the price in
        // txt_price.
        old_price.getPaint().setFlags (Paint.STRIKE_THRU_TEXT_FLAG);
        old_price.setText(bean.getOld_price());
        String attribute="";
        // Joins the selected values with commas and no trailing comma, so Red and XL give Red,XL,
        // and an empty selection leaves the text empty.
        for(int i = 0;i<bean.getSelectbeans().size();i++){
            if(i!=bean.getSelectbeans().size()-1){
                attribute +=bean.getSelectbeans().get(i).getValue()+",";
            }else{
                attribute +=bean.getSelectbeans().get(i).getValue();
            }
        }
        holder.setText(R.id.txt_attribute, attribute);

    }

    /**
     * A URL that contains http anywhere is returned as given; otherwise it is taken as a path on
     * the fixed shop host and that host is put in front.
     */
    public String getUrl(String url) {
        if (url.indexOf("http") == -1) {
            url = "http://shop.mall.example" + url;
        }
        return url;
    }
}
