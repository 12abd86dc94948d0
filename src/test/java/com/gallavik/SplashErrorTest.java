/*
 * Checks that a failed splash load still hands over to Unity. With kaiping_key set and no active
 * network, the splash load fails with the no-network error. That error is logged once, the
 * launcher finishes and UnityPlayerActivity starts.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.gallavik.utils.SPUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashErrorTest {

    @Test
    public void splashLoadErrorStartsUnity() throws Exception {
        Host.start();
        SPUtils.put("kaiping_key", true);
        // With the active network null, StandInAd's load passes its config and unit id checks and
        // fails on connectivity.
        shadowOf((ConnectivityManager) Xlab.getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity launcher = Host.launch(true);

        assertEquals(1, Host.logged("SplashAd onSplashAdLoadFail adError: no network"));
        assertTrue(launcher.isFinishing());
        assertEquals(UnityPlayerActivity.class, Host.next().getClass());
    }
}
