/*
 * Stand-in for org.apache.xmlgraphics.fonts.ConversionTable, a class of a patched
 * xmlgraphics-commons that no release serves: values by character.
 */
package org.apache.xmlgraphics.fonts;

import java.util.HashMap;
import java.util.Map;

/**
 * A table of values by character.
 *
 * @param <T> value type
 */
public class ConversionTable<T> {

    private final Map<Character, T> mValues = new HashMap<>();

    /**
     * @param key the character
     * @return the value or null
     */
    public T get(char key) {
        return mValues.get(key);
    }

    /**
     * @param key the character
     * @param value the value
     * @return the value stored before, or null
     */
    public T put(char key, T value) {
        return mValues.put(key, value);
    }
}
