/*
 * Wraps one express native ad. loadAd asks a throwaway TTUnifiedNativeAd loader and keeps the
 * first ad it returns. showAd binds the dislike callback, sets the render listener, then calls
 * render. The view reaches the container only on onRenderSuccess. A dislike destroys the ad and
 * reports onClose, so isLoaded turns false and the owner must load again.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.nativeAd.TTDislikeCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.bytedance.msdk.api.nativeAd.TTUnifiedNativeAd;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Express native ad loaded through the mediation SDK. The player's dislike choice closes it and
 * drops it, so the owner has to load again.
 */
public class NativeAd implements Ad {

    private final AtomicBoolean isLoaded = new AtomicBoolean();
    /**
     * Holds ads.get(0) from the latest successful load. It is null before any load succeeds and
     * after destroy.
     */
    private TTNativeAd mTTAd;

    /**
     * The dislike choice reaches adShowListener as onClose.
     */
    @Override
    public void bindDislikeListener(Activity activity, AdShowListener adShowListener) {
        // mTTAd must be non-null here. showAd only calls this after its isLoaded check.
        mTTAd.setDislikeCallback(activity, new TTDislikeCallback() {
            @Override
            public void onSelected(int position, String value) {
                LogUtils.d("NativeAd onSelected value: " + value);
                // destroy runs before onClose, so a listener that checks isLoaded or starts a new
                // load already sees the ad gone.
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }
        });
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
            // Same config polling as the other formats: a retry every 1000 ms with no limit.
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, adUnitId, adLoadListener), 1000);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .build();
        // mTTAd is only replaced on success, so an ad that is already loaded stays showable while
        // a new load is in flight or after one fails.
        new TTUnifiedNativeAd(activity, adUnitId).loadAd(adSlot, new TTNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<TTNativeAd> ads) {
                LogUtils.d("NativeAd onAdLoaded");
                // If the ads list were empty, get(0) would throw IndexOutOfBoundsException. Any
                // further ads in the list are dropped.
                mTTAd = ads.get(0);
                isLoaded.set(true);
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
                LogUtils.e("NativeAd onAdLoadedFail adError: " + adError);
                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }
        });
    }

    /**
     * Renders the ad and puts its view into adContainer in place of what it held. Returns
     * silently when not ready.
     */
    @Override
    public void showAd(Activity activity, ViewGroup adContainer, AdShowListener adShowListener) {
        if (!isLoaded()) {
            return;
        }

        bindDislikeListener(activity, adShowListener);
        // The callbacks use this local copy, so a later change to mTTAd does not change which ad's
        // view gets added.
        TTNativeAd ttAd = mTTAd;
        ttAd.setTTNativeAdListener(new TTNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                LogUtils.d("NativeAd onAdShow");
                if (adShowListener != null) {
                    adShowListener.onShown();
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e("NativeAd onRenderFail msg: " + msg + ", code: " + code);
                if (adShowListener != null) {
                    // On a render failure the container keeps whatever it held before.
                    adShowListener.onError(msg);
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                LogUtils.d("NativeAd onRenderSuccess");
                // Old content is removed only once a rendered view is ready, so there is no blank
                // gap during rendering.
                adContainer.removeAllViews();
                adContainer.addView(ttAd.getExpressView());
            }
        });
        // The listener is set above, before render, so the render outcome reaches it.
        ttAd.render();
    }

    @Override
    public void loadAndShowAd(Activity activity, String adUnitId, ViewGroup adContainer, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // Same chaining as BannerAd: the caller's onLoaded runs first, then the show, and
        // onTimeout is dropped.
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

            }
        });
    }

    @Override
    public boolean isLoaded() {
        // False after a dislike, because that path calls destroy.
        return mTTAd != null && mTTAd.isReady() && isLoaded.get();
    }

    @Override
    public void destroy() {
        // This is also called from the dislike callback; a second call finds mTTAd null and does
        // nothing.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
