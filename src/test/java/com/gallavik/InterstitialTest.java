/*
 * Checks the interstitial ad's show rules. With the game-scene flag set, showAd shows nothing.
 * Once the flag is cleared, a show writes a recent time under ITL_SHOW_TIME, and a second show
 * inside the cooldown is refused even though an ad is loaded. With the interval zeroed, the
 * full-screen timer's first try comes at 120 s, then one every 30 s until end() stops it.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallavik.ad.FullScreenVideoAdTimer;
import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {

    private static final String SHOWN = "FullscreenVideoAd onFullVideoAdShow";

    @Test
    public void interstitialKeepsGameSceneAndCooldownRulesAndTimerTriesAt120s() throws Exception {
        Host.start();
        Host.launch(true);
        Host.next();

        XlabHelper.inGameScene.set(true);
        XlabHelper.doNotShowFullscreenAdInGameScene.set(true);
        InterstitialAdHelper.showAd();
        Host.idleFor(0);
        assertEquals(0, Host.logged(SHOWN));

        XlabHelper.doNotShowFullscreenAdInGameScene.set(false);
        InterstitialAdHelper.showAd();
        Host.idleFor(0);
        assertEquals(1, Host.logged(SHOWN));
        // The stored time must fall within the last minute, so this show wrote it rather than an
        // earlier run.
        long closed = SPUtils.getLong("ITL_SHOW_TIME", 0);
        assertTrue(closed > System.currentTimeMillis() - 60000);

        // Within the 60 s cooldown, counted from the close
        assertTrue(InterstitialAdHelper.isAdLoaded());
        // An ad is still loaded here, so only the cooldown can block this call.
        InterstitialAdHelper.showAd();
        Host.idleFor(0);
        assertEquals(1, Host.logged(SHOWN));

        // Zeroing the interval stops the cooldown from blocking timer ticks, so every tick can
        // show.
        InterstitialAdHelper.mInterval = 0;
        FullScreenVideoAdTimer.start(30);
        // Nothing at 119 s and one show at 120 s: the first try waits 120 s although the timer was
        // started with 30.
        Host.idleFor(119000);
        assertEquals(1, Host.logged(SHOWN));
        Host.idleFor(1000);
        assertEquals(2, Host.logged(SHOWN));
        // Later tries come every 30 s after the first.
        Host.idleFor(30000);
        assertEquals(3, Host.logged(SHOWN));
        FullScreenVideoAdTimer.end();
        // After end() a full minute passes without another show.
        Host.idleFor(60000);
        assertEquals(3, Host.logged(SHOWN));
    }
}
