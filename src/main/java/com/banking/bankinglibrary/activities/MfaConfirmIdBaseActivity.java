/*
 * Base activity that gives itself to an MfaConfirmIdListener registered at construction. Its
 * inject casts the component to MFAConfirmIdActivityCallback and configures this activity as an
 * MFAConfirmIdActivity.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

abstract public class MfaConfirmIdBaseActivity extends IFSActivityController {

    public boolean actionTriggered = false;

    public MfaConfirmIdBaseActivity() {
        final MfaConfirmIdListener listener = new MfaConfirmIdListener(this);
        addContextListener(listener);
    }

    @Override
    public final void inject() {
        // actionTriggered makes every inject call after the first a no-op.
        if (!actionTriggered) {
            actionTriggered = true;
            ((MFAConfirmIdActivityCallback) getComponent()).configureMfaConfirmId((MFAConfirmIdActivity) this);
        }
    }
}
