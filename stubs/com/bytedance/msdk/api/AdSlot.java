// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's AdSlot: keeps what a load asks for.
 */
public class AdSlot {

    public final int adStyleType;
    public final int orientation;

    private AdSlot(Builder builder) {
        adStyleType = builder.adStyleType;
        orientation = builder.orientation;
    }

    public static class Builder {
        private int adStyleType;
        private int orientation;

        public Builder setAdStyleType(int adStyleType) {
            this.adStyleType = adStyleType;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
