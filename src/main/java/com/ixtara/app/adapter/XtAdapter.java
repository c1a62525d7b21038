/*
 * Renders each system message row by copying its title and creation time into the row's two text
 * views. CommonAdapter supplies the view holder and the list handling.
 */
package com.ixtara.app.adapter;

import android.content.Context;

import com.ixtara.app.R;
import com.ixtara.app.bean.MessageCenterBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Description：系统消息列表，每行一条消息的标题与时间
 */
public class XtAdapter extends CommonAdapter<MessageCenterBean.MessageCenterChildBean> {

    public XtAdapter(Context context, int layoutId, List<MessageCenterBean.MessageCenterChildBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, MessageCenterBean.MessageCenterChildBean item, int position) {
        holder.setText(R.id.txt_title, item.getTitle());
        // The creation time is shown exactly as stored, with no formatting here.
        holder.setText(R.id.txt_time, item.getCreate_time());
    }
}
