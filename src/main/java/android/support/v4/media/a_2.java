package android.support.v4.media;

/**
 * Appends two strings to a builder and gives its text.
 */
public final class a_2 {
    public static String c(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }
}
