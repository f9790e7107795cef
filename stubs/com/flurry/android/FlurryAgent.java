/* Stand-in for the Flurry SDK's FlurryAgent: writes each call it receives to the log. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class FlurryAgent {
    private static final String TAG = "FlurryStandIn";

    public static void setLogEnabled(boolean enabled) { Log.i(TAG, "setLogEnabled(" + enabled + ")"); }
    public static void init(Context context, String apiKey) { Log.i(TAG, "init(" + apiKey + ")"); }
    public static void onStartSession(Context context) { Log.i(TAG, "onStartSession()"); }
    public static void onEndSession(Context context) { Log.i(TAG, "onEndSession()"); }

    /**
     * Only logs the call, with keys sorted; the Flurry SDK records the event.
     */
    public static void logEvent(String eventName, Map<String, String> parameters) {
        Log.i(TAG, "logEvent(" + eventName + ", " + new TreeMap<>(parameters) + ")");
    }
}
