// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.nativeAd;

/**
 * Stand-in for GroMore's dislike callback.
 */
public interface TTDislikeCallback {

    void onSelected(int position, String value);
}
