/* Stand-in for the AdMob SDK's InterstitialAd: loads when it has an ad unit id; show() opens it and the player closes it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { mAdListener = listener; }
    public boolean isLoaded() { return mLoaded; }

    public void loadAd(AdRequest request) {
        Log.i(AdView.TAG, "InterstitialAd.loadAd(" + mAdUnitId + ")");
        mLoaded = mAdUnitId != null && !mAdUnitId.isEmpty();
        if (mLoaded) {
            mAdListener.onAdLoaded();
        } else {
            mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        Log.i(AdView.TAG, "InterstitialAd.show()");
        mLoaded = false;
        mAdListener.onAdOpened();
        mAdListener.onAdClosed();
    }
}
