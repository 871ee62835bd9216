/*
 * Parses the user configuration JSON into a data container with Gson and a post-conversion adapter
 * factory. When a current user id exists, it also stores the raw body encrypted with the
 * ServiceLocator guid under that id and clears ConfigStore.cachedConfig. The parsed container is
 * returned either way.
 */
package app.response;

import android.text.TextUtils;

import app.banking.ConfigStore;
import app.banking.CryptoUtils;
import app.banking.McwPrefs;
import app.core.ServiceLocator;
import app.network.ServerResponse;
import session.AppSession;

import com.banking.bankinglibrary.model.JSON.PostConversionAdapterFactory;
import com.banking.bankinglibrary.model.JSON.userConfiguration.UserConfigurationDataContainer;
import com.banking.bankinglibrary.model.datacontainer.BaseDataContainer;
import com.google.gson.GsonBuilder;

public final class UserConfigurationResponseHandler extends ErrorResponseParser {
    @Override
    public final BaseDataContainer parseResponse(ServerResponse response) throws Exception {

        String responseBody = new String(response.body);
        UserConfigurationDataContainer dataContainer;

        GsonBuilder gasBuilder = new GsonBuilder();
        // Registered before create so the Gson instance built below applies this factory's
        // adapters during parsing.
        PostConversionAdapterFactory postFactory = new PostConversionAdapterFactory();
        gasBuilder.registerTypeAdapterFactory(postFactory);

        dataContainer = (UserConfigurationDataContainer) gasBuilder.create().fromJson(responseBody, UserConfigurationDataContainer.class);

        synchronized (ConfigStore.class) {
            McwPrefs prefs = ConfigStore.secureConfigPreferences;
            prefs.open();
            String alias = AppSession.currentUserId();
            // With a null or empty user id nothing is stored and the cache is kept, but the parsed
            // container is still returned.
            if(!TextUtils.isEmpty(alias)) {
                // stored encrypted under the current alias
                String aTcE = CryptoUtils.encrypt(responseBody, ServiceLocator.getInstance().guid);
                prefs.put(alias, aTcE);
                // Clearing the cache inside the lock keeps it in step with the value just written.
                ConfigStore.cachedConfig = null;
            }
        }
        return dataContainer;
    }
}
