// Stand-in for Ranger AppLog, an analytics service that no registry serves (see README).
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Ranger's AppLog (an analytics service no registry serves). It keeps its config
 * and reports what it hears through the config's logger; page events before init are dropped.
 */
public class AppLog {

    private static InitConfig sConfig;

    public static void init(Context context, InitConfig config) {
        sConfig = config;
        log("AppLog init " + config.appId + " " + config.channel);
    }

    /**
     * Ranger's AppLog records a page event here; this stub only writes a log line.
     */
    public static void onResume(Activity activity) {
        log("AppLog onResume " + activity.getClass().getName());
    }

    public static void onPause(Activity activity) {
        log("AppLog onPause " + activity.getClass().getName());
    }

    private static void log(String msg) {
        if (sConfig != null && sConfig.logger != null) {
            sConfig.logger.log(msg, null);
        }
    }
}
