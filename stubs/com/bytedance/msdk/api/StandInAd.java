// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.function.Consumer;

/**
 * Not part of GroMore: what the stand-in ads share. A load answers on the main looper: the ad
 * when the mediation config has loaded, the unit id is set and the device is online, an AdError
 * otherwise. Ad views are plain coloured Views.
 */
public abstract class StandInAd {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    private final String adUnitId;
    private boolean ready;

    protected StandInAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Answers with null once the ad is ready, or with the reason it is not.
     */
    protected void load(Consumer<AdError> answer) {
        MAIN.post(() -> {
            AdError error = loadError();
            ready = error == null;
            answer.accept(error);
        });
    }

    /**
     * This stub decides a load only from the config, the unit id and connectivity; GroMore
     * requests the ad from its ad networks, which can fail for other reasons.
     */
    private AdError loadError() {
        if (!TTMediationAdSdk.configLoadSuccess()) {
            return new AdError("mediation config not loaded");
        }
        if (TextUtils.isEmpty(adUnitId)) {
            return new AdError("empty ad unit id");
        }
        ConnectivityManager cm = (ConnectivityManager) TTMediationAdSdk.sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return new AdError("no network");
        }
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }

    /**
     * A plain View in the given colour that reports onShow when it is attached and onClick when
     * the player taps it.
     */
    public static View newView(Context context, int color, Runnable onShow, Runnable onClick) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setOnClickListener(v -> onClick.run());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onShow.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
