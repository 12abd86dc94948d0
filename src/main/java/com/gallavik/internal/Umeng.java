/*
 * Sets up Umeng in two stages, each guarded by its own flag so that it runs only once. preInit
 * turns off automatic remote config updates and pre-initializes the SDK; init finishes setup and
 * registers a listener. When a fetch completes, the listener activates the fetched config, and on
 * activation writes the ad interval values and the splash switch to preferences. It also applies
 * the interval and the switch to InterstitialAdHelper and ActivityTracker for the running session.
 */
package com.gallavik.internal;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.cconfig.RemoteConfigSettings;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;
import com.umeng.commonsdk.UMConfigure;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.utils.LogUtils;
import com.gallavik.utils.SPUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class Umeng {

    private static final AtomicBoolean preInit = new AtomicBoolean();
    private static final AtomicBoolean init = new AtomicBoolean();

    public static void preInit(Context context) {
        LogUtils.d("Umeng preInit");
        if (preInit.getAndSet(true)) return;
        UMRemoteConfig.getInstance().setConfigSettings(
                new RemoteConfigSettings.Builder()
                        .setAutoUpdateModeEnabled(false)
                        .build());
        UMConfigure.preInit(context, "YOUR_UMENG_APP_KEY", "bytedance_gromore");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void init(Context context) {
        LogUtils.d("Umeng init");
        if (init.getAndSet(true)) return;
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "bytedance_gromore",
                UMConfigure.DEVICE_TYPE_PHONE, null);
        // Because auto update is off, fetched values stay inactive until activeFetchConfig is
        // called here, which in turn triggers onActiveComplete.
        UMRemoteConfig.getInstance().setOnNewConfigfecthed(new OnConfigStatusChangedListener() {
            @Override
            public void onFetchComplete() {
                UMRemoteConfig.getInstance().activeFetchConfig();
            }

            @Override
            public void onActiveComplete() {
                // Persist the remote values and apply them to the running session. A missing or
                // non-numeric interval keeps the one already in force.
                final int itlCd = parseInt(UMRemoteConfig.getInstance().getConfigValue("ITL_CD"), InterstitialAdHelper.mInterval);
                // NTV_CD has no live field, so its fallback is the stored value, or 0 if none was
                // saved.
                final int ntvCd = parseInt(UMRemoteConfig.getInstance().getConfigValue("NTV_CD"), SPUtils.getInt("NTV_CD", 0));
                // Boolean.parseBoolean yields true only for "true" in any case; a missing or other
                // value turns the splash off.
                final boolean kaipingKey = Boolean.parseBoolean(UMRemoteConfig.getInstance().getConfigValue("kaiping_key"));
                LogUtils.d("itlCd: " + itlCd + ", ntvCd: " + ntvCd + ", kaipingKey: " + kaipingKey);
                SPUtils.put("ITL_CD", itlCd);
                SPUtils.put("NTV_CD", ntvCd);
                SPUtils.put("kaiping_key", kaipingKey);
                InterstitialAdHelper.mInterval = itlCd;
                ActivityTracker.kaipingkey = kaipingKey;
            }
        });
    }

    /**
     * Integer.parseInt also throws NumberFormatException for null, so "30" gives 30 while null or
     * "abc" gives defValue.
     */
    private static int parseInt(String value, int defValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
