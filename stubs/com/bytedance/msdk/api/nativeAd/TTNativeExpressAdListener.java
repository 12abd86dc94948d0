// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.nativeAd;

import android.view.View;

/**
 * Stand-in for GroMore's express native listener.
 */
public interface TTNativeExpressAdListener {

    void onAdShow();

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(float width, float height);
}
