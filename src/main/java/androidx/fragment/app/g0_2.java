package androidx.fragment.app;

/**
 * Told of each fragment as it attaches to its activity.
 */
public interface g0_2 {
    void a(Fragment fragment);
}
