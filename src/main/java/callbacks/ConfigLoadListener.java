/*
 * A single callback; the outcome, success or failure alike, arrives in an android.os.Message.
 */
package callbacks;

import android.os.Message;

/**
 * Told when the unsecured FI configuration request has finished, well or not.
 */
public interface ConfigLoadListener {
    void onConfigLoaded(Message msg);
}
