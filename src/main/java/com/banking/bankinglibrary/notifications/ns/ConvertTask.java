/*
 * Runnable queued on NSCoordinator's executor: it POSTs the alert id and token (send adds the
 * userId) to ns/destinations, saves the returned destination id and posts a creation event. Any
 * failure parks this task in coordinator.pending under CONVERT, replacing any earlier parked
 * convert.
 */
package com.banking.bankinglibrary.notifications.ns;

import app.banking.McwPrefs;
import app.notifications.events.CreateDestinationSuccessEvent;
import app.push.PushRegistry;

import com.banking.bankinglibrary.utils.Utils;
import com.google.gson.JsonObject;

/**
 * Turns the user's legacy alert id into a push destination for the given token, posted as an NS event.
 */
public final class ConvertTask implements Runnable {
    public final long timestamp;
    public final NSCoordinator coordinator;
    public final String alertId;
    public final String token;

    public ConvertTask(long timestamp, NSCoordinator coordinator, String alertId, String token) {
        this.timestamp = timestamp;
        this.coordinator = coordinator;
        this.alertId = alertId;
        this.token = token;
    }

    @Override
    public void run() {
        JsonObject body = new JsonObject();
        body.addProperty("alertId", alertId);
        body.addProperty("token", token);
        try {
            Destination destination = coordinator.send("POST", "ns/destinations", body);
            // The legacy alert id is removed only when saveDestination reports true; the event
            // below is posted either way.
            if (PushRegistry.saveDestination(destination.id, true, timestamp)) {
                McwPrefs alertPrefs = PushRegistry.getAlertPrefs();
                alertPrefs.remove("KEY_USER_ALERT_ID");
            }
            Utils.getEventBus().post(new CreateDestinationSuccessEvent(NSEventEnum.CREATE_DESTINATION, destination));
        } catch (Exception e) {
            // Every exception lands here, including a null destination from an empty reply body,
            // which fails at destination.id.
            Utils.trace();
            coordinator.pending.put(NSCoordinator.NSEnum.CONVERT, this);
        }
    }
}
