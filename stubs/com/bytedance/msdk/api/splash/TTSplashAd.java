// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.StandInAd;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for GroMore's splash ad: a plain orange View that fills the container and dismisses
 * itself after a short countdown. A tap skips it, and a skip dismisses it at once.
 */
public class TTSplashAd extends StandInAd {

    private static final long COUNTDOWN_MILLIS = 3000;

    private TTSplashAdListener mListener;

    public TTSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        mListener = listener;
    }

    /**
     * The first of the answer and the timeout wins.
     */
    public void loadAd(AdSlot adSlot, TTSplashAdLoadCallback callback, int timeout) {
        // This stub never reads adSlot, whereas the real SDK takes the ad request's settings from
        // it.
        AtomicBoolean answered = new AtomicBoolean();
        load(error -> {
            if (answered.getAndSet(true)) return;
            if (error != null) {
                callback.onSplashAdLoadFail(error);
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
        MAIN.postDelayed(() -> {
            if (!answered.getAndSet(true)) callback.onAdLoadTimeout();
        }, timeout);
    }

    public void showAd(ViewGroup container) {
        View[] view = new View[1];
        view[0] = newView(context, Color.rgb(255, 140, 0), () -> mListener.onAdShow(), () -> {
            mListener.onAdSkip();
            dismiss(view[0]);
        });
        container.removeAllViews();
        container.addView(view[0], new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        MAIN.postDelayed(() -> dismiss(view[0]), COUNTDOWN_MILLIS);
    }

    private void dismiss(View view) {
        if (view.getParent() == null) return;
        ((ViewGroup) view.getParent()).removeView(view);
        mListener.onAdDismiss();
    }
}
