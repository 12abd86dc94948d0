/*
 * Reports a load's outcome; of the shown ads, only SplashAd ever produces onTimeout.
 */
package com.gallavik.ad;

public interface AdLoadListener {

    void onLoaded();

    void onError(String msg);

    void onTimeout();
}
