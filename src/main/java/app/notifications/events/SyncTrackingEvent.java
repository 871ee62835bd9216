/*
 * Event with the fixed type SYNC_TRACKING and no other data.
 */
package app.notifications.events;

import com.banking.bankinglibrary.notifications.ns.NSEventEnum;

public final class SyncTrackingEvent extends NSEvent {

    public SyncTrackingEvent() {
        super(NSEventEnum.SYNC_TRACKING);
    }
}
