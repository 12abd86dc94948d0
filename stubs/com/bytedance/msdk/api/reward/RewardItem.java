// Stand-in for the GroMore mediation SDK, an ad service that no registry serves (see README).
package com.bytedance.msdk.api.reward;

/**
 * Stand-in for GroMore's reward item; the SDK's code reads nothing from it.
 */
public interface RewardItem {
}
