package com.ZALDEDEX.HaberDD.signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the signals of the signaling collections, which get it as a static injection.
 */
@Singleton
public class SignalFactory {

    @Inject
    public SignalFactory() {
    }

    /**
     * Each call gives a new signal with no handlers.
     */
    public <T> Signal<T> createSignal() {
        return new Signal<T>();
    }
}
