/*
 * Binds effective-task rows in the same layout as the exchange-task list. Each row has a progress
 * bar of finished count over cycle, CK and GW output-over-reward lines, start time, task number
 * and duration. The getCk and getTetil helpers format amounts and type ids the same way as the
 * other task adapters.
 */
package com.ixtara.app.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.SpannableString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixtara.app.R;
import com.ixtara.app.bean.EffectiveBean;

import java.text.DecimalFormat;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class TaskVolume2Adapter extends BaseQuickAdapter<EffectiveBean, BaseViewHolder> {
    DecimalFormat df = new DecimalFormat("0.00");
    Drawable drawable;
    SpannableString spannableString;
    public TaskVolume2Adapter(int layoutResId, @Nullable List<EffectiveBean> data ) {
        super(layoutResId, data);
    }
    @Override
    protected void convert( BaseViewHolder helper, EffectiveBean item) {
        ZzHorizontalProgressBar progressBar= helper.getView(R.id.pb2);
        // Visibility is set on every bind so a recycled row always shows the bar. The maximum is
        // the cycle, so a finished count of 2 with a cycle of 10 shows one fifth.
        helper.setGone(R.id.pb2,true);
        progressBar.setProgress(item.getFinish_count());
        progressBar.setMax(item.getCycle());

        helper.setText(R.id.txt_1,item.getTitle());
        helper.setText(R.id.txt_2,"获得奖励："+item.getCk_output()+"CK/"+item.getReward_ck()+"CK");
        helper.setText(R.id.txt_3,"获得奖励："+item.getGw_output()+"GW/"+item.getReward_gw()+"GW");
        helper.setText(R.id.txt_4,"开始时间："+item.getStart_time());
        helper.setText(R.id.txt_5,"任务编号："+item.getNum());
        helper.setText(R.id.txt_6,"时间："+item.getCycle()+"天");

          // The exchange icon and txt_7 are hidden for every row here.
          helper.setGone(R.id.img_1,false);
        helper.setGone(R.id.txt_7,false);


    }

    /**
     * Joins only the non-zero amounts: (1.5, 0) gives "1.5CK", and (1.5, 3.0) gives "1.5CK+3.0GW".
     * Zero CK alone yields the GW text, even when GW is also zero.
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
     * Ids 1 to 7 give the six part-time and maker tiers and the trial task. Anything else falls to
     * default and returns an empty string.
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
