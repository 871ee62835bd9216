/*
 * Gson-bound reply of the notification service; toString prints both fields, e.g.
 * Destination{id='7', token='abc'}.
 */
package com.banking.bankinglibrary.notifications.ns;

/**
 * A push destination as the notification service stores it: its id and the device token it sends to.
 */
public final class Destination {
    public String id;
    public String token;

    @Override public String toString() {
        return "Destination{id='" + id + "', token='" + token + "'}";
    }
}
