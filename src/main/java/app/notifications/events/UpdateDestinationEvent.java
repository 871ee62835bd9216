/*
 * Event with the fixed type UPDATE_DESTINATION and no other data.
 */
package app.notifications.events;

import com.banking.bankinglibrary.notifications.ns.NSEventEnum;

public final class UpdateDestinationEvent extends NSEvent {

    public UpdateDestinationEvent() {
        super(NSEventEnum.UPDATE_DESTINATION);
    }
}
