/*
 * Event of type GET_DESTINATIONS carrying a DestinationList, which the constructor stores without
 * a null check. toString prints the list through string concatenation, so a null list appears as
 * the text null, followed by the type.
 */
package app.notifications.events;

import com.banking.bankinglibrary.notifications.ns.DestinationList;
import com.banking.bankinglibrary.notifications.ns.NSEventEnum;

public final class GetDestinationsSuccessEvent extends NSEvent {

    public final DestinationList destinations;

    public GetDestinationsSuccessEvent(DestinationList destinationList) {
        super(NSEventEnum.GET_DESTINATIONS);
        this.destinations = destinationList;
    }

    @Override public String toString() {
        return "NSGetDestinationsSuccessEvent{" +
                "mDestinations=" + destinations +
                ", mType=" + type +
                '}';
    }
}
