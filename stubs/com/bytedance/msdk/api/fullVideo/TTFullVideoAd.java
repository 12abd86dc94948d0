// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

/**
 * Stand-in for GroMore's full-screen video ad. A shown video plays through and closes; each ad
 * shows once.
 */
public class TTFullVideoAd extends StandInAd {

    public TTFullVideoAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadFullAd(AdSlot adSlot, TTFullVideoAdLoadCallback callback) {
        load(error -> {
            if (error != null) {
                callback.onFullVideoLoadFail(error);
                return;
            }
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        if (!isReady()) {
            MAIN.post(() -> listener.onFullVideoAdShowFail(new AdError("ad not ready")));
            return;
        }
        destroy();
        // This stub fires show, complete and close at once; GroMore opens a full-screen player and
        // closes only when the player leaves it.
        MAIN.post(() -> {
            listener.onFullVideoAdShow();
            listener.onVideoComplete();
            listener.onFullVideoAdClosed();
        });
    }
}
