/*
 * Lets the bill-pay screen close when an error handler reports the BACK action, unless the
 * activity has set suppressBackFinish; every other action is ignored.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.components.errorhandler.ErrorHandler;
import com.banking.bankinglibrary.components.errorhandler.ErrorStatus;

public final class BillPayBackActionListener implements ErrorHandler.ErrorHandlerListener {
    public final BillPayActivity activity;

    public BillPayBackActionListener(BillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(ErrorStatus.Action action) {
        // Calling equals on the constant keeps a null action from throwing.
        if (ErrorStatus.Action.BACK.equals(action)) {
            BillPayActivity billPayActivity = activity;
            if (billPayActivity.suppressBackFinish) {
                return;
            }
            billPayActivity.finish();
        }
    }
}
