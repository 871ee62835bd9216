/*
 * Event with the fixed type REMOVE_TRACKING and no other data.
 */
package app.notifications.events;

import com.banking.bankinglibrary.notifications.ns.NSEventEnum;

public final class RemoveTrackingEvent extends NSEvent {

    public RemoveTrackingEvent() {
        super(NSEventEnum.REMOVE_TRACKING);
    }
}
