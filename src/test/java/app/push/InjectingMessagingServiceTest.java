/*
 * Checks that building the push service injects it from the app component. The component keeps a
 * reference back to the service, and a second onCreate leaves the same component in place.
 */
package app.push;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.banking.bankinglibrary.notifications.PushNotificationMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.injection.ViewComponent;

@RunWith(RobolectricTestRunner.class)
public class InjectingMessagingServiceTest {
    @Test
    public void serviceIsInjectedOnceFromTheAppComponent() {
        PushNotificationMessagingService service =
                Robolectric.buildService(PushNotificationMessagingService.class).create().get();
        assertTrue(service.injected);
        Object component = service.generatedComponent();
        assertSame(service, ((ViewComponent) component).service);
        // Calling onCreate a second time must not build a new component, which the assertSame
        // below shows.
        service.onCreate();
        assertSame(component, service.generatedComponent());
    }
}
