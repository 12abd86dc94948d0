/*
 * Typed get and put on the "xlab" preferences file. Each call fetches the file through
 * Xlab.getContext, so Xlab.init must run first. The puts use apply, which updates memory at once
 * and writes to disk later, so a get right after a put sees the new value. Reading a key stored
 * under a different type throws ClassCastException.
 */
package com.gallavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallavik.Xlab;

/**
 * One SharedPreferences file of Xlab's context.
 */
public class SPUtils {

    private static SharedPreferences getSP() {
        return Xlab.getContext().getSharedPreferences("xlab", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return getSP().getLong(key, defValue);
    }

    public static void put(String key, boolean value) {
        getSP().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        getSP().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        getSP().edit().putLong(key, value).apply();
    }
}
