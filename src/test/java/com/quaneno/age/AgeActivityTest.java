/*
 * Checks three things by reading stub and engine lines from the log: starting AgeActivity sets up
 * the helper, ads, analytics and billing; pause, stop and destroy reach each of them; and activity
 * results are passed to the engine.
 */
package com.quaneno.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaneno.advertise.AdvertiseBase;

import org.junit.Test;

import java.util.List;

public class AgeActivityTest extends AgeActivityTestBase {

    @Test
    public void startCreatesTheHelpersAndTheLifecycleReachesThem() {
        assertEquals("com.quaneno.age", AgeHelper.getPackageName());
        assertTrue(AdvertiseBase.nativeIsInterstitialReady());
        assertTrue(log("FlurryStandIn").contains("init(YOUR_FLURRY_API_KEY)"));
        assertTrue(log("FlurryStandIn").contains("onStartSession()"));
        assertTrue(log("AdMobStandIn").containsAll(List.of("RewardedVideoAd.resume()", "AdView.resume()")));

        // Finishes the lifecycle in order, and the checks below look for the matching pause,
        // destroy, session-end and billing-disconnect lines.
        controller.pause().stop().destroy();

        List<String> ads = log("AdMobStandIn");
        assertTrue(ads.contains("RewardedVideoAd.pause()"));
        assertTrue(ads.contains("AdView.pause()"));
        assertTrue(ads.contains("RewardedVideoAd.destroy()"));
        assertTrue(ads.contains("AdView.destroy()"));
        assertTrue(log("FlurryStandIn").contains("onEndSession()"));
        assertTrue(log("BillingStandIn").contains("endConnection()"));
    }

    @Test
    public void activityResultReachesTheEngine() {
        activity.onActivityResult(9001, Activity.RESULT_OK, new Intent("com.quaneno.SIGN_IN"));

        // -1 is Activity.RESULT_OK, and the activity shows only as its simple class name because
        // the NativeEngine shadow logs just that.
        assertEquals(List.of("nativeOnActivityResult(AgeActivity, 9001, -1, Intent { act=com.quaneno.SIGN_IN })"),
                log(ENGINE));
    }
}
