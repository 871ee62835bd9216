/*
 * Has one abstract method, so callers can supply it as a lambda.
 */
package callbacks;

/**
 * Told of a new int value.
 */
public interface ValueListener {
    void onValue(int value);
}
