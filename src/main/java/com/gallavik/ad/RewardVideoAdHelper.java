/*
 * Keeps one process-wide rewarded video ad, loading it on demand and showing it only over the
 * Unity activity. loadAd returns early when an ad is ready or a load is pending, releases any
 * earlier instance, and loads a new one against the activity reported by ActivityLifecycleTracker.
 * showAd starts a load instead of showing when nothing is ready, passes the reward to the caller's
 * action, and reloads after the ad closes so the next call usually finds one ready.
 */
package com.gallavik.ad;

import android.app.Activity;

import com.gallavik.XlabHelper;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class RewardVideoAdHelper {

    /**
     * Set while a load is pending so that overlapping calls start only one load; onLoaded and
     * onError clear it.
     */
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    private static RewardVideoAd mAd;

    public static void loadAd() {
        if (isAdLoaded()) return;
        if (mAdLoading.get()) return;
        mAdLoading.set(true);
        // Reached only when the previous ad is not loaded, so the stale instance is released
        // before it is replaced.
        if (mAd != null) {
            mAd.destroy();
            mAd = null;
        }
        mAd = new RewardVideoAd();
        mAd.loadAd(ActivityLifecycleTracker.getCurrentActivity(), "YOUR_REWARD_VIDEO_AD_SLOT_ID", new AdLoadListener() {
            @Override
            public void onLoaded() {
                mAdLoading.set(false);
            }

            @Override
            public void onError(String msg) {
                mAdLoading.set(false);
            }

            @Override
            public void onTimeout() {

            }
        });
    }

    public static boolean isAdLoaded() {
        return mAd != null && mAd.isLoaded();
    }

    public static void showAd(XlabHelper.Action action) {
        if (!isAdLoaded()) {
            loadAd();
            return;
        }
        final Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        // Only show while the Unity activity is in front
        if (activity == null || !activity.getClass().getName().equals(AppUtils.getUnityActivityName()))
            return;
        mAd.showAd(activity, null, new AdShowListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onRewarded() {
                action.onReward();
            }

            @Override
            public void onClose() {
                // Reloading on close prepares the next ad right after this one is used up.
                loadAd();
            }
        });
    }
}
