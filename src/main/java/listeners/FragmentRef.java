package listeners;

/**
 * The screen on show that a location request can ask the user through.
 */
public interface FragmentRef {
}
