/* Stand-in for the AdMob SDK's RewardedVideoAd: loads when it has an ad unit id; show() plays the video to its reward. */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RewardedVideoAd {
    private RewardedVideoAdListener mListener;
    private boolean mLoaded = false;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { mListener = listener; }
    public boolean isLoaded() { return mLoaded; }

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i(AdView.TAG, "RewardedVideoAd.loadAd(" + adUnitId + ")");
        mLoaded = adUnitId != null && !adUnitId.isEmpty();
        if (mLoaded) {
            mListener.onRewardedVideoAdLoaded();
        } else {
            mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        Log.i(AdView.TAG, "RewardedVideoAd.show()");
        mLoaded = false;
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
        mListener.onRewardedVideoCompleted();
        // The reward is always 1 of type "coins" here, whereas the real SDK takes the type and
        // amount from the ad unit's settings.
        mListener.onRewarded(new RewardItem() {
            public String getType() { return "coins"; }
            public int getAmount() { return 1; }
        });
        mListener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) { Log.i(AdView.TAG, "RewardedVideoAd.pause()"); }
    public void resume(Context context) { Log.i(AdView.TAG, "RewardedVideoAd.resume()"); }
    public void destroy(Context context) { Log.i(AdView.TAG, "RewardedVideoAd.destroy()"); }
}
