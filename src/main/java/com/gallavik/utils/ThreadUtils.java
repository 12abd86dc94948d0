/*
 * Schedules work on two Handlers. MAIN posts to the main looper. sSingle is created on first use
 * on one HandlerThread that every Task shares, so tasks run one at a time and a slow
 * doInBackground delays the others. executeBySingleAtFixRate converts the delay and period to
 * milliseconds on the uptime clock. Each run then posts the next one until cancel removes the
 * pending post by its token.
 */
package com.gallavik.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * Background and UI-thread scheduling on Android's Handler clock.
 */
public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Null until the first getSingle call; only read or written under the class lock.
     */
    private static Handler sSingle;

    /**
     * doInBackground runs on the single background thread, then onSuccess or onFail on the UI
     * thread. cancel stops further runs and calls onCancel.
     */
    public abstract static class Task<T> {

        /**
         * volatile because cancel usually comes from the UI thread while the background thread
         * reads the flag.
         */
        private volatile boolean cancelled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        public void cancel() {
            // A repeated cancel returns early, so onCancel is not called again.
            if (cancelled) return;
            cancelled = true;
            // Removes pending runs posted with this task as token. A run that is already executing
            // finishes, but the check on the main thread drops its onSuccess.
            getSingle().removeCallbacksAndMessages(this);
            onCancel();
        }

        private void runAt(final long uptimeMillis, final long periodMillis) {
            getSingle().postAtTime(() -> {
                if (cancelled) return;
                // Fixed rate: the next run is counted from this one's scheduled time.
                runAt(uptimeMillis + periodMillis, periodMillis);
                // The next run is posted before the work, so a slow or throwing run does not stop
                // the schedule. With a period of 1000 ms, runs are due at 5000, 6000, 7000; if one
                // takes 1500 ms, the next is already overdue and starts right after it.
                try {
                    final T result = doInBackground();
                    MAIN.post(() -> {
                        // The check runs again on the main thread, so a cancel that lands between
                        // the background result and its delivery drops onSuccess.
                        if (!cancelled) onSuccess(result);
                    });
                } catch (final Throwable t) {
                    // Failures go to onFail on the main thread, and the next run is already
                    // scheduled.
                    MAIN.post(() -> onFail(t));
                }
            }, this, uptimeMillis);
        }
    }

    /**
     * synchronized so that concurrent first calls create only one HandlerThread.
     */
    private static synchronized Handler getSingle() {
        if (sSingle == null) {
            HandlerThread thread = new HandlerThread("xlab-single");
            thread.start();
            sSingle = new Handler(thread.getLooper());
        }
        return sSingle;
    }

    public static <T> void executeBySingleAtFixRate(Task<T> task, long initialDelay, long period, TimeUnit unit) {
        // For example, initialDelay 2, period 5 and SECONDS give runs due at now+2000, now+7000,
        // now+12000 ms.
        task.runAt(SystemClock.uptimeMillis() + unit.toMillis(initialDelay), unit.toMillis(period));
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // The ads' config polling uses this, so those retries always run on the main looper.
        MAIN.postDelayed(runnable, delayMillis);
    }
}
