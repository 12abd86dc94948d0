/*
 * All SDK log lines go under one tag, which the tests read back through ShadowLog to count events.
 */
package com.gallavik.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "Xlab";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
