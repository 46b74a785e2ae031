package com.ZALDEDEX.HaberDD.signal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each dispatched value to the handlers added to it. A dispatch runs over the handlers as
 * they were when it began, so a handler may add or remove handlers while it runs.
 */
public class Signal<T> {

    public interface Handler<T> {
        void onDispatch(T data);
    }

    private final List<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();

    public void add(Handler<T> handler) {
        // Null and a handler already added are ignored, so a handler runs at most once per
        // dispatch.
        if (handler != null && !_handlers.contains(handler)) {
            _handlers.add(handler);
        }
    }

    public void remove(Handler<T> handler) {
        _handlers.remove(handler);
    }

    public void dispatch(T data) {
        // Iterates a snapshot, so changes to the handlers during a dispatch apply from the next
        // one. Handlers run on the dispatching thread, in the order added.
        for (Handler<T> handler : _handlers) {
            handler.onDispatch(data);
        }
    }
}
