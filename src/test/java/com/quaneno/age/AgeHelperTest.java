/*
 * Checks AgeHelper's static device queries, URL opening and key-value settings against the
 * activity the base class starts. The device values expected are those of Robolectric's emulated
 * device. The settings tests store one type and read another, fixing the conversions the getters
 * apply and the cases where they return the caller's default instead.
 */
package com.quaneno.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import org.junit.Test;

public class AgeHelperTest extends AgeActivityTestBase {

    @Test
    public void deviceAndAppInfo() {
        assertEquals("com.quaneno.age", AgeHelper.getPackageName());
        assertEquals("1.0", AgeHelper.getAppVersion());
        assertEquals("1", AgeHelper.getAppBuild());
        // These values come from Robolectric's emulated device, so changing its SDK or qualifiers
        // changes them.
        assertEquals(35, AgeHelper.getSDKVersion());
        assertTrue(AgeHelper.getOsVersion().endsWith(" sdk 35"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, AgeHelper.getVendorId());
        assertEquals(160, AgeHelper.getDPI());
        assertFalse(AgeHelper.isTV());
        assertFalse(AgeHelper.isScreenRound());
        assertEquals(activity.getFilesDir().getAbsolutePath(), AgeHelper.getStoragePath());
        assertEquals(activity.getPackageCodePath(), AgeHelper.getApkPath());
    }

    @Test
    public void openUrlStartsAViewIntentAndRefusesABadUrl() {
        // Robolectric records the started intent instead of opening it, which is what lets the
        // lines below inspect it.
        assertTrue(AgeHelper.openUrl("https://quaneno.com/"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://quaneno.com/"), started.getData());

        // A null URL gives false rather than throwing.
        assertFalse(AgeHelper.openUrl(null));
    }

    @Test
    public void settingsAreReadBackAndDeleted() {
        AgeHelper.setBoolForKey("bool", true);
        AgeHelper.setIntegerForKey("int", 42);
        AgeHelper.setFloatForKey("float", 1.5f);
        AgeHelper.setDoubleForKey("double", 2.25);
        AgeHelper.setStringForKey("string", "hello");

        assertTrue(AgeHelper.getBoolForKey("bool", false));
        assertEquals(42, AgeHelper.getIntegerForKey("int", 0));
        assertEquals(1.5f, AgeHelper.getFloatForKey("float", 0f), 0f);
        assertEquals(2.25, AgeHelper.getDoubleForKey("double", 0), 0);
        assertEquals("hello", AgeHelper.getStringForKey("string", null));

        AgeHelper.deleteValueForKey("int");
        // After deletion the getter returns the caller's default of 7, not the stored 42.
        assertEquals(7, AgeHelper.getIntegerForKey("int", 7));
    }

    @Test
    public void aKeyHoldingAnotherTypeFallsBack() {
        AgeHelper.setIntegerForKey("zero", 0);
        AgeHelper.setIntegerForKey("five", 5);
        AgeHelper.setStringForKey("text", "12");
        AgeHelper.setFloatForKey("real", 3.75f);
        AgeHelper.setBoolForKey("yes", true);
        AgeHelper.setBoolForKey("no", false);
        AgeHelper.setStringForKey("word", "abc");

        // Ints read as bools by zero or non-zero: 0 gives false even with a default of true, and 5
        // gives true.
        assertFalse(AgeHelper.getBoolForKey("zero", true));
        assertTrue(AgeHelper.getBoolForKey("five", false));
        // A stored float also reads as a bool, and below 3.75 reads as the int 3, so the fraction
        // is dropped rather than rounded.
        assertTrue(AgeHelper.getBoolForKey("real", false));
        // Numeric text is parsed: "12" gives 12 as an int and 12f as a float.
        assertEquals(12, AgeHelper.getIntegerForKey("text", 0));
        assertEquals(3, AgeHelper.getIntegerForKey("real", 0));
        // true reads as 1, but false yields the default 9 rather than 0.
        assertEquals(1, AgeHelper.getIntegerForKey("yes", 0));
        assertEquals(9, AgeHelper.getIntegerForKey("no", 9));
        assertEquals(5f, AgeHelper.getFloatForKey("five", 0f), 0f);
        assertEquals(12f, AgeHelper.getFloatForKey("text", 0f), 0f);
        // Text that is not a number falls back to the default in both the int and float getters.
        assertEquals(4, AgeHelper.getIntegerForKey("word", 4));
        assertEquals(2.5f, AgeHelper.getFloatForKey("word", 2.5f), 0f);
        // An int read as a string gives its decimal text.
        assertEquals("5", AgeHelper.getStringForKey("five", null));
    }
}
