/*
 * Drives the ad layer the way the engine does, through the static native entry points on
 * AdvertiseBase and through AdMob objects built in the test. The results are read back from the
 * Robolectric log. These tests depend on the AgeActivity started by the base class having already
 * set up ads. Engine callbacks show up under the ENGINE tag and the stub's ad calls under
 * AdMobStandIn. Counting those lines is how a test sees how many loads or callbacks happened.
 */
package com.quaneno.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.gms.ads.AdView;
import com.quaneno.advertise.AdMob;
import com.quaneno.advertise.AdvertiseBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdMobTest extends AgeActivityTestBase {

    @Test
    public void interstitialShownCallsBackAndIsCachedAgain() {
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());

        AdvertiseBase.nativeShowInterstitial();

        assertEquals(List.of("nativeInterstitialCallback(true)"), log(ENGINE));
        // In the stub, show() clears the loaded flag and only a new load sets it again, so this
        // second check passing means another interstitial was requested after showing.
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
    }

    @Test
    public void readyCheckFromTheEngineThreadAnswersThroughTheUiThread() throws Exception {
        AtomicBoolean ready = new AtomicBoolean(false);
        // Asks from a thread other than the main one, as the engine's own thread would.
        Thread engine = new Thread(() -> ready.set(AdvertiseBase.nativeIsInterstitialReady()));
        engine.start();
        // Robolectric's paused main looper runs posted work only when idled, so the loop idles it
        // between 10 ms joins until the engine thread ends. A bare join would wait forever if the
        // check waits on the UI thread.
        while (engine.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            engine.join(10);
        }

        assertTrue(ready.get());
    }

    @Test
    public void rewardedShownCallsBackRewarded() {
        assertTrue(AdvertiseBase.nativeIsRewardedReady());

        AdvertiseBase.nativeShowRewarded();

        assertEquals(List.of("nativeRewardedCallback(true)"), log(ENGINE));
    }

    @Test
    public void failedRewardedLoadIsRetriedOnceThenReloadedByTheReadyCheck() {
        // The asserted 2 and then 3 are totals of every rewarded load logged in this test. By the
        // test's name they are a failed load plus one retry, then one more load started by the
        // not-ready check.
        new AdMob(activity, "com.quaneno.age", true, "YOUR_INTERSTITIAL_ID", "");
        assertEquals(2, rewardedLoads());

        assertFalse(AdvertiseBase.nativeIsRewardedReady());
        assertEquals(3, rewardedLoads());
    }

    @Test
    public void bannerIsShownLoadedAndHidden() {
        AdMob adMob = new AdMob(activity, "com.quaneno.age", true, "YOUR_INTERSTITIAL_ID", "YOUR_REWARDED_ID");
        adMob.setBannerId("YOUR_BANNER_ID");

        // Called twice so the single-load check below also proves a repeat showBanner(true) does
        // not load again.
        adMob.showBanner(true);
        adMob.showBanner(true);

        // The banner is shown in a PopupWindow, taken here as the latest one the application
        // opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AdView adView = (AdView) popup.getContentView();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(1, Collections.frequency(log("com.quaneno.age"), "(AdMob) onBannerAdLoaded"));

        adMob.showBanner(false);

        assertFalse(popup.isShowing());
        assertEquals(View.GONE, adView.getVisibility());
    }

    /**
     * Counts across the whole log of the running test, so loads made during activity start-up are
     * included.
     */
    private static int rewardedLoads() {
        return Collections.frequency(log("AdMobStandIn"), "RewardedVideoAd.loadAd()");
    }
}
