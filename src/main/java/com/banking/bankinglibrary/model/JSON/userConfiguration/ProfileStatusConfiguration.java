/*
 * Holds the list of ProfileStatus entries read from the user configuration; the getter returns
 * that list object itself, not a copy.
 */
package com.banking.bankinglibrary.model.JSON.userConfiguration;

import java.util.List;

/**
 * The statuses of parts of the user's profile, from the user configuration.
 */
public class ProfileStatusConfiguration {
    private List<ProfileStatus> profileStatuses;

    public List<ProfileStatus> getProfileStatuses() {
        return profileStatuses;
    }
}
