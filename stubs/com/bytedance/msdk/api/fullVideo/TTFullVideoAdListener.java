// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

/**
 * Stand-in for GroMore's full-screen video show listener.
 */
public interface TTFullVideoAdListener {

    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}
