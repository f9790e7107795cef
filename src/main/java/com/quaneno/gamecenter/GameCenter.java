/*
 * Passes an activity result, with its request code, result code and intent unchanged, to native
 * code through a static JNI method.
 */
package com.quaneno.gamecenter;

import android.app.Activity;
import android.content.Intent;

public class GameCenter {
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        nativeOnActivityResult(activity, requestCode, resultCode, data);
    }

    private static native void nativeOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
