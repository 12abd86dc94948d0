package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gallavik.ad.BannerAdHelper;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.ad.NativeAdHelper;
import com.gallavik.ad.RewardVideoAdHelper;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    }
}
