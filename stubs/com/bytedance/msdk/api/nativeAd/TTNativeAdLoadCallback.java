// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

import java.util.List;

/**
 * Stand-in for GroMore's native load callback.
 */
public interface TTNativeAdLoadCallback {

    void onAdLoaded(List<TTNativeAd> ads);

    void onAdLoadedFail(AdError adError);
}
