/*
 * Carries the parsed user configuration as a session data container; the fields have no setters or
 * constructor, so the navigation and both tokens only ever hold what parsing of the bank's reply
 * put there.
 */
package com.banking.bankinglibrary.model.JSON.userConfiguration;

import com.banking.bankinglibrary.model.JSON.navigation.Navigation;
import com.banking.bankinglibrary.model.datacontainer.BaseDataContainer;

/**
 * The logged-in user's configuration, with the session's tokens; its navigation is read here, its
 * other sections (ProfileStatusConfiguration ...) through ConfigRegistry.get.
 */
public class UserConfigurationDataContainer extends BaseDataContainer {
    private Navigation navigation;
    private String sessionToken;
    private String consumerToken;

    public Navigation getNavigation() {
        return navigation;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getConsumerToken() {
        return consumerToken;
    }
}
