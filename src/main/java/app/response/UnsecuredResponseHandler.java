/*
 * Saves the raw body of the unsecured configuration response in preferences under a fixed key. It
 * then clears the cached unsecured configuration in ServiceLocator, and it always returns null.
 */
package app.response;

import app.banking.ConfigStore;
import app.banking.McwPrefs;
import app.core.ServiceLocator;
import app.network.ServerResponse;

import com.banking.bankinglibrary.model.datacontainer.BaseDataContainer;

public final class UnsecuredResponseHandler extends ErrorResponseParser {
    @Override
    public final BaseDataContainer parseResponse(ServerResponse response) throws Exception {
        String uIImages = new String(response.body);
        BaseDataContainer unsecuredConfigurationDataContainer = null;

        // Locks on ConfigStore.class, the same lock the user configuration handler takes, so the
        // two preference writes never interleave.
        synchronized (ConfigStore.class) {
            McwPrefs prefs = ConfigStore.unsecuredPreferences;
            prefs.open();
            prefs.put("unSecuredPreferenceFile", uIImages);
        }
        // drop the cached unsecured configuration
        ServiceLocator serviceLocator = ServiceLocator.getInstance();
        // Clearing the cache after the write means the next read sees the newly stored body.
        synchronized (ServiceLocator.LOCK) {
            serviceLocator.unsecuredConfig = null;
        }
        return unsecuredConfigurationDataContainer;
    }
}
