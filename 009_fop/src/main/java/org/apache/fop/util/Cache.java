package org.apache.fop.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A size-limited map that drops the least recently used entry when full.
 *
 * @param <K> key type
 * @param <V> value type
 */
public class Cache<K, V> extends LinkedHashMap<K, V> {

    private static final float LOAD_FACTOR = 0.75f;

    private final int mCapacity;

    /**
     * @param capacity the maximum number of entries
     */
    public Cache(int capacity) {
        super(capacity, LOAD_FACTOR, true);
        mCapacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > mCapacity;
    }
}
