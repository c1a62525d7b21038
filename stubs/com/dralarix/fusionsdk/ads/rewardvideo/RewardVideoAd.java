// Stand-in for the fusion ad SDK's reward video (see com/dralarix/fusionsdk/FusionAdSDK.java).
package com.dralarix.fusionsdk.ads.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(RewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** "Plays" the video: shown, watched to the end, rewarded, closed, one step per main-loop turn. */
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(listener::onAdShow);
        handler.post(listener::onVideoComplete);
        handler.post(() -> listener.onReward(UUID.randomUUID().toString()));
        handler.post(listener::onAdClosed);
    }
}
