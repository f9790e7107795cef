/*
 * Sends an event and a level through each analytics bridge's native entry points and checks the
 * call that reaches that SDK's logging stub.
 */
package com.quaneno.age;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quaneno.analytics.AgeFirebaseAnalytics;
import com.quaneno.analytics.AgeFlurryAnalytics;

import org.junit.Test;

import java.util.List;

public class AnalyticsTest extends AgeActivityTestBase {

    @Test
    public void firebaseReceivesEventsAndLevels() {
        AgeFirebaseAnalytics.nativeLogEvent("menu", "play");
        AgeFirebaseAnalytics.nativeLogLevel("level_1");

        List<String> firebase = log("FirebaseStandIn");
        assertTrue(firebase.contains("logEvent(event, category=menu, event=play)"));
        assertTrue(firebase.contains("logEvent(level, event=level_1)"));
    }

    @Test
    public void flurryReceivesEventsAndLevels() {
        AgeFlurryAnalytics.nativeLogEvent("menu", "play");
        AgeFlurryAnalytics.nativeLogLevel("level_1");

        List<String> flurry = log("FlurryStandIn");
        // Only the last two Flurry lines are compared, because activity start-up already logged
        // init and session lines under the same tag.
        assertEquals(List.of("logEvent(menu, {Event=play})", "logEvent(Level, {Event=level_1})"),
                flurry.subList(flurry.size() - 2, flurry.size()));
    }
}
