package org.apache.fop.afp.ioca;

import org.apache.fop.afp.goca.GraphicsBasicColorInfo;

/**
 * Basic (named) colors of IOCA image objects: the same standard OCA color table as GOCA's.
 */
public final class ImageBasicColorInfo {

    private ImageBasicColorInfo() {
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
