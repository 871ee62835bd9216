/*
 * Base for the push-notification landing activity: it registers an MfaPromptListener at
 * construction, and inject hands the activity once to configurePushNotificationLanding.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class PushNotificationLandingBaseActivity extends IFSActivityController {
	public boolean handled = false;

	public PushNotificationLandingBaseActivity() {
		addContextListener(new MfaPromptListener(this));
	}

	@Override
	public final void inject() {
		if (handled) {
			return;
		}

		handled = true;

		((PushNotificationLandingActivityCallback)getComponent()).configurePushNotificationLanding((PushNotificationLandingActivity)this);
	}
}
