// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api;

/**
 * Stand-in for GroMore's AdError (the mediation SDK is an ad service no registry serves).
 */
public class AdError {

    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
