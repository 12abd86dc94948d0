// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.StandInAd;

/**
 * Stand-in for GroMore's express native ad. render makes a plain green View; a tap on it is the
 * player's dislike choice.
 */
public class TTNativeAd {

    private final Context mContext;
    private boolean mDestroyed;
    private View mView;
    private TTNativeExpressAdListener mListener;
    private TTDislikeCallback mDislikeCallback;

    TTNativeAd(Context context) {
        mContext = context;
    }

    public void setTTNativeAdListener(TTNativeExpressAdListener listener) {
        mListener = listener;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        mDislikeCallback = callback;
    }

    public void render() {
        StandInAd.MAIN.post(() -> {
            if (mDestroyed) {
                mListener.onRenderFail(null, "ad destroyed", -1);
                return;
            }
            mView = StandInAd.newView(mContext, Color.GREEN, () -> mListener.onAdShow(),
                    () -> mDislikeCallback.onSelected(0, "close"));
            mListener.onRenderSuccess(-1, -2);
        });
    }

    public View getExpressView() {
        return mView;
    }

    public boolean isReady() {
        return !mDestroyed;
    }

    public void destroy() {
        mDestroyed = true;
        mView = null;
    }
}
