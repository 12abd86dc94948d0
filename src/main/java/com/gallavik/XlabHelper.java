/*
 * Shared scene flags and the reward callback type. The flags are AtomicBoolean, so the game thread
 * and the UI thread can set and read them without locks.
 */
package com.gallavik;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Scene flags that the game sets, and the callback for a verified reward.
 */
public class XlabHelper {

    public static final AtomicBoolean inGameScene = new AtomicBoolean();
    public static final AtomicBoolean doNotShowFullscreenAdInGameScene = new AtomicBoolean();
    public static final AtomicBoolean doNotShowNativeAdInGameScene = new AtomicBoolean();

    /**
     * Passed to RewardVideoAdHelper.showAd; ExampleHost gives it as a lambda.
     */
    public interface Action {
        void onReward();
    }
}
