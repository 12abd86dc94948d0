/*
 * Checks that activating a remote config that sets no interstitial interval leaves the stored
 * cooldown alone. 30 is written under ITL_CD before launch, the activation listener is fired by
 * reflection, and afterwards both mInterval and the stored value are still 30.
 */
package com.gallavik;

import static org.junit.Assert.assertEquals;

import com.gallavik.ad.InterstitialAdHelper;
import com.gallavik.utils.SPUtils;
import com.umeng.cconfig.UMRemoteConfig;
import com.umeng.cconfig.listener.OnConfigStatusChangedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @Test
    public void activatedConfigWithoutIntervalsKeepsTheCooldownInForce() throws Exception {
        Host.start();
        SPUtils.put("ITL_CD", 30);
        Host.launch(true);

        // Umeng's servers can't be reached: call the listener as Umeng does once a config is active.
        for (Field field : UMRemoteConfig.class.getDeclaredFields()) {
            if (field.getType() == OnConfigStatusChangedListener.class) {
                field.setAccessible(true);
                ((OnConfigStatusChangedListener) field.get(UMRemoteConfig.getInstance())).onActiveComplete();
            }
        }
        assertEquals(30, InterstitialAdHelper.mInterval);
        assertEquals(30, SPUtils.getInt("ITL_CD", 0));
    }
}
