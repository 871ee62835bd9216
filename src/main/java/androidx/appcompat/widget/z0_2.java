package androidx.appcompat.widget;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.fragment.LoginFragment;

/**
 * Login alert posted from the intent flag: the user is on hold.
 */
public final class z0_2 implements Runnable {
    public final LoginFragment target;
    public final int kind;

    public z0_2(LoginFragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        target.showAlertDialog(R.string.ER25108, R.string.AlertTitle_Sorry);
    }
}
