package androidx.activity.result;

/**
 * Joins three strings.
 */
public final class c_2 {
    public static String g(String a, String b, String c) {
        return a + b + c;
    }
}
