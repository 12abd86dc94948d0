// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for GroMore's splash load callback.
 */
public interface TTSplashAdLoadCallback {

    void onSplashAdLoadFail(AdError adError);

    void onSplashAdLoadSuccess();

    void onAdLoadTimeout();
}
