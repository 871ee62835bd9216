/*
 * Lazily built, process-wide registry keyed by class, plus a start-up hook for secure storage.
 * init should run before components that use the vault library are obtained.
 */
package security;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per security component class, made on first use.
 */
public final class ComponentRegistry {
    private static final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * Sets up the secure storage the components work on.
     */
    public static void init(Context context) {
        SecureStorage.init(context);
    }

    /**
     * Each class needs an accessible no-argument constructor; reflection failures become
     * IllegalStateException, nothing is cached, and the next call tries again. Synchronized
     * because the plain HashMap is shared.
     */
    public static synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            try {
                component = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            components.put(type, component);
        }
        return type.cast(component);
    }
}
