package org.apache.fop.afp;

import java.awt.Color;
import java.io.Serializable;

/**
 * Basic color information class.
 * Provides generic color info management supposed to be used by descendants.
 * Use this class together with:
 * - AFPBasicColorInfo corresponding to basic colors
 * - AFPExtendedColorInfo corresponding to the rest of possible Java2D AWT colors
 */
public abstract class AFPColorInfo implements Serializable {
    /** Java2D AWT color backing AFP color */
    private final Color mColor;

    /** Lazy initialized physical representation of this color instance */
    private byte[] mRawData = null;

    /**
     * Main constructor
     *
     * @param color Java2D AWT color
     */
    protected AFPColorInfo(Color color) {
        mColor = color;
        // Starts unbuilt; a subclass fills it via rebuildData() or the first getData().
        mRawData = null;
    }

    /**
     * Build physical representation of this color instance which can be written to
     * subfield of CDD or CMR structured field of MO:DCA data stream.
     *
     * @return physical (bytes) representation of this color instance
     */
    protected abstract byte[] buildData();

    /**
     * Get Java2D AWT color backing AFP color
     *
     * @return Java2D AWT color
     */
    public Color getColor() {
        return mColor;
    }

    /**
     * Rebuild physical (bytes) representation of this color instance and
     * use it for further writing to MO:DCA data stream.
     */
    protected void rebuildData() {
        // Call this again after any state read by buildData() changes, or getData() keeps
        // returning the older cached bytes.
        mRawData = buildData();
    }

    /**
     * Get physical (bytes) representation of this color instance.
     * Data will be restored (rebuilt) in case of it was lost by some reason.
     *
     * @return physical (bytes) representation of this color instance
     */
    public byte[] getData() {
        // Built at most once and cached. The same array is returned each time, so writing into it
        // changes what later callers get.
        if (mRawData == null) {
            mRawData = buildData();
        }
        return mRawData;
    }

    /**
     * Get data length of physical representation of this color instance.
     * Data will be restored (rebuilt) in case of it was lost by some reason.
     * @return data length of physical representation of this color instance
     */
    public int getDataLength() {
        // May trigger a build if no data is cached yet.
        return getData().length;
    }
}
