/*
 * Reads the key from the registry's shared SecureSessionStore, giving null when no vault is open.
 */
package security;

/**
 * The Hasher over the logged-in user's secure session store.
 */
public class HasherKey implements Hasher {
    @Override
    public String hash(String key) {
        return ComponentRegistry.get(SecureSessionStore.class).read(key);
    }
}
