/*
 * A JSON-bound record pairing a profile status type with a status object whose only content is the
 * bank's reason string; both are filled by parsing, since nothing here sets them.
 */
package com.banking.bankinglibrary.model.JSON.userConfiguration;

/**
 * The status of one part of the user's profile, with the reason the bank gives.
 */
public class ProfileStatus {
    private ProfileStatusType type;
    private Status status;

    public ProfileStatusType getType() {
        return type;
    }

    public Status getStatus() {
        return status;
    }

    public enum ProfileStatusType {
        ALTERNATE_CREDENTIAL
    }

    public static class Status {
        private String reason;

        public String getReason() {
            return reason;
        }
    }
}
