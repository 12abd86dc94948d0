// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GroMore's TTMediationAdSdk. The mediation config loads on the main looper after
 * initialize; until then configLoadSuccess is false.
 */
public class TTMediationAdSdk {

    private static final List<TTSettingConfigCallback> sCallbacks = new ArrayList<>();
    private static volatile boolean sConfigLoaded;
    static Context sContext;

    public static void initialize(Context context, TTAdConfig config) {
        sContext = context.getApplicationContext();
        // Here the config always loads on the next main-looper turn; GroMore fetches it over the
        // network.
        new Handler(Looper.getMainLooper()).post(() -> {
            sConfigLoaded = true;
            for (TTSettingConfigCallback callback : sCallbacks) {
                callback.configLoad();
            }
            sCallbacks.clear();
        });
    }

    public static boolean configLoadSuccess() {
        return sConfigLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        sCallbacks.add(callback);
    }
}
