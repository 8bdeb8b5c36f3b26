package org.apache.fop.afp.goca;

import org.apache.fop.afp.AFPBasicColorInfo;

/**
 * Basic (named) colors of GOCA graphics objects.
 */
public final class GraphicsBasicColorInfo {

    /** Highest named color value of the standard OCA color table (0x10 = brown). */
    private static final int MAX_NAMED_COLOR_ID = 0x10;

    private GraphicsBasicColorInfo() {
    }

    /**
     * Returns whether the color ID is a valid GOCA named color.
     *
     * @param colorID color ID
     * @return true if valid
     */
    public static boolean isValidColorID(int colorID) {
        return AFPBasicColorInfo.isValidColorID(colorID)
                || (colorID > AFPBasicColorInfo.COLOR_ID_YELLOW && colorID <= MAX_NAMED_COLOR_ID);
    }
}
