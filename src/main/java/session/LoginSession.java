/*
 * Records in a static field the wall-clock time at which a login attempt begins.
 */
package session;

/**
 * Marks the start of a login attempt.
 */
public final class LoginSession {
    public static long startTime;

    public static void begin() {
        startTime = System.currentTimeMillis();
    }
}
