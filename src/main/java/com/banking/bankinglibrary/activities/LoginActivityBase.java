package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class LoginActivityBase extends IFSActivityController {
    public boolean handled = false;

	public LoginActivityBase() {
		h1(new LoginActivityBaseCallback(this));
	}

	@Override
	public final void inject() {
		// Guard so configureLogin runs at most once; the cast needs this to be a LoginActivity.
		if (handled) {
			return;
		}

		handled = true;

		((LoginActivityCallback)p()).configureLogin((LoginActivity)this);
	}
}
