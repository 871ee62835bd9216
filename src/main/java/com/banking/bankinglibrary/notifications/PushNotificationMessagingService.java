package com.banking.bankinglibrary.notifications;

import app.push.InjectingMessagingService;

/**
 * The app's push messaging service; Firebase delivers its messages and tokens here.
 */
public class PushNotificationMessagingService extends InjectingMessagingService {
}
