/*
 * Creates the app's ads, in-app billing, Firebase and Flurry analytics and game-center wrappers
 * once in onCreate, and then forwards Android lifecycle callbacks to them. Every later callback
 * uses fields that onCreate sets. Start and stop go to the Flurry wrapper. Resume, pause and
 * destroy go to the ads wrapper, and destroy also goes to billing. Activity results go to the
 * game-center object.
 */
package com.quaneno.age;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaneno.advertise.AdMob;
import com.quaneno.analytics.AgeFirebaseAnalytics;
import com.quaneno.analytics.AgeFlurryAnalytics;
import com.quaneno.gamecenter.GameCenter;
import com.quaneno.inapp.InApp;

public class AgeActivity extends Activity {

    /* Insert your ids here */
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_ID";
    private static final String ADMOB_REWARDED_ID = "YOUR_REWARDED_ID";
    private static final String ADMOB_BANNER_ID = "YOUR_BANNER_ID";
    private static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    /**
     * One switch, passed to the ads, billing and both analytics wrappers, so their logging is
     * turned on or off together.
     */
    private static final boolean ENABLE_LOG = true;

    private AdMob mAdMob;
    private InApp mInApp;
    private AgeFirebaseAnalytics mFirebaseAnalytics;
    private AgeFlurryAnalytics mFlurryAnalytics;
    private GameCenter mGameCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getPackageName();

        AgeHelper.init(this, packageName);

        mAdMob = new AdMob(this, packageName, ENABLE_LOG, ADMOB_INTERSTITIAL_ID, ADMOB_REWARDED_ID);
        // The banner id is not a constructor argument, so it is set right after the ads wrapper is
        // built.
        mAdMob.setBannerId(ADMOB_BANNER_ID);

        mInApp = new InApp(this, packageName);
        mInApp.enableLog(ENABLE_LOG);

        mFirebaseAnalytics = new AgeFirebaseAnalytics(this, packageName, ENABLE_LOG);
        mFlurryAnalytics = new AgeFlurryAnalytics(this, packageName, FLURRY_API_KEY, ENABLE_LOG);
        mGameCenter = new GameCenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFlurryAnalytics.onStart(this);
    }

    @Override
    protected void onStop() {
        mFlurryAnalytics.onStop(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdMob.onResume();
    }

    @Override
    protected void onPause() {
        // Callbacks that wind down call the wrappers before super, and those that start up call
        // them after super, so each wrapper is active only while the activity is.
        mAdMob.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAdMob.onDestroy();
        mInApp.destroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mGameCenter.onActivityResult(this, requestCode, resultCode, data);
    }
}
