// Stand-in for the fusion ad SDK (com.dralarix.fusionsdk): a reward video "loads" at once and, shown, plays to
// its end, reports the reward and closes. Only the members this app calls, written from its callers.
package com.dralarix.fusionsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dralarix.fusionsdk.ads.rewardvideo.RewardVideoAd;
import com.dralarix.fusionsdk.ads.rewardvideo.RewardVideoAdListener;
import com.dralarix.fusionsdk.model.AdCode;

public class FusionAdSDK {
    /** Loads a reward video and hands it to the listener on the main thread. */
    public static void loadRewardVideoAd(Activity activity, AdCode adCode, RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onRewardVideoAdLoad(new RewardVideoAd(listener)));
    }
}
