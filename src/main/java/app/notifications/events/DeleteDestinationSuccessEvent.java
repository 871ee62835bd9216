/*
 * Event of type DELETE_DESTINATION that carries a destination ID. toString prints that ID in
 * quotes, followed by the type, under the label NSDeleteDestinationSuccessEvent.
 */
package app.notifications.events;

import com.banking.bankinglibrary.notifications.ns.NSEventEnum;

public final class DeleteDestinationSuccessEvent extends NSEvent {

    public final String mDestinationId;

    public DeleteDestinationSuccessEvent(String destinationId) {
        super(NSEventEnum.DELETE_DESTINATION);
        mDestinationId = destinationId;
    }

    @Override public String toString() {
        return "NSDeleteDestinationSuccessEvent{" +
                "mDestinationId='" + mDestinationId + '\'' +
                ", mType=" + type +
                '}';
    }
}
