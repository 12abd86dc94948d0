// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.banner;

/**
 * Stand-in for GroMore's banner listener.
 */
public interface TTAdBannerListener {

    void onAdShow();

    void onAdClosed();
}
