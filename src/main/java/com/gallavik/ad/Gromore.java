/*
 * Initializes the mediation ad SDK once per process, using the app name from the app_name string
 * resource and turning on debug logging when the app is debuggable. If the mediation config has
 * not loaded yet, it registers a callback that logs when the config arrives. The full-screen and
 * rewarded video wrappers hold back their loads until this config has loaded.
 */
package com.gallavik.ad;

import android.content.Context;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.gallavik.utils.AppUtils;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.ResourceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class Gromore {

    private static final AtomicBoolean init = new AtomicBoolean();

    public static void init(Context context) {
        // getAndSet lets only the first call, from any thread, get past this point.
        if (init.getAndSet(true)) {
            return;
        }
        String appId = "YOUR_GROMORE_APP_ID";
        String appName = context.getString(ResourceUtils.getStringIdByName(context, "app_name"));
        boolean isDebug = AppUtils.isAppDebug(context);
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(appId) // 穿山甲平台的appid
                .appName(appName)
                .openDebugLog(isDebug) // 开启debug日志
                .usePangleTextureView(true)
                .setPangleTitleBarTheme(1)
                .allowPangleShowNotify(true)
                .allowPangleShowPageWhenScreenLock(true)
                .setPangleDirectDownloadNetworkType(4)
                .needPangleClearTaskReset()
                .build();
        // 初始化穿山甲SDK
        TTMediationAdSdk.initialize(context, config);
        logConfigLoad();
    }

    private static void logConfigLoad() {
        if (!TTMediationAdSdk.configLoadSuccess()) {
            TTMediationAdSdk.registerConfigCallback(() -> LogUtils.d("configLoad"));
        }
    }
}
