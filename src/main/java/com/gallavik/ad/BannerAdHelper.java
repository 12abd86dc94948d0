/*
 * Keeps one banner ad for the whole process and shows it in a shared FrameLayout container that is
 * laid over the Unity activity's content. loadAd replaces the ad only when none is ready or the
 * last one has been shown, and a loading flag that the load callbacks clear keeps two requests
 * from overlapping. showAd attaches the container with the caller's gravity and hands it to the
 * ad. A close or a show error runs hideAd, which empties and detaches the container and then
 * starts the next load.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.SizeUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class BannerAdHelper {

    /**
     * Set while a request is in flight, so that overlapping loadAd calls return early; onLoaded or
     * onError clears it.
     */
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();
    private static final AtomicBoolean mReload = new AtomicBoolean();

    private static BannerAd mAd;

    /**
     * Built once when the class loads and reused in every activity; a View can have only one
     * parent at a time, so showAd and hideAd detach it before it is reused.
     */
    private static final ViewGroup mContainer = new FrameLayout(Xlab.getContext());

    public static void loadAd() {
        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        if (activity == null) {
            return;
        }

        // A shown banner sets mReload so the next call fetches a fresh ad
        if (isAdLoaded() && !mReload.get()) {
            return;
        }

        if (mAdLoading.get()) {
            return;
        }
        mAdLoading.set(true);

        // The previous ad, whether shown or not, is destroyed before the new one replaces it.
        if (mAd != null) {
            mAd.destroy();
        }

        mAd = new BannerAd();
        mAd.loadAd(activity, "YOUR_BANNER_AD_UNIT_ID", new AdLoadListener() {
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
        // Cleared as soon as the request starts, so a later loadAd waits on isAdLoaded instead of
        // forcing yet another fetch.
        mReload.set(false);
    }

    public static boolean isAdLoaded() {
        return mAd != null && mAd.isLoaded();
    }

    public static void showAd(final int gravity) {
        // When nothing is ready, a load starts and this show is dropped, so the caller has to call
        // again later.
        if (!isAdLoaded()) {
            loadAd();
            return;
        }

        Activity activity = ActivityLifecycleTracker.getCurrentActivity();
        // Only the Unity activity gets a banner.
        if (activity == null || !activity.getClass().getName().equals(AppUtils.getUnityActivityName())) {
            return;
        }

        // A fixed 320x50 dp slot, converted to pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(320),
                SizeUtils.dp2px(50));
        layoutParams.gravity = gravity;
        // A container left in an earlier Unity activity's content is taken out of it first.
        if (mContainer.getParent() != null && mContainer.getRootView() != activity.getWindow().getDecorView()) {
            mContainer.removeAllViews();
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        // The container holds one banner. While it is attached here or still has children, another
        // show is skipped until hideAd runs.
        if (mContainer.getParent() != null || mContainer.getChildCount() != 0) {
            return;
        }
        activity.addContentView(mContainer, layoutParams);
        mAd.showAd(activity, mContainer, new AdShowListener() {
            @Override
            public void onRewarded() {
            }

            @Override
            public void onClose() {
                hideAd();
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onError(String msg) {
                hideAd();
            }
        });
        // Marks the ad as consumed, so the loadAd inside hideAd fetches a replacement instead of
        // returning early.
        mReload.set(true);
    }

    public static void hideAd() {
        mContainer.removeAllViews();
        if (mContainer.getParent() != null) {
            ((ViewGroup) mContainer.getParent()).removeView(mContainer);
        }
        // Because showAd set mReload, this call replaces the shown ad right away.
        loadAd();
    }
}
