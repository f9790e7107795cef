/*
 * Forwards analytics calls from native code to the Flurry SDK. The constructor sets Flurry's own
 * logging from the flag, initialises the SDK with the API key and stores itself in a static slot.
 * The static entry points send calls to the latest instance and do nothing if none exists. onStart
 * and onStop open and close Flurry sessions around the context's activity. Events go under the
 * caller's name with one "Event" parameter, and levels go under the fixed name "Level".
 */
package com.quaneno.analytics;

import android.content.Context;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class AgeFlurryAnalytics {
    private String mPackageName;
    private boolean mEnableLog;
    private static AgeFlurryAnalytics mInstance = null;

    /**
     * Called with the same context at start and stop, so Flurry can bracket a session.
     */
    public void onStart(Context context) {
        FlurryAgent.onStartSession(context);
    }

    public void onStop(Context context) {
        FlurryAgent.onEndSession(context);
    }

    /**
     * The enableLog flag controls both this class's log output and Flurry's internal logging.
     */
    public AgeFlurryAnalytics(Context context, String packageName, String apiKey, boolean enableLog)
    {
        mInstance = this;
        mPackageName = packageName;
        mEnableLog = enableLog;
        FlurryAgent.setLogEnabled(enableLog);
        FlurryAgent.init(context, apiKey);
    }

    private static AgeFlurryAnalytics getInstance() { return mInstance; }

    /**
     * Does nothing if no instance has been constructed yet.
     */
    public static void nativeLogEvent(String eventName, String event) {
        final AgeFlurryAnalytics instance = getInstance();
        if(instance != null) {
            instance.logEvent(eventName, event);
        }
    }
    public static void nativeLogLevel(String event) {
        final AgeFlurryAnalytics instance = getInstance();
        if(instance != null) {
            instance.logLevel(event);
        }
    }

    /**
     * The caller's eventName becomes the Flurry event name, so each distinct name is reported as a
     * separate event; the event text travels in the "Event" parameter.
     */
    public void logEvent(String eventName, String event) {
        Map<String, String> eventParams = new HashMap<String, String>();
        eventParams.put("Event", event);
        FlurryAgent.logEvent(eventName, eventParams);
    }

    /**
     * Every level is reported under one fixed event name, "Level", with the level text as its
     * "Event" parameter.
     */
    public void logLevel(String level) {
        Map<String, String> events = new HashMap<String, String>();
        events.put("Event", level);
        FlurryAgent.logEvent("Level", events);
    }

    private void logMessage(String message) {
        if(mEnableLog) {
            Log.i(mPackageName,"(FlurryAnalytics) " + message);
        }
    }
};
