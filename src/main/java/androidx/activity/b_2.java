package androidx.activity;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.LoginFragment;

/**
 * Login alert posted from the intent flag: the session timed out.
 */
public final class b_2 implements Runnable {
    public final LoginFragment target;
    public final int kind;

    public b_2(LoginFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.showAlertDialog(R.string.AlertMessage_SessionTimeout, R.string.AlertTitle_SessionTimeout);
    }
}
