/*
 * Checks where BannerAdHelper shows. On the launcher nothing is added. On the Unity activity one
 * container is added at the first requested gravity, sized 320 by 50 dp, and shown once. Clicking
 * the banner detaches that container and triggers a second load. The next show re-adds the same
 * container and shows again.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gallavik.ad.BannerAdHelper;
import com.gallavik.utils.SizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void bannerShowsOnceOverUnityAndItsCloseReloads() throws Exception {
        Host.start();
        Activity launcher = Host.launch(true);
        int launcherViews = Host.content(launcher).getChildCount();
        BannerAdHelper.showAd(Gravity.BOTTOM);
        // The launcher's content is unchanged, so no banner is shown over the launcher.
        assertEquals(launcherViews, Host.content(launcher).getChildCount());

        // next builds the activity the launcher started, and its content frame is where the banner
        // should appear.
        ViewGroup content = Host.content(Host.next());
        BannerAdHelper.showAd(Gravity.BOTTOM);
        // The second call does not move or duplicate the container: one child, still at BOTTOM.
        BannerAdHelper.showAd(Gravity.TOP);
        Host.idleFor(0);
        assertEquals(1, content.getChildCount());
        ViewGroup container = (ViewGroup) content.getChildAt(0);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);
        // The container is sized in dp, so it is compared with the same conversion: 320 by 50 dp.
        assertEquals(SizeUtils.dp2px(320), params.width);
        assertEquals(SizeUtils.dp2px(50), params.height);
        assertEquals(1, Host.logged("BannerAd onAdShow"));

        // Clicking the banner view closes it: the container is detached at once, and once the
        // loopers run a second load has finished.
        container.getChildAt(0).performClick();
        assertNull(container.getParent());
        Host.idleFor(0);
        assertEquals(2, Host.logged("BannerAd onAdLoaded"));
        BannerAdHelper.showAd(Gravity.TOP);
        Host.idleFor(0);
        // The same container object is reused for the next show, which counts as the second
        // onAdShow.
        assertSame(container, content.getChildAt(0));
        assertEquals(2, Host.logged("BannerAd onAdShow"));
    }
}
