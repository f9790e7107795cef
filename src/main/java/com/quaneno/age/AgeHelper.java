/*
 * Static services for native code, all driven by the Activity passed to init: device and app
 * facts, opening a URL, screen density, and a typed key/value store kept in the private
 * SharedPreferences file "AgePrefsFile". init must run before any method that uses the activity.
 * Each typed getter first asks SharedPreferences for its own type; if the stored value has a
 * different type, the catch branch reads the raw map and converts it. Setters write through an
 * editor with apply, which persists in the background.
 */
package com.quaneno.age;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.pm.PackageInfoCompat;

public class AgeHelper {
    /**
     * Set by init. Methods that use it, except getDPI, dereference it without a null check, so
     * calling them before init throws.
     */
    private static Activity mActivity;
    private static String mPackageName;

    private static final String PREFS_NAME = "AgePrefsFile";

    public static void init(Activity activity, String packageName)
    {
        mActivity = activity;
        mPackageName = packageName;
    }

    public static String getPackageName() { return mPackageName; }

    public static String getApkPath()
    {
        return getContext().getPackageCodePath();
    }
    public static String getStoragePath()
    {
        return getContext().getFilesDir().getAbsolutePath() ;
    }

    /**
     * True only when the UI mode manager reports television mode; phones, watches, cars and the
     * like give false.
     */
    public static boolean isTV()
    {
        UiModeManager uiModeManager = (UiModeManager) getActivity().getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joins release, incremental build and API level; for example release "13" on API 33 gives
     * "13.<incremental> sdk 33".
     */
    public static String getOsVersion()
    {
        return Build.VERSION.RELEASE + "." + Build.VERSION.INCREMENTAL + " sdk " + Build.VERSION.SDK_INT;
    }

    public static String getVendorId()
    {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Returns the manifest versionName, or "n/a" if the package lookup throws.
     */
    public static String getAppVersion() {
        String ver;
        try {
            Activity activity = getActivity();
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            ver = info.versionName;
        } catch (Exception ex) {
            ver = "n/a";
        }
        return ver;
    }

    /**
     * The long version code is returned as a decimal string, or "n/a" on failure.
     */
    public static String getAppBuild() {
        String verCode;
        try {
            Activity activity = getActivity();
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            verCode = String.valueOf(PackageInfoCompat.getLongVersionCode(info));
        } catch (Exception ex) {
            verCode = "n/a";
        }
        return verCode;
    }

    private static Activity getActivity() { return mActivity; }

    private static Context getContext()
    {
        return mActivity;
    }

    /**
     * True once the view intent has been started; false, with an error log, if parsing or starting
     * throws, for example when no app can handle the URL.
     */
    public static boolean openUrl(String url)
    {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW); i.setData(Uri.parse(url)); mActivity.startActivity(i); return true;
        } catch (Exception e) {
            Log.e(mPackageName,"Url can't be opened: " + url);
            return false;
        }
    }

