/*
 * Callback run when the activity's context becomes ready.
 */
package lifecycle;

/**
 * Told once when the activity's context is ready, before the activity is created.
 */
public interface ContextReadyListener {
    void onReady();
}
