/*
 * Base activity for post-login conditions. Its constructor registers a
 * PostLoginConditionsListener, whose onReady calls inject, and inject asks the component's
 * PostLoginConditionsActivityCallback to configure this activity at most once.
 */
package com.banking.bankinglibrary.activities;

import com.banking.bankinglibrary.controller.IFSActivityController;

public abstract class PostLoginConditionsBaseActivity extends IFSActivityController {

    public boolean actionTriggered = false;

    public PostLoginConditionsBaseActivity() {
        final PostLoginConditionsListener listener = new PostLoginConditionsListener(this);
        addContextListener(listener);
    }

    @Override
    public final void inject() {
        // actionTriggered is flipped before the call, so a second ready event does not configure
        // the screen again.
        if (!actionTriggered) {
            actionTriggered = true;
            ((PostLoginConditionsActivityCallback) getComponent()).configurePostLoginConditions((PostLoginConditionsActivity) this);
        }
    }

}
