/*
 * Forwards the context-ready event to the activity given at construction by calling its inject
 * method, which guards itself against repeat runs.
 */
package com.banking.bankinglibrary.activities;

public final class PostLoginConditionsListener implements lifecycle.ContextReadyListener {

    public final PostLoginConditionsBaseActivity activity;

    public PostLoginConditionsListener(final PostLoginConditionsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        activity.inject();
    }

}
