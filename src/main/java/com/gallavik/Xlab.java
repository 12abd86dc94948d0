/*
 * Starts the SDK from the host's Application and holds its application Context. init stores the
 * context first, then starts lifecycle tracking, Umeng's pre-init and Gromore. Until init has run,
 * getContext returns null, so SPUtils and AppUtils, which read it, must not be called before then.
 * initUmeng and initRanger are separate from init, so they can start later.
 */
package com.gallavik;

import android.app.Application;
import android.content.Context;

import com.gallavik.ad.Gromore;
import com.gallavik.internal.ActivityLifecycleTracker;
import com.gallavik.internal.Ranger;
import com.gallavik.internal.Umeng;

/**
 * Entry point. The game's Application calls init once; the activity lifecycle drives the rest.
 */
public class Xlab {

    private static Context mContext;

    public static void init(Application application) {
        // Set first: SPUtils and the helpers' containers read it.
        mContext = application.getApplicationContext();
        ActivityLifecycleTracker.startTrack(application);
        Umeng.preInit(mContext);
        Gromore.init(mContext);
    }

    public static Context getContext() {
        return mContext;
    }

    public static void initUmeng(Context context) {
        Umeng.init(context);
    }

    public static void initRanger(Context context) {
        Ranger.init(context);
    }
}
