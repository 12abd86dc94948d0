/*
 * Wraps one SDK banner. loadAd builds a fresh TTBannerViewAd and sets isLoaded when the SDK
 * reports success. showAd attaches a listener and swaps the banner's view into the caller's
 * container. isLoaded needs the flag, a live SDK object and the SDK's own readiness. destroy nulls
 * the object, so isLoaded stays false until the next successful load.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Banner ad loaded through the mediation SDK. It stays ready after a show; BannerAdHelper decides
 * when to replace it.
 */
public class BannerAd implements Ad {

    /**
     * Never cleared in this class, so after a destroy or reload the mTTAd checks in isLoaded
     * decide readiness.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    /**
     * Replaced by every loadAd that gets past the config check, and nulled by destroy.
     */
    private TTBannerViewAd mTTAd;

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
            // Re-enters with the same arguments every 1000 ms on the main looper, with no retry
            // limit, until the config reports loaded.
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, adUnitId, adLoadListener), 1000);
            return;
        }
        mTTAd = new TTBannerViewAd(activity, adUnitId);
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .build();
        mTTAd.loadAd(adSlot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                LogUtils.e("BannerAd onAdFailedToLoad adError: " + adError);
                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }

            @Override
            public void onAdLoaded() {
                LogUtils.d("BannerAd onAdLoaded");
                // The flag is set before onLoaded, so a listener that calls showAd right away, as
                // loadAndShowAd does, finds the ad ready.
                isLoaded.set(true);
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }
        });
    }

    /**
     * Puts the banner's view into adContainer. Returns silently when not ready.
     */
    @Override
    public void showAd(Activity activity, ViewGroup adContainer, AdShowListener adShowListener) {
        // The listener gets no callback at all here, so a caller waiting for onShown or onClose
        // waits indefinitely.
        if (!isLoaded()) {
            return;
        }

        bindShowListener(activity, adShowListener);
        // Each show replaces the SDK listener, so only the latest adShowListener hears onAdShow
        // and onAdClosed.
        mTTAd.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdShow() {
                LogUtils.d("BannerAd onAdShow");
                if (adShowListener != null) {
                    adShowListener.onShown();
                }
            }

            @Override
            public void onAdClosed() {
                LogUtils.d("BannerAd onAdClosed");
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }
        });
        // After this the container holds only the banner view. If that view is still attached to
        // another parent, addView throws IllegalStateException.
        adContainer.removeAllViews();
        adContainer.addView(mTTAd.getBannerView());
    }

    @Override
    public void loadAndShowAd(Activity activity, String adUnitId, ViewGroup adContainer, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        // The caller's onLoaded runs before the show starts. onTimeout is swallowed, and this
        // loader never produces one.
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
        // All three must hold. For example, right after destroy mTTAd is null, so this returns
        // false even though the flag is still true.
        return mTTAd != null && mTTAd.isReady() && isLoaded.get();
    }

    @Override
    public void destroy() {
        // A second destroy finds mTTAd null and does nothing.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
