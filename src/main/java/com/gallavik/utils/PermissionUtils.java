/*
 * Gives callers a one-call permission request: an activity, the permission names and a callback,
 * with XlabFragment doing the asking.
 */
package com.gallavik.utils;

import android.app.Activity;

public class PermissionUtils {

    /**
     * Asks through a headless XlabFragment, which reports one all-granted flag.
     */
    public static void request(Activity activity, String[] permissions, XlabFragment.RequestPermissionsCallback callback) {
        XlabFragment.newInstance().request(activity, permissions, callback);
    }
}
