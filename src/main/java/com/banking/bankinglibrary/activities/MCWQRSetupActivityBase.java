/*
 * Base for the QR setup activity: it registers a context listener, and inject passes the activity
 * to configureMcwQrSetup on its first call only.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class MCWQRSetupActivityBase extends IFSActivityController {
	public boolean handled = false;

	public MCWQRSetupActivityBase() {
		addContextListener(new MCWQRSetupActivityBaseCallback(this));
	}

	@Override
	public final void inject() {
		if (handled) {
			return;
		}

		// The flag is set before configuring, so an exception thrown during configuration still
		// blocks any retry.
		handled = true;

		((MCWQRSetupActivityCallback)getComponent()).configureMcwQrSetup((MCWQRSetupActivity)this);
	}
}
