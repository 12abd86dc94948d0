/*
 * Initializes AppLog once per process with a fixed app id and channel, enabling play tracking and
 * auto start. Its logger writes through LogUtils only in debug builds.
 */
package com.gallavik.internal;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.gallavik.Xlab;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class Ranger {

    private static final AtomicBoolean init = new AtomicBoolean();

    public static void init(Context context) {
        LogUtils.d("Ranger init");
        // getAndSet lets only the first caller continue, even when calls race on several threads.
        if (init.getAndSet(true)) return;
        InitConfig config = new InitConfig("YOUR_RANGER_APP_ID", "bytedance_gromore");
        config.setUriConfig(0);
        if (AppUtils.isAppDebug(Xlab.getContext())) {
            config.setLogger((s, throwable) -> {
                LogUtils.d(s);
                if (throwable != null)
                    LogUtils.e(throwable.toString());
            });
        }
        config.setEnablePlay(true);
        config.setAutoStart(true);
        AppLog.init(context, config);
    }
}
