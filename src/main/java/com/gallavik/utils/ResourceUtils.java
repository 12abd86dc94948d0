/*
 * getIdentifier returns 0 when the package has no string resource of that name, so callers must
 * check for 0 before using the id.
 */
package com.gallavik.utils;

import android.content.Context;

public class ResourceUtils {

    public static int getStringIdByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
