/*
 * Bridges native code to an ad provider implemented by a subclass. The constructor stores the
 * newest instance in a static slot, and the static native* entry points look it up, doing nothing
 * or returning false when none exists. When the subclass asks for UI-thread calls and the caller
 * is on another thread, readiness checks run on the UI thread and the caller waits up to five
 * seconds, while show requests are posted without waiting. Subclasses report ad outcomes through
 * interstitialCallback and rewardedCallback, which forward to native methods. The log settings are
 * static, so every instance and every static entry point shares them.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public abstract class AdvertiseBase {
    /**
     * Static so the static entry points can log; each constructor overwrites these three values.
     */
    private static boolean mEnableLog = false;
    private static String mPackageName;
    private static String mLogPrefix;

    private Activity mActivity = null;
    private static AdvertiseBase mInstance = null;

    public AdvertiseBase(Activity activity, String packageName, String logPrefix, boolean enableLog)
    {
        // Only the most recently constructed subclass is reachable from the static entry points.
        mInstance = this;
        mEnableLog = enableLog;
        mPackageName = packageName;
        mLogPrefix = logPrefix;
        mActivity = activity;
    }

    private static AdvertiseBase getInstance() { return mInstance; };

    protected Activity getActivity() { return mActivity; }
    protected boolean isUIThread() { return (Looper.getMainLooper().getThread() == Thread.currentThread()); }
    /**
     * When true and the caller is off the main thread, the static entry points move the call onto
     * the UI thread.
     */
    public abstract boolean makeCallsOnUI();

    abstract public boolean isInterstitialReady();
    abstract public boolean isRewardedReady();
    abstract public void showInterstitial();
    abstract public void showRewarded();
    abstract public void onPause();
    abstract public void onResume();
    abstract public void onDestroy();

    /**
     * Returns false when no instance is registered, when anything throws, or when the UI-thread
     * check times out; the result is logged in every case.
     */
    public static boolean nativeIsInterstitialReady()
    {
        boolean ret = false;
        try {
            final AdvertiseBase instance = getInstance();
            if (instance != null) {
                if (instance.makeCallsOnUI() && !instance.isUIThread()) {
                    // The boolean is mapped to 1 or 0 because testOnUIThread turns the result back
                    // into a boolean by comparing it with 0.
                    FutureTask<Integer> isInterstitialReady = new FutureTask(new Callable<Integer>() {
                        public Integer call() throws Exception {
                            if (instance != null) {
                                return instance.isInterstitialReady() ? 1 : 0;
                            }
                            return 0;
                        }
                    });
                    // Blocks the calling thread for up to 5 seconds waiting for the UI thread to
                    // run the check.
                    ret = testOnUIThread(instance.getActivity(), isInterstitialReady, 5);
                } else {
                    ret = instance.isInterstitialReady();
                }
            }
        }
        catch( Exception e ) {
            logMessage("(EE) nativeIsInterstitialReady Exception: " + e );
        }
        logMessage("(II) Interstitial is ready: " + ret );
        return ret;
    }
    public static void nativeShowInterstitial()
    {
        final AdvertiseBase instance = getInstance();
        try {
            if(instance != null) {
                if (instance.makeCallsOnUI() && !instance.isUIThread()) {
                    // Posted without waiting, so an exception thrown by showInterstitial on the UI
                    // thread is not caught by the catch below.
                    instance.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            instance.showInterstitial();
                        }
                    });
                } else {
                    instance.showInterstitial();
                }
            }
        }
        catch( Exception e ) {
            logMessage("(EE) nativeShowInterstitial Exception: " + e );
        }
    }

    /**
     * Same flow as nativeIsInterstitialReady, applied to rewarded ads.
     */
    public static boolean nativeIsRewardedReady()
    {
        boolean ret = false;
        try {
            final AdvertiseBase instance = getInstance();
            if (instance != null) {
                if (instance.makeCallsOnUI() && !instance.isUIThread()) {
                    FutureTask<Integer> isRewardedReady = new FutureTask(new Callable<Integer>() {
                        public Integer call() throws Exception {
                            if (instance != null) {
                                return instance.isRewardedReady() ? 1 : 0;
                            }
                            return 0;
                        }
                    });
                    ret = testOnUIThread(instance.getActivity(), isRewardedReady, 5);
                } else {
                    ret = instance.isRewardedReady();
                }
            }
        }
        catch( Exception e ) {
            logMessage("(EE) nativeIsRewardedReady Exception: " + e );
        }
        logMessage("(II) Rewarded is ready: " + ret );
        return ret;
    }
    public static void nativeShowRewarded()
    {
        final AdvertiseBase instance = getInstance();
        try {
            if(instance != null) {
                if (instance.makeCallsOnUI() && !instance.isUIThread()) {
                    // Fire-and-forget, like nativeShowInterstitial; the caller returns before the
                    // ad is shown.
                    instance.getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            instance.showRewarded();
                        }
                    });
                } else {
                    instance.showRewarded();
                }
            }
        }
        catch( Exception e ) {
            logMessage("(EE) nativeShowRewarded Exception: " + e );
        }
    }

    /**
     * Subclasses call these when an ad finishes, and the success flag is passed through unchanged
     * to the native side.
     */
    protected void interstitialCallback(boolean success) { nativeInterstitialCallback(success); }
    protected void rewardedCallback(boolean success) { nativeRewardedCallback(success); }
    /**
     * Queues the task on the UI thread, then waits on it; a timeout or an exception from the task
     * is logged and yields false. The task is not cancelled on timeout, so it can still run
     * afterwards.
     */
    private static boolean testOnUIThread(Activity activity, FutureTask<Integer> future, Integer timeout)
    {
        activity.runOnUiThread(future);
        boolean ret = false;
        try { ret = future.get(timeout, TimeUnit.SECONDS) != 0;
        } catch (Exception e ) { logMessage("(EE) testOnUIThread Exception: " + e ); }
        return ret;
    }

    /**
     * The package name is the log tag and the prefix goes before each message; nothing is written
     * unless the latest constructor enabled logging.
     */
    protected static void logMessage(String message) { if (mEnableLog) { Log.i(mPackageName,mLogPrefix + message); } }

    private static native void nativeInterstitialCallback(boolean success);
    private static native void nativeRewardedCallback(boolean success);

}
