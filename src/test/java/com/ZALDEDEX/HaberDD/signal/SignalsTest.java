/*
 * Checks two rules. First, Signal handlers added or removed during a dispatch take effect only
 * from the next dispatch. Second, SignalingHashMap signals each value put in or taken out as a
 * list, and clone() gives a plain map.
 */
package com.ZALDEDEX.HaberDD.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ZALDEDEX.HaberDD.signal.collection.SignalingHashMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignalsTest {

    @Test
    public void handlersChangedDuringADispatchTakeEffectFromTheNextOne() {
        final Signal<String> signal = new Signal<String>();
        final List<String> received = new ArrayList<String>();
        final Signal.Handler<String> late = data -> received.add("late " + data);
        // While "a" is being dispatched, this handler removes itself and adds late. late must not
        // receive "a", and the removed handler must not receive "b".
        signal.add(new Signal.Handler<String>() {
            @Override
            public void onDispatch(String data) {
                received.add("once " + data);
                signal.remove(this);
                signal.add(late);
            }
        });
        signal.dispatch("a");
        signal.dispatch("b");
        assertEquals(Arrays.asList("once a", "late b"), received);
    }

    @Test
    public void signalingHashMapDispatchesWhatItAddsAndRemoves() {
        SignalingHashMap<String, String> map = new SignalingHashMap<String, String>();
        List<List<String>> added = new ArrayList<List<String>>();
        List<List<String>> removed = new ArrayList<List<String>>();
        map.getAddSignal().add(added::add);
        map.getRemoveSignal().add(removed::add);

        // Replacing "one" with "uno" signals both the removal of "one" and the addition of "uno".
        // Removing an absent key signals nothing, and clear() signals the removal of "two".
        map.put("1", "one");
        map.put("1", "uno");
        Map<String, String> more = new HashMap<String, String>();
        more.put("2", "two");
        map.putAll(more);
        map.remove("1");
        map.remove("absent");
        // clone() is taken before clear(), so the copy still holds "2"; it also must not be a
        // SignalingHashMap.
        Map<String, String> copy = map.clone();
        map.clear();

        assertEquals(Arrays.asList(Arrays.asList("one"), Arrays.asList("uno"), Arrays.asList("two")), added);
        assertEquals(Arrays.asList(Arrays.asList("one"), Arrays.asList("uno"), Arrays.asList("two")), removed);
        assertEquals("two", copy.get("2"));
        assertTrue(!(copy instanceof SignalingHashMap));
    }
}
