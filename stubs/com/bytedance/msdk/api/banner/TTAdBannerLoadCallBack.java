// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for GroMore's banner load callback.
 */
public interface TTAdBannerLoadCallBack {

    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
