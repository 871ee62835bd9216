package com.banking.bankinglibrary.activities;

public interface PushNotificationLandingActivityCallback {
    /**
     * Implemented by the object getComponent() returns; PushNotificationLandingBaseActivity calls it once per
     * instance.
     */
    void configurePushNotificationLanding(PushNotificationLandingActivity pushNotificationlandingActivity);
}
