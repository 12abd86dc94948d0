/*
 * Checks the splash flow with kaiping_key set. The launcher's last content child is a full-height
 * container, and the splash shows once while the launcher stays open. A pause and resume neither
 * starts an activity nor shows the splash again. A tap on the splash view logs one dismiss,
 * finishes the launcher and starts UnityPlayerActivity exactly once, even after ten more idle
 * seconds.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.gallavik.utils.SPUtils;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashCoversTheLauncherAndItsSkipStartsUnityOnce() throws Exception {
        Host.start();
        SPUtils.put("kaiping_key", true);
        // The controller is kept so that the test can pause and resume the launcher below.
        ActivityController<Host.Launcher> controller = Host.launching(true);
        Activity launcher = controller.get();

        ViewGroup content = Host.content(launcher);
        // The splash container is taken as the last child, so it sits above everything else the
        // launcher shows.
        ViewGroup container = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getLayoutParams().height);
        assertEquals(1, Host.logged("SplashAd onAdShow"));
        assertFalse(launcher.isFinishing());

        // The launcher resumes when the prompt closes: nothing is asked or shown again.
        controller.pause().resume();
        Host.idleFor(0);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(1, Host.logged("SplashAd onAdShow"));

        // A skip is followed by the dismiss: two closes, one hand-over.
        container.getChildAt(0).performClick();
        assertEquals(1, Host.logged("SplashAd onAdDismiss"));
        assertTrue(launcher.isFinishing());
        assertEquals(UnityPlayerActivity.class, Host.next().getClass());
        // Ten idle seconds give any delayed hand-over time to run; none may start a second
        // activity.
        Host.idleFor(10000);
        assertNull(Host.next());
    }
}
