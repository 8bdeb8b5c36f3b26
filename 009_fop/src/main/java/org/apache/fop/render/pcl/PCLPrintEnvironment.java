package org.apache.fop.render.pcl;

import java.io.Serializable;

/**
 * Summary of the printer's current print environment state.
 */
public class PCLPrintEnvironment implements Serializable {

    /**
     * Current HP-GL/2 mode primary font name, or null when not specified.
     */
    public String mPrimaryHpglFont;

    /**
     * Font name of the currently-selected PCL font.
     */
    public String mPrimaryPclFont;

    /** Symbol set of the currently-selected PCL font. */
    public String mPrimaryPclFontSymbolSet;

    /** HP-GL/2 secondary text font. */
    public String mSecondaryHpglFont;

    /** PCL secondary text font. */
    public String mSecondaryPclFont;

    /** True when PCL mode is using the primary font, false when not, null when unspecified. */
    public Boolean mPrimaryPclFontSelected;

    /** True when HP-GL/2 mode is using the primary font, false when not, null when unspecified. */
    public Boolean mPrimaryHpglFontSelected;

    /**
     * Current print model (color, fill pattern, transparency modes).
     */
    public PCLPrintModel mPrintModel;

    /**
     * Creates a new print environment with or without default values set.
     * @param setDefaults If true, default values are initially set.
     */
    public PCLPrintEnvironment(boolean setDefaults) {
        // The model is built first, so it is never null even when no defaults are set. Without
        // defaults, every field stays null and the model is all unspecified, so passing this
        // environment to update() changes nothing.
        mPrintModel = new PCLPrintModel(setDefaults);
        if (setDefaults) {
            // Boolean objects are used so that null can mean unspecified. The font names stay null
            // even with defaults, matching resetToDefaults().
            mPrimaryPclFontSelected = Boolean.TRUE;
            mPrimaryHpglFontSelected = Boolean.TRUE;
        }
    }

    /**
     * Resets the print environment to its default values.
     */
    public void resetToDefaults() {
        // A fresh default model replaces the old one, because update() skips null and -1 and so
        // could never clear a field.
        mPrintModel = new PCLPrintModel(true);
        mPrimaryHpglFont = null;
        mPrimaryPclFont = null;
        mPrimaryPclFontSymbolSet = null;
        mSecondaryHpglFont = null;
        mSecondaryPclFont = null;
        mPrimaryPclFontSelected = Boolean.TRUE;
        mPrimaryHpglFontSelected = Boolean.TRUE;
    }

    /**
     * Resets the HP-GL/2 font parameters.
     * @param setDefaults If true, the HP-GL/2 primary font is selected; otherwise the selection is left unspecified.
     */
    public void resetHpgl(final boolean setDefaults) {
        mPrimaryHpglFont = null;
        mSecondaryHpglFont = null;
        if (setDefaults) {
            mPrimaryHpglFontSelected = Boolean.TRUE;
        } else {
            // A null selection makes a later update() from this environment leave the target's
            // selection unchanged.
            mPrimaryHpglFontSelected = null;
        }
    }

    /**
     * Updates the print environment using the specified print environment.
     * Information from the specified print environment is only copied over when the
     * specified value is not null; the print model is updated the same way.
     * @param printEnvironment Print environment to use when updating.
     */
    public void update(final PCLPrintEnvironment printEnvironment) {

        // Null fields in the argument mean unspecified, so this method can set values but never
        // clear them. The argument must not be null. Strings are assigned by reference, not
        // copied.
        if (printEnvironment.mPrimaryHpglFont != null) {
            mPrimaryHpglFont = printEnvironment.mPrimaryHpglFont;
        }

        if (printEnvironment.mPrimaryPclFont != null) {
            mPrimaryPclFont = printEnvironment.mPrimaryPclFont;
        }

        if (printEnvironment.mPrimaryPclFontSymbolSet != null) {
            mPrimaryPclFontSymbolSet = printEnvironment.mPrimaryPclFontSymbolSet;
        }

        if (printEnvironment.mSecondaryHpglFont != null) {
            mSecondaryHpglFont = printEnvironment.mSecondaryHpglFont;
        }

        if (printEnvironment.mSecondaryPclFont != null) {
            mSecondaryPclFont = printEnvironment.mSecondaryPclFont;
        }

        if (printEnvironment.mPrimaryPclFontSelected != null) {
            mPrimaryPclFontSelected = printEnvironment.mPrimaryPclFontSelected;
        }

        if (printEnvironment.mPrimaryHpglFontSelected != null) {
            mPrimaryHpglFontSelected = printEnvironment.mPrimaryHpglFontSelected;
        }

        // The argument's mPrintModel is a public field and must not be null here. The constructors
        // always set it.
        mPrintModel.update(printEnvironment.mPrintModel);
    }
}
