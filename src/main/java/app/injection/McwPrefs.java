/*
 * Declares the application-level component: accessors for shared services and the two
 * sub-components, plus Hilt's service-builder entry point.
 */
package app.injection;

import com.banking.api.Api;
import com.banking.api.storage.Storage;
import com.banking.core.commands.CommandHandler;
import com.banking.nydig.network.net.NydigAPI;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * The application's dependency component: what it provides and the sub-components it builds.
 */
public interface McwPrefs extends GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    void inject();

    ActivityComponent getActivityComponent();

    ViewComponent getViewComponent();

    Storage getStorage();

    CommandHandler getCommandHandler();

    Api getApi();

    Set<Boolean> getFlags();

    NydigAPI getNydigAPI();

    /**
     * Services are injected through the view component.
     */
    @Override
    default ServiceComponentBuilder serviceComponentBuilder() {
        // Service injection goes through getViewComponent, so Hilt's ServiceComponentManager gets
        // a ViewComponent, which records the service and returns itself as the built component.
        return getViewComponent();
    }
}
