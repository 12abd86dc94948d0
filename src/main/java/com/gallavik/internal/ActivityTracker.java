/*
 * On the launcher activity's first resume, asks for runtime permissions, and once the prompt
 * answers, granted or not, initializes analytics and starts loading every ad type. The splash step
 * either shows a splash ad over the launcher and then moves to the Unity activity, or goes there
 * at once when kaipingkey is false. kaipingkey is read from preferences when the class loads and
 * is overwritten by Umeng when remote config becomes active, so a new value takes effect from the
 * next splash load in the same process.
 */
package com.gallavik.internal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.Xlab;
import com.gallavik.ad.AdLoadListener;
import com.gallavik.ad.AdShowListener;
import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.gallavik.ad.SplashAd;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.PermissionUtils;
import com.gallavik.utils.SPUtils;
import com.gallavik.utils.XlabFragment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ActivityTracker {

    /**
     * Splash switch: false skips the splash ad and launches the Unity activity directly.
     */
    public static boolean kaipingkey = SPUtils.getBoolean("kaiping_key", false);

    /**
     * The launcher activity that has already asked. Its later resumes, such as the one after the
     * prompt closes, ask nothing again.
     */
    private static WeakReference<Activity> mRequested = new WeakReference<>(null);

    /**
     * Only the launcher activity triggers the permission prompt, analytics init and ad loading.
     * This runs on the first resume of each launcher activity.
     */
    public static void onActivityResumed(Activity activity) {
        if (activity.getClass().getName().equals(AppUtils.getLauncherActivityName()) && mRequested.get() != activity) {
            mRequested = new WeakReference<>(activity);
            PermissionUtils.request(activity, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new XlabFragment.RequestPermissionsCallback() {
                @Override
                public void onRequestPermissionsResult(boolean granted) {
                    // The granted flag is ignored, so a denial still leads to analytics init and
                    // ad loading.
                    LogUtils.d("onRequestPermissionsResult");
                    Xlab.initUmeng(activity.getApplicationContext());
                    Xlab.initRanger(activity.getApplicationContext());
                    loadAd(activity);
                }
            });
        }
    }

    /**
     * Splash comes first because it may finish the launcher, which the other helpers do not rely
     * on; each of them loads against the current activity on its own.
     */
    private static void loadAd(Activity activity) {
        loadSplashAd(activity);
        BannerAdHelper.loadAd();
        NativeAdHelper.loadAd();
        InterstitialAdHelper.loadAd();
        RewardVideoAdHelper.loadAd();
    }

    /**
     * Prevents a second splash load while one is pending; cleared on load success, load error and
     * timeout.
     */
    private static final AtomicBoolean mAdLoading = new AtomicBoolean();

    private static void loadSplashAd(Activity activity) {
        if (kaipingkey == false) {
            launch(activity);
            return;
        }
        if (mAdLoading.get()) return;
        mAdLoading.set(true);
        // A full-size container is laid over the launcher's existing content to host the splash
        // ad.
        FrameLayout container = new FrameLayout(activity);
        activity.addContentView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new SplashAd().loadAndShowAd(activity, "YOUR_SPLASH_AD_SLOT_ID", container, new AdLoadListener() {
            @Override
            public void onLoaded() {
                mAdLoading.set(false);
            }

            @Override
            public void onError(String msg) {
                mAdLoading.set(false);
                // On load error or timeout there is no splash to wait for, so the game starts
                // straight away.
                launch(activity);
            }

            @Override
            public void onTimeout() {
                mAdLoading.set(false);
                launch(activity);
            }
        }, new AdShowListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onError(String msg) {
                // Both a show error and a normal close end the splash and start the game.
                launch(activity);
            }

            @Override
            public void onRewarded() {
            }

            @Override
            public void onClose() {
                launch(activity);
            }
        });
    }

    // Starts the Unity activity and closes the launcher activity
    private static void launch(Activity activity) {
        // Several splash callbacks can call launch; once the launcher is finishing or destroyed
        // this returns, so the Unity activity is started at most once per launcher.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        try {
            activity.startActivity(new Intent(activity, Class.forName(AppUtils.getUnityActivityName())));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Runs even when the class lookup failed, so the launcher closes either way.
        activity.finish();
    }
}
