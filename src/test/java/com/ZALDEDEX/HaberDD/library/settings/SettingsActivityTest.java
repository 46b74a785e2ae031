/*
 * Checks SettingsActivity's two controls. The analytics switch turns TrackerService's tracking off
 * and on. The sign-out view, shown while a reader is signed in, signs out and leaves the saved
 * folio with the signed-out entitlement type from the server.
 */
package com.ZALDEDEX.HaberDD.library.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import com.ZALDEDEX.HaberDD.R;
import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.analytics.TrackerService;
import com.ZALDEDEX.HaberDD.entitlement.EntitlementService;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.persistence.PersistenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void theAnalyticsSwitchTurnsTrackingOffAndOn() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TrackerService trackerService = TestSupport.get(TrackerService.class);
        Switch analytics = (Switch) activity.findViewById(R.id.analytics_switch);
        // Tracking is expected to be on at start, so the first click turns it off and the second
        // turns it back on.
        assertTrue(analytics.isChecked());
        analytics.performClick();
        assertFalse(trackerService.getTrackerEnabled());
        analytics.performClick();
        assertTrue(trackerService.getTrackerEnabled());
    }

    @Test
    public void aSignedInReaderSignsOutAndTheFoliosTakeTheSignedOutEntitlements() throws Exception {
        StandInServer standIn = TestSupport.startStandIn();
        try {
            TestSupport.saveFolios(TestSupport.folio("f2", "Beta", "red.png", "subscription", Folio.State.NONE));
            EntitlementService provider = TestSupport.get(EntitlementService.class);
            // login() must succeed against the local server before the activity is built, so that
            // the sign-out view is VISIBLE from creation.
            assertTrue(provider.login("reader", "secret"));
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            View signOut = activity.findViewById(R.id.sign_out);
            assertEquals(View.VISIBLE, signOut.getVisibility());

            signOut.performClick();
            // Sign-out completes later, so the test polls until the view is GONE and f2's saved
            // type has changed from subscription to "free".
            TestSupport.await(() -> signOut.getVisibility() == View.GONE
                    && "free".equals(TestSupport.get(PersistenceManager.class).getFolios().get(0).getEntitlementType()));
            assertFalse(provider.isAuthenticated());
        } finally {
            standIn.stop();
        }
    }
}
