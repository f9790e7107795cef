/*
 * Forwards analytics calls from native code to Firebase Analytics. The constructor fetches the
 * Firebase instance for the context and stores itself in a static slot. The static entry points
 * send calls to the latest instance and do nothing if none exists. Categorized events all go under
 * one Firebase event name, "event", with category and event parameters, and levels go under
 * "level".
 */
package com.quaneno.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AgeFirebaseAnalytics {
    private FirebaseAnalytics mFirebaseAnalytics;
    private String mPackageName;
    private boolean mEnableLog;
    private static AgeFirebaseAnalytics mInstance = null;

    public AgeFirebaseAnalytics(Context context, String packageName, boolean enableLog)
    {
        // Each construction replaces the instance the static entry points forward to.
        mInstance = this;
        mPackageName = packageName;
        mEnableLog = enableLog;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private static AgeFirebaseAnalytics getInstance() { return mInstance; };

    public static void nativeLogEvent(String category, String event) {
        final AgeFirebaseAnalytics instance = getInstance();
        if(instance != null) {
            instance.logEvent(category, event);
        }
    }
    public static void nativeLogLevel(String event) {
        final AgeFirebaseAnalytics instance = getInstance();
        if(instance != null) {
            instance.logLevel(event);
        }
    }

    /**
     * Every category shares the single Firebase event name "event", so reports must tell them
     * apart by the "category" and "event" parameters.
     */
    public void logEvent(String category, String event) {
        logMessage("logEvent: " + category + ": " + event);
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("event", event);
        mFirebaseAnalytics.logEvent("event", bundle);
    }

    public void logLevel(String event) {
        logMessage("logLevel: " + event);
        Bundle bundle = new Bundle();
        bundle.putString("event", event);
        mFirebaseAnalytics.logEvent("level", bundle);
    }

    /**
     * Tags output with the package name and a "(FirebaseAnalytics)" prefix; nothing is written
     * unless logging was enabled at construction.
     */
    private void logMessage(String message) {
        if(mEnableLog) {
            Log.i(mPackageName,"(FirebaseAnalytics) " + message);
        }
    }
};
