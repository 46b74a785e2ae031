package com.ZALDEDEX.HaberDD.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.ZALDEDEX.HaberDD.TestSupport;
import com.ZALDEDEX.HaberDD.entitlement.exceptions.EntitlementException;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EntitlementServiceTest {

    /**
     * Passes only if getEntitlements throws EntitlementException; a returned list fails the test.
     */
    private static void assertRefused(EntitlementService service) {
        try {
            service.getEntitlements();
            fail("entitlements without a server's answer");
        } catch (EntitlementException expected) {
            // refused
        }
    }

    @Test
    public void refusedSignInsAndTokensAndAnUnreachableServer() throws Exception {
        EntitlementService service = TestSupport.get(EntitlementService.class);
        StandInServer standIn = TestSupport.startStandIn();
        try {
            // A wrong password and an unknown user are both refused, and neither leaves a token
            // behind.
            assertFalse(service.login("reader", "wrong"));
            assertFalse(service.login("stranger", "secret"));
            assertNull(service.getToken());
            assertTrue(service.login("reader", "secret"));
            List<Entitlement> entitlements = service.getEntitlements();
            assertEquals("product-f1", entitlements.get(0).productId);
            assertEquals("sub-1", entitlements.get(0).subscriberId);

            // Overwrites the token in the service's shared preferences, so the next request
            // carries a token the server never issued.
            RuntimeEnvironment.getApplication().getSharedPreferences("entitlement", Context.MODE_PRIVATE)
                    .edit().putString("token", "forged").commit();
            assertRefused(service);
        } finally {
            standIn.stop();
        }
        // With the server stopped, entitlements throw and login returns false instead of throwing.
        assertRefused(service);
        assertFalse(service.login("reader", "secret"));
    }
}
