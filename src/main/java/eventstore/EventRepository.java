package eventstore;

/**
 * The store of logged events.
 */
public interface EventRepository {

    /** Removes the expired events and returns how many were removed. */
    int cleanUp();
}
