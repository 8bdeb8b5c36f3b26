/*
 * Stand-in for de.dorrevia.mtext.cache.MTextCache of the vendor's document product (not
 * available): a cache that hands out stored values by key and takes offered entries. This one
 * keeps them in memory.
 */
package de.dorrevia.mtext.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache of values by key.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class MTextCache<K, V> {

    private final Map<K, V> mEntries = new ConcurrentHashMap<>();

    /**
     * @param key the key
     * @return the stored value or null
     */
    public V get(K key) {
        return mEntries.get(key);
    }

    /**
     * Stores the offered entries (null values are not stored).
     * @param entries the entries
     */
    public void offerAll(Map<K, V> entries) {
        for (Map.Entry<K, V> entry : entries.entrySet()) {
            if (entry.getValue() != null) {
                mEntries.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
