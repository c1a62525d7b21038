/*
 * Renders a shipment's tracking entries as a timeline, each row showing a time and a remark. The
 * row at the last adapter position is highlighted in red, while earlier rows use a gray point and
 * gray text colors.
 */
package com.ixtara.app.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.ExpressDetailBean;

import java.util.List;

public class ExpressDetailAdapter extends BaseQuickAdapter<ExpressDetailBean.Item.Child, BaseViewHolder> {
    public ExpressDetailAdapter(int layoutResId, @Nullable List<ExpressDetailBean.Item.Child> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDetailBean.Item.Child item) {
        ImageView img_point = helper.getView(R.id.img_point);
        TextView txt_time = helper.getView(R.id.txt_time);
        TextView txt_content = helper.getView(R.id.txt_content);
        txt_time.setText(item.datetime);
        txt_content.setText(item.remark);
        // Both branches set the icon and colors because rows are recycled, and setting only the
        // highlight would leave red on a reused row; with five entries, position 4 is red and
        // positions 0 to 3 are gray.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            img_point.setImageResource(R.drawable.icon_point_red);
            txt_time.setTextColor(mContext.getResources().getColor(R.color.red1));
            txt_content.setTextColor(mContext.getResources().getColor(R.color.red1));
        } else {
            img_point.setImageResource(R.drawable.icon_point_gray);
            txt_time.setTextColor(mContext.getResources().getColor(R.color.col_333));
            txt_content.setTextColor(mContext.getResources().getColor(R.color.darkgray));
        }
    }
}
