/*
 * Checks that a rewarded video grants its reward once, on the verify callback. A second showAd
 * made while the first video plays grants nothing but starts a new load, so an ad is loaded
 * afterwards.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallavik.ad.RewardVideoAdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void rewardRunsOnceVerifiedAndNotReadyOnlyLoads() throws Exception {
        Host.start();
        Host.launch(true);
        Host.next();
        AtomicInteger rewards = new AtomicInteger();

        // The stub clears readiness as soon as a show starts, before its callbacks run, so the
        // next call finds no ready ad.
        RewardVideoAdHelper.showAd(rewards::incrementAndGet);
        // Not ready while the first one plays: this call only loads.
        RewardVideoAdHelper.showAd(rewards::incrementAndGet);
        Host.idleFor(0);
        assertEquals(1, rewards.get());
        assertEquals(1, Host.logged("RewardVideoAd onRewardVerify"));
        // After idling, the load started by the second call has answered.
        assertTrue(RewardVideoAdHelper.isAdLoaded());
    }
}
