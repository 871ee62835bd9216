/*
 * Base messaging service that performs Hilt injection once per instance before the service starts.
 * generatedComponent creates the component manager lazily with double-checked locking. onCreate
 * casts that component to PushServiceInjector and casts itself to
 * PushNotificationMessagingService, so the concrete service must be of that type.
 */
package app.push;

import com.banking.bankinglibrary.notifications.PushNotificationMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectingMessagingService extends FirebaseMessagingService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override // com.google.firebase.messaging.FirebaseMessagingService, android.app.Service
    public final void onCreate() {
        // The flag prevents a second injection if onCreate runs again on the same instance.
        if (!this.injected) {
            this.injected = true;
            ((PushServiceInjector) generatedComponent()).injectService((PushNotificationMessagingService) this);
        }
        // Injection comes before super.onCreate, so fields are ready when the base service starts.
        super.onCreate();
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The volatile field and the second null check under the lock let only one manager be
        // created when threads race.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
