package org.apache.fop.afp;

import java.awt.Color;
import java.awt.color.ColorSpace;

/**
 * Extended color information class.
 * Provides info structures defined in IOCA specification. Namely:
 * - color color model
 * - color primaries
 * - colorimetric parameters
 * - encoding parameters
 * - white reference color value
 * - black reference color value
 */
public class AFPExtendedColorInfo extends AFPColorInfo {
    /** Color space identifier value for RGB color space */
    private static final byte SPACE_ID_RGB = 0x01;

    /** Color space ID for CMYK color space */
    private static final byte SPACE_ID_CMYK = 0x04;

    /**
     * Main constructor
     *
     * @param color Java2D AWT color
     */
    public AFPExtendedColorInfo(Color color) {
        super(color);
        // The data is built eagerly. buildData() only needs the color, which super() has already
        // set.
        rebuildData();
    }

    /**
     * This implementation of <code>buildData()</code> method build and
     * returns data set common for CC* and YY* extended color structured fields
     * for Java2D AWT color defined in base class.
     *
     * @return physical (bytes) representation of this color instance
     */
    @Override
    protected byte[] buildData() {
        // Complete color definition contains next parts:
        // - id (1 byte)
        // - color space (1 byte)
        // - info (1 byte)
        // - color primary definition (7 bytes)
        // - color values (variable size)

        Color color = getColor();

        ColorSpace colorSpace = color.getColorSpace();
        int spaceType = colorSpace.getType();

        // Only CMYK gets four components. RGB and every other space are written with three values.
        boolean cmyk = (spaceType == ColorSpace.TYPE_CMYK);

        // Four components for CMYK, three otherwise
        int compsNum = cmyk ? 4 : 3;

        // Get raw color values
        float[] components = color.getColorComponents(null);

        // Allocate storage for data
        byte[] data = new byte[10 + compsNum];

        // Fill the data
        data[0] = 0;                                    // id of color definition
        data[1] = cmyk ? SPACE_ID_CMYK : SPACE_ID_RGB;  // color space identifier
        data[2] = 0;                                    // color space info - reserved

        // Primary color description
        data[3] = 0;                    // index of primary color precision (reserved)
        data[4] = 0;                    // index of primary color format (reserved)
        data[5] = 0;                    // value of primary color precision (reserved)
        data[6] = 8;                    // first color primary bit size
        data[7] = 8;                    // second color primary bit size
        data[8] = 8;                    // third color primary bit size (more for CMYK)
        // Array length is 10 + components: 13 bytes for three components, 14 for CMYK. The fourth
        // size byte is 0 when there is no fourth primary.
        data[9] = (byte)(cmyk ? 8 : 0); // fourth color primary bit size (CMYK only)

        // RGB and CMYK write their own components. Other spaces (for example gray, with one
        // component) would not fill all value bytes, so they fall back to three sRGB bytes.
        if (cmyk || (spaceType == ColorSpace.TYPE_RGB)) {

            // Individual values of the primaries are encoded as 8 bit values.
            for (int i = 0; i < components.length; i++) {
                // Convert from float presentation to unsigned byte value
                int c = (int)(components[i] * 255f);
                // Floats in 0..1 are scaled and truncated: 1.0 gives 255, stored as byte 0xFF, and
                // 0.5 gives 127.
                data[i + 10] = (byte)(c);
            }
        } else {
            // Other color spaces are written as sRGB values
            data[10] = (byte) color.getRed();
            data[11] = (byte) color.getGreen();
            data[12] = (byte) color.getBlue();
        }

        return data;
    }
}
