package org.apache.fop.afp;

/**
 * How {@link org.apache.fop.render.afp.AFPColorManager} converts colors: through the target
 * color profile, or into plain RGB or CMYK.
 */
public enum ColorConversionType {
    /** convert through the target color profile */
    PROFILE,
    /** convert into RGB */
    RGB,
    /** convert into CMYK */
    CMYK
}
