/*
 * Callback receiving integer session event codes.
 */
package screens;

/**
 * Told of session events, such as the idle timeout (event 1).
 */
public interface SessionListener {
    void onSessionEvent(int event);
}
