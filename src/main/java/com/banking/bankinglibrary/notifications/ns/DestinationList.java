/*
 * Wraps the service's destination list; toString prints each entry through Destination.toString,
 * or null when the list is absent.
 */
package com.banking.bankinglibrary.notifications.ns;

import java.util.List;

/**
 * The destinations the notification service holds for a user.
 */
public final class DestinationList {
    public List<Destination> destinations;

    @Override public String toString() {
        return "DestinationList{destinations=" + destinations + '}';
    }
}
