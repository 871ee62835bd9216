/*
 * Static holder shared across the app. The two id fields are plain mutable statics, and resume and
 * pause only forward to BioCatchClient.
 */
package biocatch;

import com.biocatch.client.android.sdk.BioCatchClient;

/**
 * The running behavioural-biometrics session: its ids, paused and resumed with the login screen.
 */
public final class BioCatchSession {
    public static String sessionId;
    public static String vendorId;

    public static void resume() {
        BioCatchClient.resume();
    }

    public static void pause() {
        BioCatchClient.pause();
    }
}
