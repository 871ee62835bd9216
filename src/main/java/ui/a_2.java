package ui;

/**
 * The app's log front: {@code a.a(message)} writes a line to the app's debug log.
 */
public final class a_2 {
    public static final a_3 a = new a_3();

    /** Writes log lines. */
    public static final class a_3 {
        public void a(String message) {
            Logger.INSTANCE.log(message);
        }
    }
}
