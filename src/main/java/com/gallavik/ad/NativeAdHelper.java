/*
 * Keeps one native ad loaded against the current activity and shows it in a shared wrap-content
 * FrameLayout that is added to the Unity activity's content with the caller's gravity. loadAd
 * skips when an ad is ready or a load is pending; otherwise it destroys the old ad and requests a
 * new one, and the load callbacks clear the pending flag. showAd is skipped in the game scene when
 * native ads are switched off there, and it starts a load instead of showing when nothing is
 * ready. Closing detaches the container and loads the next ad.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.XlabHelper;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeAdHelper {

    /**
     * Set while a request is in flight and cleared by onLoaded or onError.
     */
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();

    private static NativeAd mAd;

    /**
     * Reused across shows; a View can have only one parent, so it is added only while detached.
     */
    private static final ViewGroup mContainer = new FrameLayout(Xlab.getContext());

    public static void loadAd() {
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }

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

        mAd = new NativeAd();
        mAd.loadAd(activity, "YOUR_NATIVE_AD_UNIT_ID", new AdLoadListener() {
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

    public static void showAd(int gravity) {
        if (XlabHelper.inGameScene.get() && XlabHelper.doNotShowNativeAdInGameScene.get()) {
            return;
        }

        // When nothing is ready, this call only starts a load, and the caller has to try again.
        if (!isAdLoaded()) {
            loadAd();
            return;
        }

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null || !activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = gravity;
        // A show that arrives while the container is still attached reuses it where it already is,
        // keeping its earlier gravity.
        if (mContainer.getParent() == null) {
            activity.addContentView(mContainer, layoutParams);
        }
        mAd.showAd(ActivityLifecycleTracker.getCurrentActivity(), mContainer, new AdShowListener() {
            @Override
            public void onRewarded() {
            }

            @Override
            public void onClose() {
                // Only the container is detached here; unlike the banner's hideAd, its child views
                // are not removed.
                if (mContainer.getParent() != null) {
                    ((ViewGroup) mContainer.getParent()).removeView(mContainer);
                }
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
