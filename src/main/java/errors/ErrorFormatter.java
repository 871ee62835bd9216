/*
 * Appends the exception's toString to the caller's builder, changing that builder, and returns the
 * full text.
 */
package errors;

/**
 * Builds a log line from a message prefix and an exception.
 */
public final class ErrorFormatter {
    public static String append(Exception e, StringBuilder prefix) {
        return prefix.append(e).toString();
    }
}
