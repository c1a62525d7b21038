/*
 * Binds each comment on a circle post into a row with the avatar, nickname, time and text. A
 * delete button is shown only on comments whose uid matches the logged-in user. That uid comes
 * from the application-wide UserInfoBean and is parsed from its string form for every row. Tapping
 * delete passes the comment id to the onDeleteClick receiver given to the constructor.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.bean.ZoneGiveBean;
import com.ixtara.app.widget.OnNoDoubleClickListener;

import java.text.DecimalFormat;
import java.util.List;

public class BusinessCircleDeatilAdapter extends BaseQuickAdapter<ZoneGiveBean.CommentBean.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");//格式化小数
    Drawable drawable;
    SpannableString spannableString;
    private onDeleteClick onclick;

    public BusinessCircleDeatilAdapter(int layoutResId, @Nullable List<ZoneGiveBean.CommentBean.ListBean> data, onDeleteClick onclick) {
        super(layoutResId, data);
        this.onclick = onclick;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneGiveBean.CommentBean.ListBean item) {
        ImageView img1 = helper.getView(R.id.img1);
        Glide.with(mContext)
                .load(item.getUser_avatar())
                .placeholder(R.drawable.no_banner)
                .dontAnimate()
                .into(img1);
        helper.setText(R.id.txt1, item.getNickname());
        helper.setText(R.id.txt2, item.getCreatetime());
        helper.setText(R.id.txt3, item.getMark());
        // The user bean is read again for every row. A null bean or a null user_msg throws during
        // binding.
        UserInfoBean userBean = CaiNiaoApplication.getUserInfoBean();
        Log.e("userBean.user_msg.uid", userBean.user_msg.uid);
        Log.e("userBean.user_msg.uid", item.getUid() + "");
        Log.e("userBean.user_msg.uid", (Integer.valueOf(userBean.user_msg.uid) == item.getUid()) + "");
        // The stored uid string is parsed with Integer.valueOf and compared with the comment's
        // uid. A non-numeric or null uid string throws NumberFormatException here.
        helper.setGone(R.id.btn_delete, Integer.valueOf(userBean.user_msg.uid) == item.getUid());

        // The comment bean is kept as the tag, so a reused view deletes the comment it was last
        // bound to.
        helper.getView(R.id.btn_delete).setTag(item);
        helper.getView(R.id.btn_delete).setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View view) {
                ZoneGiveBean.CommentBean.ListBean item = (ZoneGiveBean.CommentBean.ListBean) view.getTag();
                // Reports the constant 1 as position and the comment id converted to a string.
                onclick.delete(1, item.getId() + "");
            }
        });
    }

    public interface onDeleteClick {
        public void delete(int position, String attr_id);
    }
}
