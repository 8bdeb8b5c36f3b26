package org.apache.fop.fonts;

/** Metrics that give character widths with their fractional part. */
public interface AccurateCharacterMetrics {

    /**
     * @param codepoint the character code in the font's own encoding
     * @param size the font size (in mpt)
     * @return the width (in mpt), not rounded
     */
    float getCharWidth(int codepoint, int size);
}
