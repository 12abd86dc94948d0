/*
 * Checks the native ad on the activity that follows the launcher. With the game-scene native flag
 * set, showAd adds nothing to the content view. With it cleared, a container is added and onAdShow
 * is logged. A tap on the ad view closes it and a second load follows. NativeAdTimer then brings
 * it back every 30 s until end() stops it.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.Gravity;
import android.view.ViewGroup;

import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.NativeAdTimer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTest {

    @Test
    public void nativeShowsOutsideForbiddingScenesCloseReloadsAndTimerRepeatsUntilEnd() throws Exception {
        Host.start();
        Host.launch(true);
        ViewGroup content = Host.content(Host.next());

        XlabHelper.inGameScene.set(true);
        XlabHelper.doNotShowNativeAdInGameScene.set(true);
        NativeAdHelper.showAd(Gravity.TOP);
        Host.idleFor(0);
        assertEquals(0, content.getChildCount());

        XlabHelper.doNotShowNativeAdInGameScene.set(false);
        NativeAdHelper.showAd(Gravity.TOP);
        Host.idleFor(0);
        // The container is the content view's first child, and its own first child is the ad view
        // that the taps below hit.
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        assertEquals(1, Host.logged("NativeAd onAdShow"));

        // The dislike choice closes it, and the next one loads.
        container.getChildAt(0).performClick();
        assertNull(container.getParent());
        Host.idleFor(0);
        assertEquals(2, Host.logged("NativeAd onAdLoaded"));

        NativeAdTimer.start(30, Gravity.TOP);
        // Still closed at 29 s and back at 30 s: the native timer's first show comes one full
        // period after start, not after 120 s as with the interstitial timer.
        Host.idleFor(29000);
        assertNull(container.getParent());
        Host.idleFor(1000);
        assertNotNull(container.getParent());
        container.getChildAt(0).performClick();
        // Closed again by the tap, it is back 30 s later.
        Host.idleFor(30000);
        assertNotNull(container.getParent());

        NativeAdTimer.end();
        // After end() a close stays closed for a whole minute.
        container.getChildAt(0).performClick();
        Host.idleFor(60000);
        assertNull(container.getParent());
    }
}
