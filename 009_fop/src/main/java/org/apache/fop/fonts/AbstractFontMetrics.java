package org.apache.fop.fonts;

/**
 * Base of metrics objects that are no font of their own but answer for one or more fonts
 * (character mapping included).
 */
public abstract class AbstractFontMetrics extends Typeface {

    /** {@inheritDoc} */
    public String getEncodingName() {
        return null;
    }
}
