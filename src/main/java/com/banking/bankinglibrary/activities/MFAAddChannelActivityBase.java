/*
 * Base for the add-channel activity: it registers a context listener, and inject passes the
 * activity to configureMfaAddChannel on its first call only.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class MFAAddChannelActivityBase extends IFSActivityController {
	public boolean handled = false;

	public MFAAddChannelActivityBase() {
		addContextListener(new MFAAddChannelActivityBaseCallback(this));
	}

	@Override
	public final void inject() {
		if (handled) {
			return;
		}

		// The flag is set before the call, so a configuration failure is not retried.
		handled = true;

		((MFAAddChannelActivityCallback)getComponent()).configureMfaAddChannel((MFAAddChannelActivity)this);
	}
}
