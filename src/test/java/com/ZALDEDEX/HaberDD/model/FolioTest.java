/*
 * Checks Folio.updateWith. Only descriptor values that are non-null and differ from the folio's
 * are taken, the return value tells whether anything changed, and the changes go out as a single
 * list on the changed signal.
 */
package com.ZALDEDEX.HaberDD.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ZALDEDEX.HaberDD.model.vo.FolioDescriptor;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolioTest {

    @Test
    public void updateWithTakesTheNonNullValuesThatDifferAndDispatchesThem() {
        Folio folio = new Folio("f1", "p1", "Title", null, "integrator", Folio.State.NONE);
        List<List<PropertyChange<Folio>>> dispatched = new ArrayList<List<PropertyChange<Folio>>>();
        folio.getChangedSignal().add(dispatched::add);

        FolioDescriptor descriptor = new FolioDescriptor();
        descriptor.entitlementType = "integrator";
        descriptor.subscriberId = "s1";
        // entitlementType already equals "integrator", so only subscriberId changes. The first
        // call returns true and dispatches one list holding one PropertyChange. The second call
        // finds nothing new, returns false and dispatches nothing.
        assertTrue(folio.updateWith(new Object(), descriptor));
        assertFalse(folio.updateWith(new Object(), descriptor));

        assertEquals(1, dispatched.size());
        PropertyChange<Folio> change = dispatched.get(0).get(0);
        assertEquals(1, dispatched.get(0).size());
        assertEquals("subscriberId", change.getPropertyName());
        assertEquals("s1", change.getNewValue());
        assertSame(folio, change.getSource());
        assertEquals("integrator", folio.getEntitlementType());
    }
}
