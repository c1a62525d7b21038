/*
 * Binds team-member rows: avatar, referrer, name, phone, join time, order and team counts,
 * predicted earnings, group badge and activity. The type field, set through setType, chooses the
 * referrer suffix for every row bound after it is set.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.GetTeamListBean;
import com.ixtara.app.utils.CornersTransform;
import com.ixtara.app.widget.CircleImageView;

import java.text.DecimalFormat;
import java.util.List;

public class MyContactsAdapter extends BaseQuickAdapter<GetTeamListBean.ListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;
    /**
     * A value of 1 labels the referrer line as a direct share, and any other value labels it as an
     * indirect share. A change affects only rows bound afterwards, so rebind visible rows after
     * calling setType.
     */
    private int type;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    public MyContactsAdapter(int layoutResId, @Nullable List<GetTeamListBean.ListBean> data ) {
        super(layoutResId, data);
    }
    @Override
    protected void convert( BaseViewHolder helper, GetTeamListBean.ListBean item) {

        CircleImageView imageView = helper.getView(R.id.img_icon);
        Glide.with(mContext).load(item.getAvatar()).placeholder(R.drawable.no_banner).dontAnimate().transform(new CornersTransform(mContext)).into(imageView);
        // A null referrer name prints the fixed "none" text, so "null" never reaches the label.
        if(item.getReferrer_name()!=null){
            helper.setText(R.id.txt_1,"推荐人："+item.getReferrer_name() +(type==1?"（直接分享）":"（间接分享）")  );
        }else{
            helper.setText(R.id.txt_1,"推荐人：无");
        }

        helper.setText(R.id.txt_2,item.getName());
        helper.setText(R.id.txt_3,"手机号："+item.getPhone());
        helper.setText(R.id.txt_4,item.getRegister_time()+"加入");
        helper.setText(R.id.txt_6,"订单数量："+item.getOrder_count());
        helper.setText(R.id.txt_7,"团队人数："+item.getTeam_count());
        helper.setText(R.id.txt_8,""+item.getToday_predict());
        helper.setText(R.id.txt_9,""+item.getToday_predict());
        helper.setText(R.id.txt_10,""+item.getMonth_predict());
        helper.setText(R.id.txt_11,""+item.getLast_month_predict());
        // All three badges are hidden first because recycled rows keep their earlier visibility.
        // At most one badge is then shown, for group "1", "2" or "3", and any other group shows
        // none. The group id must be non-null, because equals is called on it.
        helper.setGone(R.id.img1,false);
        helper.setGone(R.id.img2,false);
        helper.setGone(R.id.img3,false);
        if(item.getGroup_id().equals("1")){
            helper.setGone(R.id.img1,true);
        }else if(item.getGroup_id().equals("2")){
            helper.setGone(R.id.img2,true);
        }else if(item.getGroup_id().equals("3")){
            helper.setGone(R.id.img3,true);
        }
        helper.setText(R.id.txt_15,"活跃度："+item.getActivity());

    }



}
