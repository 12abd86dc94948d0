/*
 * Launches with the prompt denied. It checks that Umeng is initialised anyway, that all four ad
 * kinds report loaded, and that the launcher finishes and a UnityPlayerActivity starts next. Then
 * it forces SDK_INT below 23 and checks that a freshly built launcher hands over the same way
 * without any prompt.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void deniedPromptStillStartsAnalyticsAndAdsThenHandsOverToUnity() throws Exception {
        Host.start();
        Activity launcher = Host.launch(false);

        assertTrue(UMConfigure.getInitStatus());
        assertTrue(BannerAdHelper.isAdLoaded());
        assertTrue(NativeAdHelper.isAdLoaded());
        assertTrue(InterstitialAdHelper.isAdLoaded());
        assertTrue(RewardVideoAdHelper.isAdLoaded());
        assertTrue(launcher.isFinishing());
        assertEquals(UnityPlayerActivity.class, Host.next().getClass());

        // Below API 23 there is no prompt: a launcher hands over at once.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        // This launcher is built after SDK_INT is set to API 22, so it takes the no-prompt path.
        launcher = Robolectric.buildActivity(Host.Launcher.class).setup().get();
        Host.idleFor(0);
        assertTrue(launcher.isFinishing());
        assertEquals(UnityPlayerActivity.class, Host.next().getClass());
    }
}
