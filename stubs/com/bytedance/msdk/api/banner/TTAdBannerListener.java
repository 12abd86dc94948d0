package com.bytedance.msdk.api.banner;

/**
 * Stand-in for GroMore's banner listener.
 */
public interface TTAdBannerListener {

    void onAdShow();

    void onAdClosed();
}
