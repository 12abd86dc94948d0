/*
 * Checks the lifecycle tracker with two plain activities. The current activity follows the latest
 * resume, and the app counts as in background only when no started activity remains. Each step
 * pauses or stops an activity and checks both answers.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.gallavik.internal.ActivityLifecycleTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackingTest {

    @Test
    public void currentIsTheResumedActivityAndBackgroundMeansNoneStarted() {
        Host.start();
        // Before any activity exists, the app already counts as in background.
        assertTrue(ActivityLifecycleTracker.isInBackground());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause();
        // second was resumed after first, so pausing first leaves second as current.
        assertEquals(second.get(), ActivityLifecycleTracker.getCurrentActivity());
        assertFalse(ActivityLifecycleTracker.isInBackground());

        first.stop();
        // first is stopped but second is still started, so the app is not in background.
        assertFalse(ActivityLifecycleTracker.isInBackground());
        second.pause().stop();
        // Only once both are stopped does the tracker report background.
        assertTrue(ActivityLifecycleTracker.isInBackground());
    }
}
