/*
 * Base for the service activity: it registers a context listener, and inject passes the activity
 * to configureMcwService on its first call only.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class MCWServiceActivityBase extends IFSActivityController {
	public boolean handled = false;

	public MCWServiceActivityBase() {
		addContextListener(new MCWServiceActivityBaseCallback(this));
	}

	@Override
	public final void inject() {
		if (handled) {
			return;
		}

		// Setting the flag first means a reentrant inject during configuration returns at once.
		handled = true;

		((MCWServiceActivityCallback)getComponent()).configureMcwService((MCWServiceActivity)this);
	}
}
