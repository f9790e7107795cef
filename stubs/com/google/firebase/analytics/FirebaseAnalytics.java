/* Stand-in for Firebase Analytics (the real SDK needs Google Play services): writes each event it receives to the log. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeSet;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseStandIn";

    public static FirebaseAnalytics getInstance(Context context) {
        Log.i(TAG, "getInstance()");
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("logEvent(" + name);
        for (String key : new TreeSet<>(params.keySet())) {
            text.append(", ").append(key).append('=').append(params.get(key));
        }
        Log.i(TAG, text.append(')').toString());
    }
}
