/*
 * Plays one scripted session against AgeActivity under Robolectric, with the method itself calling
 * the native entry points in the order a game might. It covers device info and a setting, the
 * store catalogue, two purchases, ads, analytics and an activity result, then shuts down. It
 * asserts nothing. Instead, every log line, including the stubs' and the NativeEngine shadow's,
 * goes to standard output so the run can be read.
 */
package com.quaneno.age;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.quaneno.advertise.AdvertiseBase;
import com.quaneno.analytics.AgeFirebaseAnalytics;
import com.quaneno.analytics.AgeFlurryAnalytics;
import com.quaneno.inapp.InApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, run as a user would (not a test): AgeActivity under Robolectric, with this class
 * playing the engine's part for one short session. Run: mvn -B test -Dtest=AgeActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class AgeActivityExample {

    @Test
    public void playOneSession() {
        // Set before the activity is built, because lines logged before the stream is set are not
        // printed.
        ShadowLog.stream = System.out;

        // The store's own set-up: its catalogue.
        BillingClient.resetStore();
        // Stocked after the reset and before InApp starts, so the catalogue query below finds both
        // SKUs.
        BillingClient.stockSku("coins_100", "$0.99", "100 coins", "A bag of 100 coins");
        BillingClient.stockSku("no_ads", "$2.99", "No ads", "Removes the banner");

        ActivityController<AgeActivity> controller = Robolectric.buildActivity(AgeActivity.class).setup();
        AgeActivity activity = controller.get();

        System.out.println("== device: " + AgeHelper.getPackageName() + " " + AgeHelper.getAppVersion()
                + " (" + AgeHelper.getAppBuild() + "), " + AgeHelper.getOsVersion() + ", dpi " + AgeHelper.getDPI());
        AgeHelper.setIntegerForKey("best_score", 4200);
        System.out.println("== setting best_score: " + AgeHelper.getIntegerForKey("best_score", 0));

        System.out.println("== the catalogue");
        InApp.nativeAddSku("coins_100");
        InApp.nativeAddSku("no_ads");
        InApp.nativeStart();

        System.out.println("== a purchase the player declines, and an unknown SKU");
        // No payNextFlow() precedes this, so, as InAppTest expects, the flow ends declined with
        // the cancel flag set. gems_500 is not stocked and fails with the flag clear.
        InApp.nativeBuySku("coins_100", "");
        InApp.nativeBuySku("gems_500", "");

        System.out.println("== ads");
        // Each show is guarded by its ready check, and AdMobTest shows that a not-ready rewarded
        // check itself triggers another load.
        if (AdvertiseBase.nativeIsInterstitialReady()) {
            AdvertiseBase.nativeShowInterstitial();
        }
        if (AdvertiseBase.nativeIsRewardedReady()) {
            AdvertiseBase.nativeShowRewarded();
        }

        System.out.println("== analytics");
        AgeFirebaseAnalytics.nativeLogEvent("menu", "play");
        AgeFirebaseAnalytics.nativeLogLevel("level_1");
        AgeFlurryAnalytics.nativeLogEvent("menu", "play");
        AgeFlurryAnalytics.nativeLogLevel("level_1");

        System.out.println("== an activity result");
        // Forwarded to the engine's nativeOnActivityResult, as AgeActivityTest checks.
        activity.onActivityResult(9001, android.app.Activity.RESULT_OK, new Intent("com.quaneno.SIGN_IN"));

        System.out.println("== pause, stop, destroy");
        controller.pause().stop().destroy();
        // Runs work posted during shutdown so its log lines print before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
