/*
 * Wraps one splash ad. loadAd builds a new TTSplashAd and asks the SDK to load it with a
 * LOAD_TIMEOUT_MILLIS limit. The SDK answers with success, failure or timeout, each passed on to
 * the load listener. showAd sets the splash listener, then has the SDK draw into the container. A
 * dismiss destroys the ad and a skip does not, but both report onClose. loadAndShowAd chains the
 * two and forwards all three load outcomes.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Splash ad loaded through the mediation SDK and shown in a container over the launcher.
 */
public class SplashAd implements Ad {

    /**
     * How long the SDK may take to answer a load before onTimeout.
     */
    private static final int LOAD_TIMEOUT_MILLIS = 3000;

    /**
     * Set on load success and never cleared here; isLoaded also checks mTTAd and the SDK's
     * readiness.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    /**
     * Replaced by each load that gets past the config check, and nulled by destroy.
     */
    private TTSplashAd mTTAd;

    /**
     * The bind hooks do nothing. Listeners are passed straight to loadAd and showAd instead.
     */
    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void bindLoadListener(Activity activity, AdLoadListener adLoadListener) {

    }

    @Override
    public void bindShowListener(Activity activity, AdShowListener adShowListener) {

    }

    @Override
    public void loadAd(Activity activity, String adUnitId, AdLoadListener adLoadListener) {
        // Retry until the mediation config has been loaded
        if (!TTMediationAdSdk.configLoadSuccess()) {
            // The config polling happens before the SDK load starts, so its time is not counted in
            // LOAD_TIMEOUT_MILLIS. For example, two retries and then a timeout give about 2000 +
            // 3000 = 5000 ms before onTimeout.
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, adUnitId, adLoadListener), 1000);
            return;
        }
        mTTAd = new TTSplashAd(activity, adUnitId);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .build();
        // The third argument sets the SDK's load limit; when it runs out, the SDK calls
        // onAdLoadTimeout below.
        mTTAd.loadAd(adSlot, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                LogUtils.e("SplashAd onSplashAdLoadFail adError: " + adError);
                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }

            @Override
            public void onSplashAdLoadSuccess() {
                LogUtils.d("SplashAd onSplashAdLoadSuccess");
                // The flag is set before onLoaded, so loadAndShowAd's immediate showAd passes its
                // isLoaded check.
                isLoaded.set(true);
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }

            @Override
            public void onAdLoadTimeout() {
                LogUtils.e("SplashAd onAdLoadTimeout");
                if (adLoadListener != null) {
                    // A timeout arrives here, not as onError, so a caller leaving the splash
                    // screen must handle both.
                    adLoadListener.onTimeout();
                }
            }
        }, LOAD_TIMEOUT_MILLIS);
    }

    /**
     * Shows the splash in adContainer. Dismiss and skip both reach adShowListener as onClose.
     * Returns silently when not ready.
     */
    @Override
    public void showAd(Activity activity, ViewGroup adContainer, AdShowListener adShowListener) {
        if (!isLoaded()) {
            return;
        }

        bindShowListener(activity, adShowListener);
        // The listener is set before showAd below, so the first onAdShow is not missed.
        mTTAd.setTTAdSplashListener(new TTSplashAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.d("SplashAd onAdShow");
                if (adShowListener != null) {
                    adShowListener.onShown();
                }
            }

            @Override
            public void onAdSkip() {
                // Unlike dismiss, skip does not call destroy, so mTTAd is still held after
                // onClose.
                LogUtils.d("SplashAd onAdSkip");
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }

            @Override
            public void onAdDismiss() {
                LogUtils.d("SplashAd onAdDismiss");
                // destroy runs before onClose, so the listener already sees isLoaded false.
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }
        });
        // Nothing is drawn if the SDK object is not ready; the guard above has already checked
        // readiness.
        mTTAd.showAd(adContainer);
    }

    /**
     * Shows the splash as soon as it has loaded. Unlike the video ads, onTimeout is forwarded.
     */
    @Override
    public void loadAndShowAd(Activity activity, String adUnitId, ViewGroup adContainer, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        loadAd(activity, adUnitId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
                showAd(activity, adContainer, adShowListener);
            }

            @Override
            public void onError(String msg) {
                if (adLoadListener != null) {
                    adLoadListener.onError(msg);
                }
            }

            @Override
            public void onTimeout() {
                if (adLoadListener != null) {
                    adLoadListener.onTimeout();
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        // For example, after a dismiss mTTAd is null, so this is false whatever the flag holds.
        return mTTAd != null && mTTAd.isReady() && isLoaded.get();
    }

    @Override
    public void destroy() {
        // The dismiss path calls this too; a repeat call does nothing.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
