/*
 * Event carrying only the fixed CREATE_DESTINATION type and no other data.
 */
package app.notifications.events;

import com.banking.bankinglibrary.notifications.ns.NSEventEnum;

public final class CreateDestinationEvent extends NSEvent {

    public CreateDestinationEvent() {
        super(NSEventEnum.CREATE_DESTINATION);
    }
}
