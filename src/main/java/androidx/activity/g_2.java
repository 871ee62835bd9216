package androidx.activity;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.LoginFragment;

/**
 * Login alert posted from the intent flag: the service has stopped.
 */
public final class g_2 implements Runnable {
    public final LoginFragment target;
    public final int kind;

    public g_2(LoginFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.showAlertDialog(R.string.AlertMessage_Service_Stopped, R.string.AlertTitle_Sorry);
    }
}
