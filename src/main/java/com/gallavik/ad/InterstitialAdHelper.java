/*
 * Manages one full-screen video ad used as an interstitial. loadAd keeps a single
 * FullscreenVideoAd loading or loaded, and showAd plays it on the Unity activity when the
 * game-scene rules and a cooldown allow. The cooldown in seconds comes from ITL_CD, with a default
 * of 60. Each close stores its time under ITL_SHOW_TIME and starts the next load.
 */
package com.gallavik.ad;

import android.app.Activity;

import com.gallavik.XlabHelper;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.SPUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialAdHelper {

    private static final AtomicBoolean mAdLoading = new AtomicBoolean();

    /**
     * Cooldown in seconds; it is public and mutable and is read on every showAd.
     */
    public static int mInterval = SPUtils.getInt("ITL_CD", 60);

    private static FullscreenVideoAd mAd;

    public static void loadAd() {
        if (isAdLoaded()) {
            return;
        }

        if (mAdLoading.get()) {
            return;
        }
        mAdLoading.set(true);

        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }

        mAd = new FullscreenVideoAd();
        mAd.loadAd(ActivityLifecycleTracker.getCurrentActivity(), "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdLoadListener() {
            @Override
            public void onTimeout() {
            }

            @Override
            public void onLoaded() {
                mAdLoading.set(false);
            }

            @Override
            public void onError(String msg) {
                mAdLoading.set(false);
            }
        });
    }

    public static boolean isAdLoaded() {
        return mAd != null && mAd.isLoaded();
    }

    public static void showAd() {
        if (XlabHelper.inGameScene.get() && XlabHelper.doNotShowFullscreenAdInGameScene.get()) {
            return;
        }

        // Respect the cooldown since the last closed interstitial
        if (System.currentTimeMillis() - SPUtils.getLong("ITL_SHOW_TIME", 0) < mInterval * 1000) {
            return;
        }

        if (!isAdLoaded()) {
            loadAd();
            return;
        }
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null || !activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            return;
        }

        // No container is passed, because the full-screen ad draws itself.
        mAd.showAd(activity, null, new AdShowListener() {
            @Override
            public void onRewarded() {
            }

            @Override
            public void onClose() {
                // This timestamp is written only on close, so a show that fails does not start the
                // cooldown.
                SPUtils.put("ITL_SHOW_TIME", System.currentTimeMillis());
                loadAd();
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
