/*
 * Checks Xlab's start. app_name resolves by name to "Xlab", Umeng pre-initialises once, and the
 * GroMore config is not yet loaded. The config loads once an activity's setup runs the main
 * looper, and the lifecycle tracker then reports that activity as current.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void initSetsUpGroMoreUmengAndLifecycleTracking() {
        Host.start();
        assertEquals("Xlab", Xlab.getContext().getString(ResourceUtils.getStringIdByName(Xlab.getContext(), "app_name")));
        assertEquals(1, Host.logged("Umeng preInit"));
        // The stub loads the config in a task posted to the main looper, so right after start it
        // is still false.
        assertFalse(TTMediationAdSdk.configLoadSuccess());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(TTMediationAdSdk.configLoadSuccess());
        assertEquals(activity, ActivityLifecycleTracker.getCurrentActivity());
    }
}
