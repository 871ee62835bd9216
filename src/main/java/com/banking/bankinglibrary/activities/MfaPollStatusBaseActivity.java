/*
 * Base activity for MFA status polling. The constructor registers an MfaPollStatusListener, which
 * calls inject once the context is ready, and inject configures this activity through the
 * component's MFAPollStatusActivityCallback.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class MfaPollStatusBaseActivity extends IFSActivityController {

    public boolean actionTriggered = false;

    public MfaPollStatusBaseActivity() {
        final MfaPollStatusListener listener = new MfaPollStatusListener(this);
        addContextListener(listener);
    }

    @Override
    public final void inject() {
        // The flag is set before configuring, so later ready events do nothing.
        if (!actionTriggered) {
            actionTriggered = true;
            ((MFAPollStatusActivityCallback) getComponent()).configureMfaPollStatus((MFAPollStatusActivity) this);
        }
    }

}
