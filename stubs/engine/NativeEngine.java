/*
 * Stand-in for the AGE engine's native (C++) side: Robolectric shadows that take each JNI callback
 * Java makes into the engine and write the call, with its arguments, to the log under TAG.
 */
package engine;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quaneno.advertise.AdvertiseBase;
import com.quaneno.gamecenter.GameCenter;
import com.quaneno.inapp.InApp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeEngine {
    public static final String TAG = "NativeEngine";

    /**
     * Every shadowed native method only writes its name and arguments to the log here; nothing is
     * passed on to the engine's C++ side.
     */
    private static void call(String name, Object... args) {
        StringBuilder text = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            text.append(i > 0 ? ", " : "").append(args[i]);
        }
        Log.i(TAG, text.append(')').toString());
    }

    @Implements(AdvertiseBase.class)
    public static class Advertise {
        @Implementation
        protected static void nativeInterstitialCallback(boolean success) { call("nativeInterstitialCallback", success); }

        @Implementation
        protected static void nativeRewardedCallback(boolean success) { call("nativeRewardedCallback", success); }
    }

    @Implements(InApp.class)
    public static class Billing {
        @Implementation
        protected static void nativeUpdated(String sku, String price, String title, String description, boolean owned) {
            call("nativeUpdated", sku, price, title, description, owned);
        }

        @Implementation
        protected static void nativePurchaseFinished(String sku) { call("nativePurchaseFinished", sku); }

        @Implementation
        protected static void nativePurchaseFailed(String sku, boolean userCanceled) { call("nativePurchaseFailed", sku, userCanceled); }

        @Implementation
        protected static void nativeConsumeFinished(String sku) { call("nativeConsumeFinished", sku); }
    }

    @Implements(GameCenter.class)
    public static class Center {
        @Implementation
        protected static void nativeOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            call("nativeOnActivityResult", activity.getClass().getSimpleName(), requestCode, resultCode, data);
        }
    }
}
