package com.ZALDEDEX.HaberDD.signal.collection;

import com.ZALDEDEX.HaberDD.signal.Signal;

import java.util.List;
import java.util.Map;

/**
 * A map that dispatches the values added to it and the values removed from it.
 */
public interface SignalingMap<K, V> extends Map<K, V> {

    /**
     * Dispatched with the values put into the map, as one list.
     */
    Signal<List<V>> getAddSignal();

    /**
     * Dispatched with the values taken out of the map, as one list.
     */
    Signal<List<V>> getRemoveSignal();

    /**
     * A plain copy of the map, which dispatches nothing.
     */
    Map<K, V> clone();
}
