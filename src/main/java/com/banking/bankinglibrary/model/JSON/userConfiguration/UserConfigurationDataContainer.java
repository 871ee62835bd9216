package com.banking.bankinglibrary.model.JSON.userConfiguration;

import com.banking.bankinglibrary.model.JSON.navigation.Navigation;
import com.banking.bankinglibrary.model.datacontainer.BaseDataContainer;

/**
 * The logged-in user's configuration; its navigation is read here, its other sections
 * (ProfileStatusConfiguration ...) through k_2.v.
 */
public class UserConfigurationDataContainer extends BaseDataContainer {
    private Navigation navigation;

    public Navigation getNavigation() {
        return navigation;
    }
}
