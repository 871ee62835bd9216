/*
 * Event carrying a Destination, which the constructor stores without a null check; unlike the
 * other events in this package, its type is chosen by the caller rather than fixed.
 */
package app.notifications.events;

import androidx.annotation.NonNull;

import com.banking.bankinglibrary.notifications.ns.Destination;
import com.banking.bankinglibrary.notifications.ns.NSEventEnum;

public final class CreateDestinationSuccessEvent extends NSEvent {

    public final Destination destination;

    public CreateDestinationSuccessEvent(@NonNull NSEventEnum type, Destination destination) {
        super(type);
        this.destination = destination;
    }
}
