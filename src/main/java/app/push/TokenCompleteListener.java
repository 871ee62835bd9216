/*
 * Callback for the asynchronous token task. A successful result is written to PreferenceStore
 * under KEY_FCM_TOKEN.
 */
package app.push;

import com.banking.bankinglibrary.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.banking.PreferenceStore;

/**
 * Stores the push token a token request returns, where NSCoordinator.getPushToken() reads it.
 */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    @Override
    public void onComplete(Task<String> task) {
        // On failure only a trace is logged, and any token stored earlier stays in place for
        // readers.
        if (!task.isSuccessful()) {
            Utils.trace();
            return;
        }
        PreferenceStore.putString("KEY_FCM_TOKEN", task.getResult());
    }
}
