package com.ZALDEDEX.HaberDD.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils() {
    }

    /**
     * Posts the runnable to the main looper, whatever thread calls this.
     */
    public void runOnUiThread(Runnable runnable) {
        // Always queued, even from the main thread, so the runnable never runs inside this call.
        _mainHandler.post(runnable);
    }

    /**
     * A factory whose threads are named prefix-1, prefix-2 and so on.
     */
    public static ThreadFactory getNamedThreadFactory(final String prefix) {
        // One counter per factory, so each factory starts at 1; atomic because newThread may be
        // called from several threads.
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // With prefix "io" the threads are io-1, io-2 and so on.
                return new Thread(runnable, prefix + "-" + count.incrementAndGet());
            }
        };
    }
}
