package androidx.core.widget;

/**
 * Told of the new vertical scroll position of a NestedScrollView.
 */
public interface c_2 {
    void a(NestedScrollView view, int scrollY);
}
