package org.apache.fop.fonts;

/** Metrics that know the font's own leading. */
public interface FontMetricsLeading {

    /**
     * @param size the font size (in mpt)
     * @return the leading (in mpt), or -1 when the font gives none
     */
    int getLeading(int size);
}
