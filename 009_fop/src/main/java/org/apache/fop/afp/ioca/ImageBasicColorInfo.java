package org.apache.fop.afp.ioca;

import org.apache.fop.afp.AFPBasicColorInfo;

/**
 * Basic (named) colors of IOCA image objects.
 */
public final class ImageBasicColorInfo {

    /** Highest named color value of the standard OCA color table (0x10 = brown). */
    private static final int MAX_NAMED_COLOR_ID = 0x10;

    private ImageBasicColorInfo() {
    }

    /**
     * Returns whether the color ID is a valid IOCA named color.
     *
     * @param colorID color ID
     * @return true if valid
     */
    public static boolean isValidColorID(int colorID) {
        return AFPBasicColorInfo.isValidColorID(colorID)
                || (colorID > AFPBasicColorInfo.COLOR_ID_YELLOW && colorID <= MAX_NAMED_COLOR_ID);
    }
}
