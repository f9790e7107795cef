package com.quaneno.age;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts AgeActivity as the program does; the tests then play the engine's part. */
@RunWith(RobolectricTestRunner.class)
public abstract class AgeActivityTestBase {
    /**
     * Must equal NativeEngine.TAG, under which every engine callback is logged.
     */
    protected static final String ENGINE = "NativeEngine";

    protected ActivityController<AgeActivity> controller;
    protected AgeActivity activity;

    @Before
    public void startActivity() {
        // The store is reset before the activity starts so purchases and stock from an earlier
        // test do not carry over.
        BillingClient.resetStore();
        // setup() runs create, start and resume, as a launch on a device would.
        controller = Robolectric.buildActivity(AgeActivity.class).setup();
        activity = controller.get();
    }

    /** The messages written to the log under tag, oldest first. */
    protected static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
