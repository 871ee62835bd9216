/*
 * Injection hook that InjectingMessagingService calls through its generated component when the
 * service is created.
 */
package app.push;

import com.banking.bankinglibrary.notifications.PushNotificationMessagingService;

public interface PushServiceInjector {
    void injectService(PushNotificationMessagingService pushNotificationMessagingService);
}
