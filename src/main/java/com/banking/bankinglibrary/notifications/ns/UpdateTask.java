/*
 * Runnable for NSCoordinator's executor that sends the token to the notification service, creating
 * or updating the user's destination, saves the returned id through PushRegistry and posts an
 * event; on any failure it parks itself in coordinator.pending under UPDATE, replacing an earlier
 * parked update.
 */
package com.banking.bankinglibrary.notifications.ns;

import app.notifications.events.CreateDestinationSuccessEvent;
import app.push.PushRegistry;

import com.banking.bankinglibrary.utils.Utils;
import com.google.gson.JsonObject;

/**
 * Points the user's push destination at the given token; with "ID_NOT_SET" it creates the destination.
 * The saved destination is posted as an NS event.
 */
public final class UpdateTask implements Runnable {
    public final long timestamp;
    public final NSCoordinator coordinator;
    public final String token;
    public final String destinationId;

    public UpdateTask(long timestamp, NSCoordinator coordinator, String token, String destinationId) {
        this.timestamp = timestamp;
        this.coordinator = coordinator;
        this.token = token;
        this.destinationId = destinationId;
    }

    @Override
    public void run() {
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        // Comparing from the literal side keeps a null destinationId from throwing here.
        boolean isNew = "ID_NOT_SET".equals(destinationId);
        try {
            Destination destination = isNew
                    ? coordinator.send("POST", "ns/destinations", body)
                    : coordinator.send("PUT", "ns/destinations/" + destinationId, body);
            // The save result is not checked, unlike in ConvertTask; the event's kind follows
            // isNew.
            PushRegistry.saveDestination(destination.id, isNew, timestamp);
            Utils.getEventBus().post(new CreateDestinationSuccessEvent(isNew ? NSEventEnum.CREATE_DESTINATION : NSEventEnum.UPDATE_DESTINATION, destination));
        } catch (Exception e) {
            Utils.trace();
            coordinator.pending.put(NSCoordinator.NSEnum.UPDATE, this);
        }
    }
}
