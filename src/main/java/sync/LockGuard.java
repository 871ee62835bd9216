/*
 * Holds only the callback type whose execute runs the guarded work and returns its result.
 */
package sync;

/**
 * Guards work that must not run at the same time as other work on the same store.
 */
public interface LockGuard {

    /** The work run while the lock is held; its result is handed back. */
    interface CriticalSection {
        Object execute();
    }
}
