/* Stand-in for the AdMob SDK's MobileAds entry point: initialization completes at once. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(AdView.TAG, "MobileAds.initialize()");
        listener.onInitializationComplete(new InitializationStatus() {});
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        // Returns a new instance on every call, whereas the real SDK returns one shared instance.
        return new RewardedVideoAd();
    }
}
