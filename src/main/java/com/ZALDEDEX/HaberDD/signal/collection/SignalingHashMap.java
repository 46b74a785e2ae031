/*
 * Each dispatch carries a list: a one-element list for put and remove, and the whole batch for
 * putAll and clear. Handlers run synchronously on the calling thread after the map has already
 * changed.
 */
package com.ZALDEDEX.HaberDD.signal.collection;

import com.ZALDEDEX.HaberDD.signal.Signal;
import com.ZALDEDEX.HaberDD.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * A HashMap whose put, putAll, remove and clear dispatch the values they add or remove. A put that
 * replaces a value dispatches the old value's removal before the new value's addition.
 */
public class SignalingHashMap<K, V> extends HashMap<K, V> implements SignalingMap<K, V> {

    /**
     * Static injection that must have run before the first map is built, because the signal fields
     * below are initialized from it.
     */
    @Inject
    static SignalFactory _signalFactory;

    private final Signal<List<V>> _addSignal = _signalFactory.createSignal();
    private final Signal<List<V>> _removeSignal = _signalFactory.createSignal();

    @Override
    public Signal<List<V>> getAddSignal() {
        return _addSignal;
    }

    @Override
    public Signal<List<V>> getRemoveSignal() {
        return _removeSignal;
    }

    @Override
    public V put(K key, V value) {
        // Presence is checked first because super.put also returns null for a key that was mapped
        // to null.
        boolean replaced = containsKey(key);
        V oldValue = super.put(key, value);
        if (replaced) {
            _removeSignal.dispatch(Collections.singletonList(oldValue));
        }
        _addSignal.dispatch(Collections.singletonList(value));
        return oldValue;
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        List<V> removed = new ArrayList<V>();
        for (K key : map.keySet()) {
            if (containsKey(key)) {
                // Old values are collected before super.putAll overwrites them; afterwards, get
                // would return the new ones.
                removed.add(get(key));
            }
        }
        super.putAll(map);
        if (!removed.isEmpty()) {
            _removeSignal.dispatch(removed);
        }
        if (!map.isEmpty()) {
            // The add list holds every value passed in, including those that replaced old ones.
            _addSignal.dispatch(new ArrayList<V>(map.values()));
        }
    }

    @Override
    public V remove(Object key) {
        boolean present = containsKey(key);
        V oldValue = super.remove(key);
        if (present) {
            _removeSignal.dispatch(Collections.singletonList(oldValue));
        }
        return oldValue;
    }

    @Override
    public void clear() {
        List<V> removed = new ArrayList<V>(values());
        super.clear();
        if (!removed.isEmpty()) {
            _removeSignal.dispatch(removed);
        }
    }

    @Override
    public Map<K, V> clone() {
        // Returns a plain HashMap copy, so changes to the copy dispatch nothing on this map's
        // signals.
        return new HashMap<K, V>(this);
    }
}
