/*
 * Common lifecycle for each ad format. loadAd fetches an ad, showAd displays it once isLoaded is
 * true, and destroy releases it; loadAndShowAd chains load and show. Each implementation chooses
 * which bind hooks actually register anything.
 */
package com.gallavik.ad;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * One ad format on the mediation SDK.
 */
public interface Ad {

    void bindDislikeListener(Activity activity, AdShowListener adShowListener);

    void bindLoadListener(Activity activity, AdLoadListener adLoadListener);

    void bindShowListener(Activity activity, AdShowListener adShowListener);

    void loadAd(Activity activity, String adUnitId, AdLoadListener adLoadListener);

    void showAd(Activity activity, ViewGroup adContainer, AdShowListener adShowListener);

    void loadAndShowAd(Activity activity, String adUnitId, ViewGroup adContainer, AdLoadListener adLoadListener, AdShowListener adShowListener);

    boolean isLoaded();

    void destroy();
}
