// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

import java.util.Collections;

/**
 * Stand-in for GroMore's native ad loader: it answers with one express TTNativeAd.
 */
public class TTUnifiedNativeAd extends StandInAd {

    public TTUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTNativeAdLoadCallback callback) {
        load(error -> {
            if (error != null) {
                callback.onAdLoadedFail(error);
            } else {
                callback.onAdLoaded(Collections.singletonList(new TTNativeAd(context)));
            }
        });
    }
}
