// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's config callback.
 */
public interface TTSettingConfigCallback {
    void configLoad();
}
