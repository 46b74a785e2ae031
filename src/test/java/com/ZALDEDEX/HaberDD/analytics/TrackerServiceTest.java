package com.ZALDEDEX.HaberDD.analytics;

import static org.junit.Assert.assertEquals;

import com.ZALDEDEX.HaberDD.TestSupport;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TrackerServiceTest {

    private static void track(TrackerService trackerService, String screenId) {
        // Of the many arguments, only the event type, product id, screen id and the last custom
        // variable are non-empty.
        trackerService.trackCustom(TrackEventType.CUSTOM_EVENT1, "p1", "", null, screenId, "", "", "", "", "", "",
                "", "", "", "", "", "v10");
    }

    @Test
    public void eventsAreSentOnlyWhileTrackingIsEnabled() throws Exception {
        TrackerService trackerService = TestSupport.get(TrackerService.class);
        StandInServer standIn = TestSupport.startStandIn();
        try {
            trackerService.setTrackerEnabled(false);
            track(trackerService, "while disabled");
            trackerService.setTrackerEnabled(true);
            track(trackerService, "while enabled");
            // Waiting for the first event and then sleeping gives any wrongly sent extra event
            // time to arrive before the count is checked.
            TestSupport.await(() -> !standIn.getTrackedEvents().isEmpty());
            Thread.sleep(200);

            assertEquals(1, standIn.getTrackedEvents().size());
            // The map holds only the enabled event's non-empty fields, and the screen id from the
            // disabled call must not appear.
            assertEquals(Map.of("event", "CUSTOM_EVENT1", "productId", "p1", "screenId", "while enabled",
                    "customVariable10", "v10"), standIn.getTrackedEvents().get(0));
        } finally {
            standIn.stop();
        }
    }
}
