package org.apache.fop.render.pcl;

import java.awt.Color;
import java.io.Serializable;

/**
 * Model of the current printer configuration.
 */
public final class PCLPrintModel implements Serializable {

    /** Color, or null when no color has been selected. */
    public Color mForegroundColor;

    /**
     * HP-GL/2 fill pattern type. -1 signals that no fill pattern changing operation has been performed.
     */
    public int mPatternType;

    /**
     * HP-GL/2 fill pattern ID. -1 signals that no fill pattern changing operation has been performed.
     */
    public int mPatternID;

    /**
     * HP-GL/2 source transparency mode. Null means no transparency mode has been selected.
     */
    public TransparencyMode mSourceTransparencyMode;

    /**
     * HP-GL/2 pattern transparency mode. Null means no transparency mode has been selected.
     */
    public TransparencyMode mPatternTransparencyMode;

    /**
     * Creates a new print model.
     * @param setDefaults If true, initial default values are set; otherwise all values are unspecified.
     */
    public PCLPrintModel(final boolean setDefaults) {
        // -1 is the unspecified marker that update() skips. It is set first so it survives only
        // when setDefaults is false.
        mPatternType = -1;
        mPatternID = -1;
        if (setDefaults) {
            // The defaults are black, pattern type 0, pattern ID 0, and both transparency modes
            // TRANSPARENT.
            mForegroundColor = Color.BLACK;
            mPatternType = 0;
            mPatternID = 0;
            mSourceTransparencyMode = TransparencyMode.TRANSPARENT;
            mPatternTransparencyMode = TransparencyMode.TRANSPARENT;
        }
    }

    /**
     * Updates the print model using the specified print model.
     * Information from the specified print model is only copied over when the
     * specified value is not null (for objects and enumerated types)
     * or not -1 (for pattern type and ID).
     * @param printModel Print model to use when updating.
     */
    public void update(final PCLPrintModel printModel) {
        // The Color instance is shared by reference, not copied.
        if (printModel.mForegroundColor != null) {
            mForegroundColor = printModel.mForegroundColor;
        }

        // Only -1 is skipped, so 0 and any other value, including other negatives, are copied.
        // Update can never set a field back to -1.
        if (printModel.mPatternType != -1) {
            mPatternType = printModel.mPatternType;
        }

        if (printModel.mPatternID != -1) {
            mPatternID = printModel.mPatternID;
        }

        // A null mode leaves this model's mode unchanged.
        if (printModel.mSourceTransparencyMode != null) {
            mSourceTransparencyMode = printModel.mSourceTransparencyMode;
        }

        if (printModel.mPatternTransparencyMode != null) {
            mPatternTransparencyMode = printModel.mPatternTransparencyMode;
        }
    }

    /**
     * HP-GL/2 transparency mode.
     * The source transparency mode defines whether the color of white appears transparent when drawing / printing.
     * The pattern transparency mode determines opaqueness of a pattern.
     */
    public enum TransparencyMode {
        /** Transparent mode. */
        TRANSPARENT,
        /** Opaque transparency mode. */
        OPAQUE,
    }
}
