/*
 * Loads a rewarded video ad as soon as the activity is created and shows it the moment it has
 * loaded, with a loading dialog covering the wait. Closing the ad or any load error finishes the
 * activity, and since back presses are ignored these are the only ways out. When the ad grants its
 * reward, a MessageEvent with "toAdvideo1" is posted on the default EventBus for subscribers
 * elsewhere to act on.
 */
package com.ixtara.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixtara.app.CaiNiaoApplication;
import com.ixtara.app.R;
import com.ixtara.app.bean.MessageEvent;
import com.ixtara.app.bean.UserInfoBean;
import com.ixtara.app.widget.LoadingDialog;
import com.dralarix.fusionsdk.FusionAdSDK;
import com.dralarix.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.dralarix.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.dralarix.fusionsdk.model.AdCode;

import org.greenrobot.eventbus.EventBus;

public class AdVideo1Activity extends AppCompatActivity {

    private RewardVideoAd rewardVideoAd;
    private int bannerPosition;
    private String isSplash;
    /**
     * 加载弹窗
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS keeps the status bar visible and the
        // layout inside the system bars.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_ad_video);
        showAD();
    }

    /**
     * Needs a profile already stored in CaiNiaoApplication, since its user_detail.user_id is read
     * without a check and passed to the ad request.
     */
    public void showAD() {
        showLoadingDialog();
        ViewGroup viewMain = findViewById(R.id.viewMain);
        UserInfoBean userBean = CaiNiaoApplication.getUserInfoBean();
        FusionAdSDK.loadRewardVideoAd(AdVideo1Activity.this, new AdCode.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setOrientation(1)
                .setUserId(userBean.user_detail.user_id)
                .build(), new RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(RewardVideoAd ad) {
                Log.e("FusionAdSDK", "onRewardVideoAdLoad");
                // The ad is shown as soon as it loads, and only then is the dialog closed.
                ad.show(AdVideo1Activity.this);
                closeLoadingDialog();
            }

            public void onRewardVideoCached() {
                Log.e("FusionAdSDK", "onRewardVideoCached");
            }

            @Override
            public void onAdShow() {
                Log.e("FusionAdSDK", "onAdShow");
            }

            @Override
            public void onAdClicked() {
                Log.e("FusionAdSDK", "onAdClicked");
            }

            @Override
            public void onAdClosed() {
                Log.e("FusionAdSDK", "onAdClosed");
                // Closing the ad ends this activity and returns to the one that started it.
                finish();
            }

            @Override
            public void onVideoComplete() {
                Log.e("FusionAdSDK", "onVideoComplete");
            }

            @Override
            public void onReward(String code) {
                Log.e("FusionAdSDK", "onReward");
                // Subscribers match on this string to tell which screen granted the reward.
                EventBus.getDefault().post(new MessageEvent("toAdvideo1"));
            }

            @Override
            public void onError(int code, int subCode, String msg) {
                Log.e("FusionAdSDK", "onError");
                // The dialog is closed and the activity finished here because back presses cannot
                // leave this screen.
                closeLoadingDialog();
                finish();
            }
        });
    }

    /**
     * 加载广告，弹窗显示
     */
    protected void showLoadingDialog() {
        // Creates the dialog on first use and reuses it afterwards; taps outside it do not cancel
        // it.
        if (!isDestroyed() || !isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.createDialog(this);
                loadingDialog.setMessage("正在加载..");
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载弹窗
     */
    protected void closeLoadingDialog() {
        if (!isDestroyed() || !isFinishing()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Dropping the reference makes the next showLoadingDialog build a new dialog.
                loadingDialog = null;
            }
        }
    }

    /**
     * Left empty so the back key cannot interrupt the ad.
     */
    @Override
    public void onBackPressed() {
    }
}
