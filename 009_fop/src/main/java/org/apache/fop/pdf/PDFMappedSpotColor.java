package org.apache.fop.pdf;

import java.awt.Color;

/**
 * A spot color that a color is mapped to: the colorant's (escaped) PDF name, its tint and the
 * alternate color used where the colorant is not available.
 */
public class PDFMappedSpotColor {

    private final Color mAlternateColor;
    private final String mName;
    private final float mTint;

    /**
     * @param alternateColor the alternate color
     * @param name the escaped colorant name
     * @param tint the tint (0..1)
     */
    public PDFMappedSpotColor(Color alternateColor, String name, float tint) {
        mAlternateColor = alternateColor;
        mName = name;
        mTint = tint;
    }

    /** @return the alternate color */
    public Color getAlternateColor() {
        return mAlternateColor;
    }

    /** @return the escaped colorant name */
    public String getName() {
        return mName;
    }

    /** @return the tint */
    public float getTint() {
        return mTint;
    }
}
