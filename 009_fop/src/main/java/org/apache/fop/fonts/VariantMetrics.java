package org.apache.fop.fonts;

/**
 * Metrics of a font that can answer either with its precise (design) values or with the
 * values of the font really produced for the target ("real metrics").
 */
public interface VariantMetrics extends FontMetrics {

    int getAscender(int size, boolean realMetrics);

    int getCapHeight(int size, boolean realMetrics);

    int getDescender(int size, boolean realMetrics);

    int getXHeight(int size, boolean realMetrics);

    int getWidth(int codepoint, int size, boolean realMetrics);

    /** Maps a character to the font's code at the given size (in mpt). */
    char mapChar(char c, int size);

    /** @return true if the font can show the character at the given size (in mpt) */
    boolean hasChar(char c, int size);
}
