package org.apache.fop.afp.ptoca;

import org.apache.fop.afp.goca.GraphicsBasicColorInfo;

/**
 * Basic (named) colors of PTOCA text objects: the same standard OCA color table as GOCA's.
 */
public final class TextBasicColorInfo {

    private TextBasicColorInfo() {
    }

    /**
     * Returns whether the color ID is a valid named color.
     *
     * @param colorID color ID
     * @return true if valid
     */
    public static boolean isValidColorID(int colorID) {
        return GraphicsBasicColorInfo.isValidColorID(colorID);
    }
}
