package org.apache.fop.fonts;

/**
 * Underline values of a font independent of the size; null where the font gives none. The values
 * for a size are FontMetrics' own.
 */
public interface FontUnderlineMetrics {

    /** @return the underline position (in font units), or null */
    Integer getUnderlinePosition();

    /** @return the underline thickness (in font units), or null */
    Integer getUnderlineThickness();
}
