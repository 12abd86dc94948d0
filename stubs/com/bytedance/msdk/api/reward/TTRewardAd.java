// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

/**
 * Stand-in for GroMore's rewarded video ad. A shown video plays through, verifies its reward and
 * closes; each ad shows once.
 */
public class TTRewardAd extends StandInAd {

    public TTRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        load(error -> {
            if (error != null) {
                callback.onRewardVideoLoadFail(error);
                return;
            }
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        if (!isReady()) {
            MAIN.post(() -> listener.onRewardedAdShowFail(new AdError("ad not ready")));
            return;
        }
        destroy();
        // Here show, complete, verify and close all run in one task; GroMore plays the video and
        // verifies the reward as the player watches.
        MAIN.post(() -> {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardItem() {
            });
            listener.onRewardedAdClosed();
        });
    }
}
