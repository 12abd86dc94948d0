/*
 * Drives one debug-flagged start, a granted launch, a denied launch and a Unity activity's resume
 * and pause. It then counts the SDK's log lines to check the analytics steps. Umeng must end up
 * initialised, Ranger init is logged once per launch, and AppLog hears each resume and pause once.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void analyticsStartOnceAndAppLogHearsEachResumeAndPauseInDebugBuilds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Marked debuggable before Host.start, so everything from init onward sees a debug build,
        // as the test title requires.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Host.start();
        // The first launcher's resume comes before AppLog's init.
        Host.launch(true);
        // The second launch answers the prompt with a denial.
        Host.launch(false);
        // The Unity activity is resumed through setup and then paused, giving one AppLog resume
        // and one pause line for it.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup().pause();

        assertTrue(UMConfigure.getInitStatus());
        // Two Ranger init lines, one from each launch, but AppLog init only once.
        assertEquals(2, Host.logged("Ranger init"));
        assertEquals(1, Host.logged("AppLog init YOUR_RANGER_APP_ID bytedance_gromore"));
        // Only one Launcher resume is heard: the first launch's came before AppLog init, so only
        // the second launch's is logged.
        assertEquals(1, Host.logged("AppLog onResume " + Host.Launcher.class.getName()));
        assertEquals(1, Host.logged("AppLog onResume " + UnityPlayerActivity.class.getName()));
        assertEquals(1, Host.logged("AppLog onPause " + UnityPlayerActivity.class.getName()));
    }
}
