/*
 * Binds exchangeable task rows and reports taps on each row's exchange icon to the AcceptOnclick
 * callback passed to the constructor. convert builds the title with getTetil and the cost, daily
 * output and per-coupon capacity lines with getCk, then picks the icon by exchange state. The
 * row's bean is stored as the icon's tag, so the click handler passes the bean currently bound to
 * that view.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.TaskListBean;
import com.ixtara.app.widget.OnNoDoubleClickListener;
import com.ixtara.app.wmm.AcceptOnclick;

import java.text.DecimalFormat;
import java.util.List;

public class TaskVolumeAdapter extends BaseQuickAdapter<TaskListBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;
    /**
     * Receives the tapped task bean. It is called for both exchanged and not-yet-exchanged rows,
     * because the listener is attached whatever the state.
     */
    public AcceptOnclick acceptOnclick;
    public TaskVolumeAdapter(int layoutResId, @Nullable List<TaskListBean> data,AcceptOnclick acceptOnclick ) {
        super(layoutResId, data);
        this.acceptOnclick=acceptOnclick;
    }
    @Override
    protected void convert( BaseViewHolder helper, TaskListBean item) {

        helper.setText(R.id.txt_1,getTetil(item.getType()));
        // The cost line joins the getCk text with the social value: a CK of 0 and a GW of 10.0
        // give "兑换所需：10.0GW+" followed by the social value and its unit.
        helper.setText(R.id.txt_2,"兑换所需：" +getCk(item.getCondition_ck(),item.getCondition_gw())+"+"+item.getCondition_sc()+"社交值");
        helper.setText(R.id.txt_3,"日产量：" +getCk(item.getCk_daily_output(),item.getGw_daily_output()));
        helper.setText(R.id.txt_4,"单卷产能：" +getCk(item.getReward_ck(),item.getReward_gw()));
        helper.setText(R.id.txt_6,"基础活跃度："+item.getActivity());
        helper.setText(R.id.txt_7,item.getCount_msg());
        helper.setText(R.id.txt_5,item.getMsg());
        ImageView imgClockIn = helper.getView(R.id.img_1);

        // An is_exchange of 0 shows the exchange icon, and any other value shows the exchanged
        // icon.
        if (item.getIs_exchange()==0){
            imgClockIn.setImageResource(R.mipmap.img_dh);
        }else {
            imgClockIn.setImageResource(R.mipmap.img_ydh);
        }

        // The tag is reset on each bind, so a recycled icon carries the current row's bean. The
        // click reads the tag back instead of using the item captured at bind time.
        imgClockIn.setTag(item);
        imgClockIn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void OnNoDoubleClick(View v) {
                TaskListBean tag = (TaskListBean) v.getTag();
                acceptOnclick.onclick(tag);
            }
        });

    }

    /**
     * Example: (0, 8.0) gives "8.0GW", (4.0, 0) gives "4.0CK", and (4.0, 8.0) gives "4.0CK+8.0GW".
     */
    public String getCk(double  ck,double gw){
        if(ck==0){
            return gw+"GW";
        }else if(gw==0){
            return ck+"CK";
        }else {
            return ck+"CK"+"+"+gw+"GW";
        }
    }
    /**
     * Returns the tier name for ids 1 to 7, and an empty string for any other id, which leaves the
     * row title blank.
     */
    public String getTetil(int id){
        String otdername="";
        switch (id) {
            case 1:
                otdername="初级兼职任务";
                break;
            case 2:
                otdername="中级兼职任务";
                break;
            case 3:
                otdername="高级兼职任务";
                break;
            case 4:
                otdername="初级创客任务";
                break;
            case 5:
                otdername="中级创客任务";
                break;
            case 6:
                otdername="高级创客任务";
                break;
            case 7:
                otdername="体验任务";
                break;
            default:
                break;

        }
        return otdername;


    }



}
