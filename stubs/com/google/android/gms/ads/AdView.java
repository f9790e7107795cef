/* Stand-in for the AdMob SDK's banner AdView: a View that "loads" any request with an ad unit id. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public static final String TAG = "AdMobStandIn";

    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignores the size, whereas the real AdView needs one set before loadAd.
     */
    public void setAdSize(AdSize adSize) {}
    public void setAdUnitId(String adUnitId) { mAdUnitId = adUnitId; }
    public void setAdListener(AdListener listener) { mAdListener = listener; }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "AdView.loadAd(" + mAdUnitId + ")");
        if (mAdUnitId == null || mAdUnitId.isEmpty()) {
            mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        } else {
            mAdListener.onAdLoaded();
        }
    }

    public void pause() { Log.i(TAG, "AdView.pause()"); }
    public void resume() { Log.i(TAG, "AdView.resume()"); }
    public void destroy() { Log.i(TAG, "AdView.destroy()"); }
}
