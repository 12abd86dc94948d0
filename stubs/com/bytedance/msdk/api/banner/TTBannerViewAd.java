// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

/**
 * Stand-in for GroMore's banner ad: a plain blue View that reports onAdShow when attached and
 * closes when tapped.
 */
public class TTBannerViewAd extends StandInAd {

    private TTAdBannerListener mListener;
    private View mView;

    public TTBannerViewAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        mListener = listener;
    }

    public void loadAd(AdSlot adSlot, TTAdBannerLoadCallBack callback) {
        load(error -> {
            if (error != null) {
                callback.onAdFailedToLoad(error);
            } else {
                callback.onAdLoaded();
            }
        });
    }

    public View getBannerView() {
        if (mView == null && isReady()) {
            // A tap closes this stub's banner; in GroMore a tap on a banner is an ad click.
            mView = newView(context, Color.BLUE, () -> mListener.onAdShow(), () -> mListener.onAdClosed());
        }
        return mView;
    }
}
