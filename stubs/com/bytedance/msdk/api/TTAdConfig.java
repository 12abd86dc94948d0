// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's TTAdConfig. It keeps the app's id, name and debug flag; the Pangle
 * options have no meaning here and are taken as given.
 */
public class TTAdConfig {

    public final String appId;
    public final String appName;
    public final boolean debug;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        debug = builder.debug;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder openDebugLog(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * These Pangle setters ignore their argument here, while GroMore's builder keeps them in
         * the config it builds.
         */
        public Builder usePangleTextureView(boolean use) {
            return this;
        }

        public Builder setPangleTitleBarTheme(int theme) {
            return this;
        }

        public Builder allowPangleShowNotify(boolean allow) {
            return this;
        }

        public Builder allowPangleShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder setPangleDirectDownloadNetworkType(int networkType) {
            return this;
        }

        public Builder needPangleClearTaskReset() {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
