package org.apache.fop.afp;

import java.awt.Color;

/**
 * Basic color information class.
 * Provides info structures used in I00 and BCC* fields of CDD/CMR structured fields.
 */
public abstract class AFPBasicColorInfo extends AFPColorInfo {
    // Possible values of IDENTIFIER subfield (value of attribute @id for basic colors described in
    // AFPC_Colour_reference)

    /** Identifier for color "Default". Not listed as XSD enumeration */
    public static final int COLOR_ID_DEFAULT = 0x00;

    /** Identifier for color "Blue" */
    public static final int COLOR_ID_BLUE = 0x01;

    /** Identifier for color "Red" */
    public static final int COLOR_ID_RED = 0x02;

    /** Identifier for color "Magenta" */
    public static final int COLOR_ID_MAGENTA = 0x03;

    /** Identifier for color "Green" */
    public static final int COLOR_ID_GREEN = 0x04;

    /** Identifier for color "Cyan" */
    public static final int COLOR_ID_CYAN = 0x05;

    /** Identifier for color "Yellow" */
    public static final int COLOR_ID_YELLOW = 0x06;

    /** Lazy initialized IDENTIFIER subfield of (I00 || BCC*) subfield */
    private Integer mColorID = null;

    /**
     * Main constructor.
     *
     * @param color Java2D AWT color
     * @param colorID IDENTIFIER code
     */
    protected AFPBasicColorInfo(Color color, int colorID) {
        super(color);
        // The ID is stored before rebuildData() so that any buildData() reading getBasicColorID()
        // sees the given value and not a derived one.
        mColorID = colorID;
        rebuildData();
    }

    /**
     * Secondary constructor.
     * Same as main constructor except that IDENTIFIER is lazy initialized.
     *
     * @param color Java2D AWT color
     */
    protected AFPBasicColorInfo(Color color) {
        super(color);
        // Nothing is built here: getData() builds the bytes on first use, and getBasicColorID()
        // derives the ID from the color on first call.
        mColorID = null;
    }

    /**
     * Check whether color is allowed for basic color (IOCA) usage.
     *
     * @param color Java2D AWT color
     * @return true if color is allowed
     */
    public static boolean isBasicColor(Color color) {
        // Alpha is masked out. Each channel must be fully off or fully on, so only eight colors
        // pass. For example 0xFF00FF passes and 0x800000 fails.
        int sRGB = color.getRGB();
        int r = sRGB & 0x00FF0000;
        int g = sRGB & 0x0000FF00;
        int b = sRGB & 0x000000FF;

        boolean basicR = (r == 0x00FF0000) || (r == 0);
        boolean basicG = (g == 0x0000FF00) || (g == 0);
        boolean basicB = (b == 0x000000FF) || (b == 0);

        return basicR && basicG && basicB;
    }

    /**
     * Returns basic color ID according to color than set in constructor.
     *
     * See 5.5 "Colour Values" in AFPC_Color_Reference.pdf for details
     *
     * @return IDENTIFIER color ID
     */
    public int getBasicColorID() {
        if (mColorID == null) {
            // Get color ID
            int sRGB = getColor().getRGB();
            // Shifting by 7, 14 and 21 brings the top bit of blue, green and red to bits 0, 1 and
            // 2. Index = R*4 + G*2 + B, so a channel counts as on at 128 or more. For example
            // 0xFF0000 gives 4, which maps to red.
            int tempB = sRGB >>> 7;
            int tempG = tempB >>> 7;
            int tempR = tempG >>> 7;

            int index = ((tempR & 4) | (tempG & 2) | (tempB & 1));

            // Adjust for AFP pecualarities
            mColorID = getBasicColorID(index);
        }
        return mColorID;
    }

    /**
     * Returns basic color ID according to AFP peculiarities
     *
     * See 5.5 "Colour Values" in AFPC_Color_Reference.pdf for details
     *
     * @param index base index
     * @return IDENTIFIER color ID
     */
    protected int getBasicColorID(int index) {
        // Black (0) and white (7) both map to Default. Any index outside 0..7 also yields 0, the
        // Default ID.
        switch (index) {
            case 1:
                return COLOR_ID_BLUE;
            case 2:
                return COLOR_ID_GREEN;
            case 3:
                return COLOR_ID_CYAN;
            case 4:
                return COLOR_ID_RED;
            case 5:
                return COLOR_ID_MAGENTA;
            case 6:
                return COLOR_ID_YELLOW;
            case 0:
            case 7:
                return COLOR_ID_DEFAULT;
            default:
                return 0;
        }
    }

    /**
     * Returns whether color ID is valid.
     *
     * @param colorID color ID
     * @return true if color ID valid.
     */
    public static boolean isValidColorID(int colorID) {
        // Valid IDs are 0 (Default) through 6 (Yellow) inclusive.
        return colorID >= COLOR_ID_DEFAULT && colorID <= COLOR_ID_YELLOW;
    }
}
