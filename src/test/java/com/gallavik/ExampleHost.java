/*
 * Runs the README's walkthrough and prints instead of asserting. It starts the app, grants the
 * launcher's prompt, and brings up the activity the launcher started. It then makes one call for
 * each ad format, runs the loopers so the SDK's callbacks arrive, and prints every Xlab log line
 * and the front activity.
 */
package com.gallavik;

import android.app.Activity;
import android.view.Gravity;

import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.gallavik.internal.ActivityLifecycleTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's example: a game's app hosting the SDK, on Robolectric. Run it with
 * mvn test -Dtest=ExampleHost.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        // The app's Application calls Xlab.init; its own launcher is the package's launcher.
        Host.start();
        // The launcher opens and the player grants the permission prompt.
        Activity launcher = Host.launch(true);
        // Shows whether the launcher finishes itself once the prompt is granted.
        System.out.println("launcher finishing: " + launcher.isFinishing());
        // Builds the activity the launcher started, so the ad calls below target it.
        Host.next();
        System.out.println("in front: " + ActivityLifecycleTracker.getCurrentActivity().getClass().getName());

        // The game's calls
        BannerAdHelper.showAd(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        NativeAdHelper.showAd(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        InterstitialAdHelper.showAd();
        // The lambda is the XlabHelper.Action and prints only when a reward is reported.
        RewardVideoAdHelper.showAd(() -> System.out.println("reward given"));
        // Posted work and background tasks run here, so their log lines exist before the loop
        // reads them.
        Host.idleFor(0);

        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Xlab")) {
            System.out.println("Xlab: " + item.msg);
        }
        // Printed again to show which activity is in front after the ad calls.
        System.out.println("in front: " + ActivityLifecycleTracker.getCurrentActivity().getClass().getName());
    }
}
