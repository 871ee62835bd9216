/*
 * Base for the settings activity: a SettingsBaseCallback registered at construction calls inject,
 * which passes the activity once to the component's onSettingsLoaded.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class SettingsBaseActivity extends IFSActivityController {
	public boolean handled = false;

	public SettingsBaseActivity() {
		addContextListener(new SettingsBaseCallback(this));
	}

	@Override
	public final void inject() {
		if (handled) {
			return;
		}

		handled = true;

		((SettingsActivityCallback)getComponent()).onSettingsLoaded((SettingsActivity)this);
	}
}
