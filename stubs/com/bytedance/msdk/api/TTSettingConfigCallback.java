package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's config callback.
 */
public interface TTSettingConfigCallback {
    void configLoad();
}
