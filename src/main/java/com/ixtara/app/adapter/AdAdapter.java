/*
 * Recycler adapter that treats each Integer in its list as a drawable resource id and shows it in
 * the row's image_show view; nothing else in the row is set.
 */
package com.ixtara.app.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixtara.app.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AdAdapter extends CommonAdapter<Integer>
{

    public AdAdapter(Context context, int layoutId, List<Integer> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Integer imageRes, final int position)
    {
        ImageView image_show = holder.getView(R.id.image_show);
        image_show.setImageResource(imageRes);
    }
}
