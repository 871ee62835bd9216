package app.push;

import android.content.Context;

import com.banking.bankinglibrary.utils.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stores the push token a token request returns, where NSCoordinator.getPushToken() reads it.
 */
public final class TokenCompleteListener implements OnCompleteListener<String> {
    @Override
    public void onComplete(Task<String> task) {
        if (!task.isSuccessful()) {
            Utils.trace();
            return;
        }
        Context context = Utils.context;
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("KEY_FCM_TOKEN", task.getResult()).apply();
    }
}
