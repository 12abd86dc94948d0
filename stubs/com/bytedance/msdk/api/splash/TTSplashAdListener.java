// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.splash;

/**
 * Stand-in for GroMore's splash listener.
 */
public interface TTSplashAdListener {

    void onAdShow();

    void onAdSkip();

    void onAdDismiss();
}
