/*
 * Shows a native ad at a fixed gravity on a repeating schedule run by a single task: the first
 * attempt comes after one interval, and later attempts come every interval seconds. start cancels
 * any earlier schedule, and end stops the current one.
 */
package com.gallavik.ad;

import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.TimeUnit;

public class NativeAdTimer {

    private static ThreadUtils.Task<Void> mTask;

    public static void start(int interval, final int gravity) {
        end();
        mTask = new ThreadUtils.Task<Void>() {
            @Override
            public Void doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                // The gravity is captured when start is called, so a different gravity needs a new
                // start.
                NativeAdHelper.showAd(gravity);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }
        };
        ThreadUtils.executeBySingleAtFixRate(mTask, interval, interval, TimeUnit.SECONDS);
    }

    public static void end() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }
}