    /**
     * Density is scaled by the 160-dpi baseline and truncated, so a density of 2.625 gives 420.
     * Returns -1 when the activity, window manager or display is missing.
     */
    public static int getDPI()
    {
        int metrics = -1;
        if(mActivity != null) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            WindowManager windowManager = mActivity.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displaymetrics);
                    metrics = (int) (displaymetrics.density * DisplayMetrics.DENSITY_DEFAULT);
                }
            }
        }
        return metrics;
    }

    /**
     * getBoolean throws when the key holds another type, and the fallback converts it: strings go
     * through Boolean.parseBoolean, so "TRUE" is true and "yes" is false. A non-zero Integer or
     * Float, such as 5, is true; any other type returns defValue.
     */
    public static boolean getBoolForKey(String libKey, boolean defValue)
    {
        SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean returnValue = false;

        try{
            returnValue = settings.getBoolean(libKey, defValue);
        } catch ( Exception e){
            e.printStackTrace();
            Object obj = settings.getAll().get(libKey);

            if ( obj instanceof String) {
                String value = obj.toString();
                returnValue = Boolean.parseBoolean(value);
            }
            else if ( obj instanceof Integer) {
                int value = (Integer) obj;
                if (value == 0) {
                    returnValue = false;
                }
                else
                    returnValue = true;
            }
            else if ( obj instanceof Float) {
                float value = (Float) obj;
                if(value == 0.0f){
                    returnValue = false;
                }else
                    returnValue = true;
            }
            else returnValue = defValue;
        }

        return returnValue;
    }

    /**
     * Fallback conversions: a numeric string is parsed and an unparsable one gives defValue; a
     * Float is truncated toward zero, so 3.9 gives 3. Boolean true gives 1 but false gives
     * defValue, not 0; other types give defValue.
     */
    public static int getIntegerForKey(String libKey, int defValue)
    {
        int returnValue = 0;
        SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        try{
            returnValue = settings.getInt(libKey, defValue);
        }catch ( Exception e ){
            e.printStackTrace();
            Object obj = settings.getAll().get(libKey);

            if ( obj instanceof String) {
                String value = obj.toString();
                try{
                    returnValue = Integer.parseInt(value);
                } catch ( NumberFormatException ne ){
                    returnValue = defValue;
                }
            }
            else if ( obj instanceof Float) {
                float value = (Float) obj;
                returnValue = (int) value;
            }
            else if ( obj instanceof Boolean) {
                boolean value = (Boolean) obj;
                if (value == false) {
                    returnValue = defValue;
                }
                else
                    returnValue = 1;
            }
            else returnValue = defValue;
        }

        return returnValue;
    }

    /**
     * Fallback conversions: a parsable string becomes its value; an Integer is widened, so 7 gives
     * 7.0. Boolean true gives 1.0 and false gives defValue.
     */
    public static float getFloatForKey(String libKey, float defValue)
    {
        SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        float returnValue = 0.0f;

        try{
            returnValue = settings.getFloat(libKey, defValue);
        }catch ( Exception e ){
            e.printStackTrace();
            Object obj = settings.getAll().get(libKey);

            if ( obj instanceof String) {
                String value = obj.toString();
                try{
                    returnValue = Float.parseFloat(value);
                } catch ( NumberFormatException ne ){
                    returnValue = defValue;
                }
            }
            else if ( obj instanceof Integer) {
                int value = (Integer) obj;
                returnValue = value;
            }
            else if ( obj instanceof Boolean) {
                boolean value = (Boolean) obj;
                if (value == false) {
                    returnValue = defValue;
                }
                else
                    returnValue = 1.0f;
            }
            else returnValue = defValue;
        }

        return returnValue;
    }

    /**
     * Doubles live in the store as floats, so values come back with float precision; 0.1 returns
     * about 0.10000000149.
     */
    public static double getDoubleForKey(String libKey, double defValue)
    {
        return getFloatForKey(libKey, (float) defValue);
    }

    /**
     * The fallback returns the stored value's toString, so an Integer 42 comes back as "42".
     */
    public static String getStringForKey(String libKey, String defValue)
    {
        SharedPreferences settings = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String returnValue = null;
        try{
            returnValue = settings.getString(libKey, defValue);
        } catch ( Exception e)
        {
            e.printStackTrace();
            Object obj = settings.getAll().get(libKey);

            returnValue = obj.toString();
        }

        return returnValue;
    }

    /**
     * apply updates the in-memory preferences at once, so later getters in the same process see
     * the new value even before it reaches disk.
     */
    public static void setBoolForKey(String libKey, boolean value)
    {
        SharedPreferences setting = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(libKey, value);
        editor.apply();
    }

    public static void setIntegerForKey(String libKey, int value)
    {
        SharedPreferences setting = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt(libKey, value);
        editor.apply();
    }

    public static void setFloatForKey(String libKey, float value)
    {
        SharedPreferences setting = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putFloat(libKey, value);
        editor.apply();
    }

    /**
     * Narrowed to float to match getDoubleForKey, which reads it back with getFloatForKey.
     */
    public static void setDoubleForKey(String libKey, double value)
    {
        SharedPreferences setting = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putFloat(libKey, (float) value);
        editor.apply();
    }

    public static void setStringForKey(String libKey, String value)
    {
        SharedPreferences setting = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(libKey, value);
        editor.apply();
    }

    /**
     * Once the key is removed, every getter returns the default it is given for that key.
     */
    public static void deleteValueForKey(String libKey)
    {
        SharedPreferences setting = mActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.remove(libKey);
        editor.apply();
    }

    /**
     * Configuration.isScreenRound exists only from API 23 (M), so older devices always report
     * false.
     */
    public static boolean isScreenRound() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mActivity.getResources().getConfiguration().isScreenRound();
        }
        return false;
    }

    public static int getSDKVersion()
    {
        return Build.VERSION.SDK_INT;
    }
}
