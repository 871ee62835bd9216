/*
 * Base for the login activity: it registers a context listener at construction, and inject hands
 * the activity to the component's configureLogin.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class LoginActivityBase extends IFSActivityController {
    public boolean handled = false;

	public LoginActivityBase() {
		addContextListener(new LoginActivityBaseCallback(this));
	}

	@Override
	public final void inject() {
		// Once handled is set, later inject calls return at once.
		if (handled) {
			return;
		}

		handled = true;

		((LoginActivityCallback)getComponent()).configureLogin((LoginActivity)this);
	}
}
