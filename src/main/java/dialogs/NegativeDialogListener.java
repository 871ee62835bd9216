/*
 * Dialog click handler that writes 2 under FP_LOGIN_PROMPT whichever button index it receives.
 */
package dialogs;

import android.content.DialogInterface;

import app.banking.PreferenceStore;

/**
 * "No" in the biometric login prompt: FP_LOGIN_PROMPT 2 marks it as answered, so it is not asked
 * again.
 */
public class NegativeDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceStore.putInt(2, "FP_LOGIN_PROMPT");
    }
}
