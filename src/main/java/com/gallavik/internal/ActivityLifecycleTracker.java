/*
 * Follows the app's activity lifecycle to track how many activities are started and which one
 * resumed last, and forwards resume and pause events to AppLog and ActivityTracker. startTrack
 * must run with the application before isInBackground or getCurrentActivity give useful answers;
 * getAndSet makes any later call return without registering a second set of callbacks.
 */
package com.gallavik.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.applog.AppLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ActivityLifecycleTracker {

    private static final AtomicBoolean tracking = new AtomicBoolean();
    /**
     * Started minus stopped activities; zero means none is visible, which isInBackground reports
     * as background.
     */
    private static int activityReferences = 0;
    private static final AtomicInteger foregroundActivityCount = new AtomicInteger(0);
    /**
     * Weak so that a finished activity can still be collected; it is set on resume and never
     * cleared on pause, so it may point at a paused activity or return null once collected.
     */
    private static WeakReference<Activity> currActivity;

    public static void startTrack(Application application) {
        if (tracking.getAndSet(true)) return;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityReferences++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currActivity = new WeakReference<>(activity);
                foregroundActivityCount.incrementAndGet();
                AppLog.onResume(activity);
                // Every resumed activity is passed on; ActivityTracker itself filters for the
                // launcher activity.
                ActivityTracker.onActivityResumed(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }


            @Override
            public void onActivityPaused(Activity activity) {
                // Clamps at zero so a pause without a matching resume cannot leave the count
                // negative.
                if (foregroundActivityCount.decrementAndGet() < 0) {
                    foregroundActivityCount.set(0);
                }
                AppLog.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityReferences--;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isInBackground() {
        return activityReferences == 0;
    }

    public static Activity getCurrentActivity() {
        return currActivity != null ? currActivity.get() : null;
    }
}
