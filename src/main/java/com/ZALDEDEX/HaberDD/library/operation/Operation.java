package com.ZALDEDEX.HaberDD.library.operation;

import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;

/**
 * A unit of work on the library, run on the app's executor or on the caller's thread.
 *
 * @param <T> what the operation produces
 */
public abstract class Operation<T> {

    @Inject
    ScheduledExecutorService _executor;

    /**
     * Identifies this operation in the changes it makes on its owner.
     */
    protected final Object _key = new Object();

    private final boolean _runsOnExecutor;
    private Object _owner;
    private volatile boolean _cancelled;
    private Future<?> _future;

    /**
     * @param runsOnExecutor whether start runs the work on the app's executor rather than on the
     *                       calling thread
     */
    protected Operation(boolean runsOnExecutor) {
        _runsOnExecutor = runsOnExecutor;
    }

    /**
     * Called once the operation's members are injected.
     */
    public void postConstruct() {
    }

    public void setOwner(Object owner) {
        _owner = owner;
    }

    protected abstract void doWork() throws Throwable;

    /**
     * Synchronized with cancel, so cancel sees _future once start has set it.
     */
    public synchronized void start() {
        Runnable work = new Runnable() {
            @Override
            public void run() {
                // A cancel before the work begins skips it entirely.
                if (_cancelled) {
                    return;
                }
                try {
                    doWork();
                } catch (Throwable t) {
                    DpsLog.e(DpsLogCategory.OPERATION, t, "%s on %s failed", getClass().getSimpleName(), _owner);
                }
            }
        };
        if (_runsOnExecutor) {
            _future = _executor.submit(work);
        } else {
            // Here the work runs before start returns and _future stays null, so cancel only sets
            // the flag.
            work.run();
        }
    }

    /**
     * Interrupts work on the executor. doWork stops early only if it checks for interruption.
     */
    public synchronized void cancel() {
        _cancelled = true;
        if (_future != null) {
            _future.cancel(true);
        }
    }
}
