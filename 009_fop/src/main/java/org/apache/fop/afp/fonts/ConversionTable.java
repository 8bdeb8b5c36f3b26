package org.apache.fop.afp.fonts;

import java.util.HashMap;
import java.util.Map;

/**
 * A table of int values by int key (characters to codepoints and back); absent keys give -1.
 */
public class ConversionTable {

    private final Map<Integer, Integer> mValues = new HashMap<>();

    /**
     * @param key the key
     * @param value the value
     */
    public void put(int key, int value) {
        mValues.put(key, value);
    }

    /**
     * @param key the key
     * @return the value or -1
     */
    public int get(int key) {
        Integer value = mValues.get(key);
        return value == null ? -1 : value;
    }

    /** Removes all entries. */
    public void clear() {
        mValues.clear();
    }
}
