/*
 * Fills each row's txt_1 with the content of one CommentBean, the only value this adapter binds.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.CommentBean;

import java.text.DecimalFormat;
import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
    Drawable drawable;
    SpannableString spannableString;

    public CommentAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
    }


    /**
     * Only text is bound here, and no listeners are attached to the row in this method.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.txt_1, item.getContent());
    }
}
