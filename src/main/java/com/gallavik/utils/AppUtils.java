/*
 * Looks up facts about the host package through Xlab's context, so every method except isAppDebug
 * needs Xlab.init to have run. The Unity activity name is a fixed string, and the orientation
 * lookup builds its component from it.
 */
package com.gallavik.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gallavik.Xlab;

public class AppUtils {

    public static String getUnityActivityName() {
        // A fixed class name, not read from the manifest; the orientation lookup below depends on
        // it.
        return "com.unity3d.player.UnityPlayerActivity";
    }

    /**
     * The activity that the package's launch intent opens, or null when there is none.
     */
    public static String getLauncherActivityName() {
        Context context = Xlab.getContext();
        // getLaunchIntentForPackage returns null when no activity declares MAIN with LAUNCHER.
        // Host.start registers such a filter for Host.Launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        return intent.getComponent().getClassName();
    }

    /**
     * The Unity activity's declared screenOrientation, or -1 when it is not found.
     */
    public static int getUnityActivityScreenOrientation() {
        Context context = Xlab.getContext();
        try {
            // Throws NameNotFoundException when the package does not declare that activity.
            return context.getPackageManager()
                    .getActivityInfo(new ComponentName(context, getUnityActivityName()), 0)
                    .screenOrientation;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 is also the value of ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, so a caller
            // sees an activity that is not found and an unspecified one alike.
            return -1;
        }
    }

    public static boolean isAppDebug(Context context) {
        // Reads the manifest's debuggable bit. AnalyticsTest sets this flag on the ApplicationInfo
        // to stand as a debug build.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
