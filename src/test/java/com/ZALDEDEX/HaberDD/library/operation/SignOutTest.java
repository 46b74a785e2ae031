/*
 * Checks what the sign-out operation from OperationFactory saves as each folio's entitlement type:
 * online, offline, with the server stopped, and in ContentViewer mode. setUp starts the local
 * StandInServer and saves three folios: f1 with subscription, f2 installed with integrator, and f3
 * not installed with integrator. tearDown stops the server again.
 */
package com.ZALDEDEX.HaberDD.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.distribution.DistributionService;
import com.ZALDEDEX.HaberDD.library.model.LibraryModel;
import com.ZALDEDEX.HaberDD.model.Folio;
import com.ZALDEDEX.HaberDD.persistence.PersistenceManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    private StandInServer _standIn;

    @Before
    public void setUp() throws Exception {
        _standIn = TestSupport.startStandIn();
        TestSupport.saveFolios(
                TestSupport.folio("f1", "Leftover", "red.png", "subscription", Folio.State.NONE),
                TestSupport.folio("f2", "Matching", "green.png", "integrator", Folio.State.INSTALLED),
                TestSupport.folio("f3", "Integrator", "red.png", "integrator", Folio.State.NONE));
    }

    @After
    public void tearDown() {
        _standIn.stop();
    }

    /** Signs out and waits until the folios' saved entitlement types are those expected, by folio id. */
    private static void signOutSaves(String... idsAndEntitlementTypes) throws Exception {
        Map<String, String> expected = new HashMap<String, String>();
        // Arguments come in pairs of id and then type; an odd count throws
        // ArrayIndexOutOfBoundsException when the last id is read.
        for (int i = 0; i < idsAndEntitlementTypes.length; i += 2) {
            expected.put(idsAndEntitlementTypes[i], idsAndEntitlementTypes[i + 1]);
        }
        TestSupport.get(OperationFactory.class).createSignOut().start();
        Map<String, String> saved = new HashMap<String, String>();
        // The map is rebuilt on each poll, because the saved folios change while sign-out runs;
        // the wait ends only when ids and types match exactly.
        TestSupport.await(() -> {
            saved.clear();
            for (Folio folio : TestSupport.get(PersistenceManager.class).getFolios()) {
                saved.put(folio.getId(), folio.getEntitlementType());
            }
            return saved.equals(expected);
        });
    }

    @Test
    public void onlineMatchingFoliosTakeTheServersEntitlementsAndLeftoversAreCleared() throws Exception {
        // Online, f2 matches the server's data and takes "free", while the leftovers f1 and f3 are
        // cleared to "".
        signOutSaves("f1", "", "f2", "free", "f3", "");
    }

    @Test
    public void offlineOnlyIntegratorEntitlementsAreCleared() throws Exception {
        // With no active network, only the integrator types of f2 and f3 are cleared, and f1 keeps
        // subscription.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        signOutSaves("f1", "subscription", "f2", "", "f3", "");
    }

    @Test
    public void aFailingServerClearsTheIntegratorEntitlements() throws Exception {
        // Stopping the server before sign-out must give the same result as being offline.
        _standIn.stop();
        signOutSaves("f1", "subscription", "f2", "", "f3", "");
    }

    @Test
    public void contentViewerModeRemovesTheFoliosNotInstalled() throws Exception {
        // In this mode the reader first logs in to DistributionService. Sign-out must then drop f1
        // and f3, which are not INSTALLED, from both the saved list and the model, and end the
        // authentication.
        TestSupport.setSetting("ContentViewer", true);
        DistributionService distributionService = TestSupport.get(DistributionService.class);
        distributionService.login("reader", "secret");
        LibraryModel libraryModel = TestSupport.get(LibraryModel.class);

        TestSupport.get(OperationFactory.class).createSignOut().start();
        TestSupport.await(() -> TestSupport.get(PersistenceManager.class).getFolios().size() == 1);
        assertEquals("f2", TestSupport.get(PersistenceManager.class).getFolios().get(0).getId());
        assertEquals(1, libraryModel.getFolios().size());
        assertNull(libraryModel.getFolios().get("f1"));
        assertFalse(distributionService.isAuthenticated());
    }
}
