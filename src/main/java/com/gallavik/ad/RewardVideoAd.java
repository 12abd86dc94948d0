/*
 * Wraps the mediation SDK's rewarded video ad behind the Ad interface, in the same shape as the
 * full-screen video wrapper plus a reward event. loadAd retries each second until the mediation
 * config has loaded, then requests an ad with an orientation taken from the Unity activity. The ad
 * counts as loaded only once its video is cached. showAd plays it and forwards show, reward, close
 * and error events; a close or a show failure destroys the SDK object before the listener hears of
 * it. loadAndShowAd chains a load into a show.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardVideoAd implements Ad {

    /**
     * Raised on the cached callback; on its own it does not mean an ad can play, as isLoaded also
     * checks the SDK object.
     */
    private final AtomicBoolean isLoaded = new AtomicBoolean();
    private TTRewardAd mTTAd;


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
            // Rechecks once a second on the UI thread with the same arguments, so the caller's
            // listener still receives the eventual result.
            ThreadUtils.runOnUiThreadDelayed(() -> loadAd(activity, adUnitId, adLoadListener), 1000);
            return;
        }
        mTTAd = new TTRewardAd(activity, adUnitId);
        // Both -1 and ORIENTATION_PORTRAIT map to 1; ORIENTATION_LANDSCAPE or any other value maps
        // to 2.
        int orientation = AppUtils.getUnityActivityScreenOrientation();
        if (orientation != Configuration.ORIENTATION_PORTRAIT && orientation != -1) {
            orientation = 2;
        } else {
            orientation = 1;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setOrientation(orientation)
                .build();
        // Errors pass on the SDK's message; onRewardVideoAdLoad only logs, so callers hear of
        // success only after caching.
        mTTAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                LogUtils.e("onRewardVideoLoadFail onError adError: " + adError);
                if (adLoadListener != null) {
                    adLoadListener.onError(adError.message);
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                LogUtils.d("RewardVideoAd onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                LogUtils.d("RewardVideoAd onRewardVideoCached");
                isLoaded.set(true);
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
            }
        });
    }

    @Override
    public void showAd(Activity activity, ViewGroup adContainer, AdShowListener adShowListener) {
        // When the ad is not ready this returns silently, and the listener gets no error.
        if (!isLoaded()) {
            return;
        }

        bindShowListener(activity, adShowListener);
        mTTAd.showRewardAd(activity, new TTRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                LogUtils.d("RewardVideoAd onRewardedAdShow");
                if (adShowListener != null) {
                    adShowListener.onShown();
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                LogUtils.e("RewardVideoAd onRewardedAdShowFail adError: " + adError);
                // The SDK object is dropped before the listener runs, so a listener that reloads
                // sees isLoaded as false.
                destroy();
                if (adShowListener != null) {
                    adShowListener.onError(adError.message);
                }
            }

            @Override
            public void onRewardClick() {
                LogUtils.d("RewardVideoAd onRewardClick");
            }

            @Override
            public void onRewardedAdClosed() {
                LogUtils.d("RewardVideoAd onRewardedAdClosed");
                destroy();
                if (adShowListener != null) {
                    adShowListener.onClose();
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d("RewardVideoAd onVideoComplete");
            }

            @Override
            public void onVideoError() {
                LogUtils.e("RewardVideoAd onVideoError");
                destroy();
                if (adShowListener != null) {
                    // A video error has no SDK message, so the listener receives an empty string.
                    adShowListener.onError("");
                }
            }

            @Override
            public void onRewardVerify(RewardItem item) {
                LogUtils.d("RewardVideoAd onRewardVerify");
                if (adShowListener != null) {
                    adShowListener.onRewarded();
                }
            }

            @Override
            public void onSkippedVideo() {
                LogUtils.d("RewardVideoAd onSkippedVideo");
            }
        });
    }

    @Override
    public void loadAndShowAd(Activity activity, String adUnitId, ViewGroup adContainer, AdLoadListener adLoadListener, AdShowListener adShowListener) {
        loadAd(activity, adUnitId, new AdLoadListener() {
            @Override
            public void onLoaded() {
                if (adLoadListener != null) {
                    adLoadListener.onLoaded();
                }
                // The caller's onLoaded runs before the show; a failed load never reaches showAd
                // and is reported only through onError.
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
        // Once destroy has nulled mTTAd, this returns false even though the flag is still set.
        return mTTAd != null && mTTAd.isReady() && isLoaded.get();
    }

    @Override
    public void destroy() {
        // Once mTTAd is null, further calls do nothing.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
