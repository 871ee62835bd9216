package listeners;

/**
 * Receives what a location updater finds.
 */
public interface LocationHost {
}
