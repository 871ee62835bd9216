/*
 * Serves as both the service component builder and the built component, so Hilt gets one object
 * for both steps. service stores the service and build returns this, so every build shares the
 * same instance and holds the last service given.
 */
package app.injection;

import android.app.Service;

import app.push.PushServiceInjector;

import com.banking.bankinglibrary.notifications.PushNotificationMessagingService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * The component a service is injected from; it builds itself for the service it is given.
 */
public final class ViewComponent implements ServiceComponentBuilder, ServiceComponent, PushServiceInjector {
    public final ApplicationComponent component;
    public Service service;

    public ViewComponent(ApplicationComponent component) {
        this.component = component;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
        // Each call overwrites service; nothing resets it.
        this.service = service;
        return this;
    }

    @Override
    public ServiceComponent build() {
        return this;
    }

    /**
     * The messaging service declares no injected fields.
     */
    @Override
    public void injectService(PushNotificationMessagingService pushNotificationMessagingService) {
    }
}
