/*
 * Base class for notification events: each one holds a single type set at construction. toString
 * reports only that type; two subclasses override it to add their own data.
 */
package app.notifications.events;

import androidx.annotation.NonNull;

import com.banking.bankinglibrary.notifications.ns.NSEventEnum;

public abstract class NSEvent {

    @NonNull public final NSEventEnum type;

    public NSEvent(@NonNull NSEventEnum type) {
        this.type = type;
    }

    @Override public String toString() {
        return "NSEvent{" +
                "mType=" + type +
                '}';
    }
}
