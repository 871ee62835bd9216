/*
 * When its timer fires, posts an empty message (what 0) to the owning LocationUpdater's
 * timeoutHandler, so the timeout is handled on that handler's thread.
 */
package app.banking;

import java.util.TimerTask;

/**
 * Tells the updater's timeout handler that the wait for a location is over.
 */
public final class LocationTimeoutTask extends TimerTask {
    public final LocationUpdater owner;

    public LocationTimeoutTask(LocationUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.timeoutHandler.sendEmptyMessage(0);
    }
}
