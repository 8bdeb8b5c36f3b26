/*
 * Wraps the inherited conversion table with a one-entry cache of the last key and value read or
 * written, so repeated lookups of one key skip the inherited get.
 */
package org.apache.fop.afp.fonts.tools;

import org.apache.fop.afp.fonts.ConversionTable;

/** Helper class for AFP dynamic font generation. */
public class DynamicConversionTable extends ConversionTable {

    private int mLastKey = -1;
    private int mLastValue = -1;

    @Override
    public synchronized void put(int key, int value) {
        super.put(key, value);
        this.mLastKey = key;
        this.mLastValue = value;
    }

    @Override
    public synchronized int get(int key) {
        if (key == this.mLastKey) {
            return this.mLastValue;
        }
        int val = super.get(key);
        this.mLastKey = key;
        this.mLastValue = val;
        return val;
    }

    @Override
    public synchronized void clear() {
        super.clear();
        // Reset with the table so no pair cached before clearing is returned afterwards.
        this.mLastKey = -1;
        this.mLastValue = -1;
    }
}
