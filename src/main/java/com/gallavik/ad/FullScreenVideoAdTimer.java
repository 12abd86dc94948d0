/*
 * Tries to show an interstitial on a repeating schedule run by a single task: the first attempt
 * comes 120 seconds after start, and later attempts come every interval seconds. start cancels any
 * earlier schedule first.
 */
package com.gallavik.ad;

import com.gallavik.utils.ThreadUtils;

import java.util.concurrent.TimeUnit;

public class FullScreenVideoAdTimer {
    private static ThreadUtils.Task<Void> mTask;

    public static void start(int interval) {
        end();
        mTask = new ThreadUtils.Task<Void>() {
            @Override
            public Void doInBackground() {
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                // InterstitialAdHelper.showAd applies its own scene and cooldown checks, so a tick
                // may show nothing.
                InterstitialAdHelper.showAd();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFail(Throwable t) {
            }
        };
        ThreadUtils.executeBySingleAtFixRate(mTask, 120, interval, TimeUnit.SECONDS);
    }

    public static void end() {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
    }
}
