/*
 * Exposes a static init that takes a Context; its body is empty.
 */
package com.gallavik.ad;

import android.content.Context;

public class Pangle {

    public static void init(Context context) {

    }
}
