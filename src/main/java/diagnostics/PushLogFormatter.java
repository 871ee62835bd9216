package diagnostics;

/**
 * Builds a log line from a message prefix and an exception.
 */
public final class PushLogFormatter {
    public static String formatLog(Exception e, StringBuilder prefix) {
        return prefix.append(e).toString();
    }
}
