// Stand-in for the fusion ad SDK's reward video listener (see com/dralarix/fusionsdk/FusionAdSDK.java).
package com.dralarix.fusionsdk.ads.rewardvideo;

public interface RewardVideoAdListener {
    void onRewardVideoAdLoad(RewardVideoAd ad);

    void onAdShow();

    void onAdClicked();

    void onAdClosed();

    void onVideoComplete();

    void onReward(String code);

    void onError(int code, int subCode, String msg);
}
