package collection;

import java.util.LinkedHashMap;

/**
 * A map of navigation entries that keeps the order they were put in.
 */
public class NavigationItemMap<K, V> extends LinkedHashMap<K, V> {
}
