/*
 * Lookup of a stored value by key.
 */
package security;

/**
 * Gives the stored hashed value under a key.
 */
public interface Hasher {
    String hash(String key);
}
