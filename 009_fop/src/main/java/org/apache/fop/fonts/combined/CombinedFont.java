package org.apache.fop.fonts.combined;

import java.awt.Rectangle;
import java.net.URI;
import java.util.Map;
import java.util.Set;

import org.apache.fop.fonts.AbstractFontMetrics;
import org.apache.fop.fonts.AccurateCharacterMetrics;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.fonts.FontMetrics;
import org.apache.fop.fonts.FontMetricsLeading;
import org.apache.fop.fonts.FontType;
import org.apache.fop.fonts.FontUnderlineMetrics;
import org.apache.fop.fonts.Typeface;

/**
 * A font combining the metrics of a main font and an alternate (fallback) font.
 */
public final class CombinedFont extends Typeface
implements DynamicFont, FontMetricsLeading
, AccurateCharacterMetrics, FontUnderlineMetrics
{

    /**
     * Main font: the source of names, font type, encoding and underline values, and the first
     * choice for metrics.
     */
    private final Typeface mMainFont;
    private final Typeface mAlternateFont;
    /**
     * Built from the two Typeface objects themselves. It answers size, width and leading queries.
     */
    private final CombinedMetrics mPreciseMetrics;
    /**
     * Built from the two Typeface objects too, as FOP 2.12's Typeface has no target-specific
     * metrics. It answers mapChar and hasChar, and is what getTargetSpecificMetrics returns.
     */
    private final CombinedMetrics mNativeMetrics;

    /**
     * Creates a combined font.
     * @param mainFont The main font to use for character metrics etc.
     * @param alternateFont The alternate font to use for metrics 
     */
    public CombinedFont(Typeface mainFont, Typeface alternateFont) {
        this.mMainFont = mainFont;
        this.mAlternateFont = alternateFont;
        // Both metrics objects take names and font type from the main font, so the combined font
        // always describes itself as the main font.
        this.mPreciseMetrics = new CombinedMetrics(
                mainFont, mainFont, alternateFont);
        this.mNativeMetrics = new CombinedMetrics(
                mainFont, mainFont, alternateFont);
    }

    @Override
    public String getFontName() {
        return this.mMainFont.getFontName();
    }

    @Override
    public String getFullName() {
        return this.mMainFont.getFullName();
    }

    @Override
    public Set getFamilyNames() {
        return this.mMainFont.getFamilyNames();
    }
    
    @Override
    public String getEmbedFontName() {
        return this.mMainFont.getEmbedFontName();
    }

    @Override
    public FontType getFontType() {
        return this.mMainFont.getFontType();
    }

    @Override
    public boolean hasKerningInfo() {
        // CombinedMetrics never reports kerning, so this is always false whatever either font
        // provides.
        return this.mPreciseMetrics.hasKerningInfo();
    }

    @Override
    public Map getKerningInfo() {
        // Always null, consistent with hasKerningInfo returning false.
        return this.mPreciseMetrics.getKerningInfo();
    }

    @Override
    public int getAscender(int size) {
        return this.mPreciseMetrics.getAscender(size);
    }

    @Override
    public int getCapHeight(int size) {
        return this.mPreciseMetrics.getCapHeight(size);
    }

    @Override
    public int getDescender(int size) {
        return this.mPreciseMetrics.getDescender(size);
    }

    @Override
    public int getXHeight(int size) {
        return this.mPreciseMetrics.getXHeight(size);
    }

    @Override
    public int getWidth(int index, int size) {
        return this.mPreciseMetrics.getWidth(index, size);
    }

    @Override
    public String getEncodingName() {
        return this.mMainFont.getEncodingName();
    }

    @Override
    public char mapChar(char c) {
        // CombinedMetrics.mapChar returns the character unchanged. Mapping to each font's own
        // codes happens per font when widths are looked up.
        return this.mNativeMetrics.mapChar(c);
    }

    @Override
    public boolean hasChar(char c) {
        // True if either the main or the alternate font has the character.
        return this.mNativeMetrics.hasChar(c);
    }

    @Override
    public URI getFontURI() {
        return this.mMainFont.getFontURI();
    }

    @Override
    public int[] getWidths() {
        return this.mMainFont.getWidths();
    }

    @Override
    public Rectangle getBoundingBox(int index, int size) {
        return this.mPreciseMetrics.getBoundingBox(index, size);
    }

    @Override
    public int getStrikeoutPosition(int size) {
        return this.mMainFont.getStrikeoutPosition(size);
    }

    @Override
    public int getStrikeoutThickness(int size) {
        return this.mMainFont.getStrikeoutThickness(size);
    }

    public FontMetrics getTargetSpecificMetrics() {
        return this.mNativeMetrics;
    }

    @Override
    public int getLeading(int size) {
        return this.mPreciseMetrics.getLeading(size);
    }

    @Override
    public void setFontInfo(FontInfo fontInfo) {
        // Only parts implementing DynamicFont receive the FontInfo. The alternate font gets it
        // before the main font.
        if (this.mAlternateFont instanceof DynamicFont) {
            ((DynamicFont) this.mAlternateFont).setFontInfo(fontInfo);
        }
        if (this.mMainFont instanceof DynamicFont) {
            ((DynamicFont) this.mMainFont).setFontInfo(fontInfo);
        }
    }

    /**
     * Extracts and returns the main font from the parameter if it is a combined metrics object or
     * the font itself if is not.
     * 
     * @return the extracted main font
     */
    public static Typeface extractMainFont(Typeface typeface) {
        // A null argument is not a CombinedFont, so it is returned as is.
        return (typeface instanceof CombinedFont)
            ? ((CombinedFont) typeface).mMainFont
            : typeface;
    }

    /**
     * Extracts and returns the alternate font from the parameter if it is a combined metrics
     * object or <code>null</code> if is not.
     * 
     * @return the extracted alternate font
     */
    public static Typeface extractAlternateFont(Typeface typeface) {
        // Null for every argument that is not a CombinedFont, including null.
        return (typeface instanceof CombinedFont)
            ? ((CombinedFont) typeface).mAlternateFont
            : null;
    }
        
    /**
     * Checks whether the parameter is a combined metrics object
     * @return <code>true</code> if and only if the parameter is a combined metrics object
     */
    public static boolean isCombinedMetrics(FontMetrics metrics) {
        // Also matches the object returned by getTargetSpecificMetrics, which is a CombinedMetrics
        // rather than a CombinedFont.
        return metrics instanceof CombinedFont || metrics instanceof CombinedMetrics;
    }

    /**
     * Extracts and returns the main metrics from the parameter if it is a (target specific) 
     * combined metrics object or the metrics itself if is not.
     * 
     * @return the extracted main metrics
     */
    public static FontMetrics extractMainMetrics(FontMetrics metrics) {
        if (metrics instanceof CombinedFont) {
            return ((CombinedFont) metrics).mMainFont;
        } else if (metrics instanceof CombinedMetrics) {
            // For the target-specific object this is the main font itself, as it is built from
            // the fonts.
            return ((CombinedMetrics) metrics).mPrimaryMetrics; 
        } else {
            return metrics;
        }
    }

    /**
     * Extracts and returns the alternate metrics from the parameter if it is a (target specific) 
     * combined metrics object or <code>null</code> if is not.
     * 
     * @return the extracted alternate metrics
     */
    public static FontMetrics extractAlternateMetrics(FontMetrics metrics) {
        if (metrics instanceof CombinedFont) {
            return ((CombinedFont) metrics).mAlternateFont;
        } else if (metrics instanceof CombinedMetrics) {
            // For the target-specific object this is the alternate font itself.
            return ((CombinedMetrics) metrics).mSecondaryMetrics; 
        } else {
            return null;
        }
    }

    /**
     * Class representing the combined metrics information.
     */
    private static class CombinedMetrics extends AbstractFontMetrics {
        
        private final FontMetrics mDescriptionFont;
        private final Typeface mPrimaryMetrics;
        private final Typeface mSecondaryMetrics;

        public CombinedMetrics(FontMetrics descriptionFont, Typeface primaryMetrics
                             , Typeface secondaryMetrics) {
            this.mDescriptionFont = descriptionFont;
            this.mPrimaryMetrics = primaryMetrics;
            this.mSecondaryMetrics = secondaryMetrics;
        }

        @Override
        public String getFontName() {
            return this.mDescriptionFont.getFontName();
        }

        @Override
        public String getFullName() {
            return this.mDescriptionFont.getFullName();
        }

        @Override
        public Set getFamilyNames() {
            return this.mDescriptionFont.getFamilyNames();
        }

        @Override
        public String getEmbedFontName() {
            return this.mDescriptionFont.getEmbedFontName();
        }

        @Override
        public FontType getFontType() {
            return this.mDescriptionFont.getFontType();
        }

        @Override
        public int getMaxAscent(int size) {
            // Taking the larger ascent leaves room for glyphs drawn from either font.
            return Math.max(this.mPrimaryMetrics.getMaxAscent(size), 
                    this.mSecondaryMetrics.getMaxAscent(size));
        }

        @Override
        public int getAscender(int size) {
            // Ascender and descender come from the primary metrics only, with no fallback.
            return this.mPrimaryMetrics.getAscender(size);
        }

        @Override
        public int getCapHeight(int size) {
            int value = this.mPrimaryMetrics.getCapHeight(size);
            // Zero or below counts as not available. The secondary value is then returned even if
            // it is also zero or below.
            if (value <= 0) {
                value = this.mSecondaryMetrics.getCapHeight(size);
            }
            return value;
        }

        @Override
        public int getDescender(int size) {
            return this.mPrimaryMetrics.getDescender(size);
        }

        @Override
        public int getXHeight(int size) {
            int value = this.mPrimaryMetrics.getXHeight(size);
            // Same fallback rule as getCapHeight.
            if (value <= 0) {
                value = this.mSecondaryMetrics.getXHeight(size);
            }
            return value;
        }

        @Override
        public int getWidth(int codepoint, int size) {
            // Given codepoint is in native library encoded
            char c = mapCharBack((char) codepoint);
            // c is a char, so this calls the char overload, not this method again. Making c an int
            // would recurse without end. The cast keeps only the low 16 bits of the codepoint.
            return getWidth(c, size);
        }

        /** Return width from a specific font metrics */
        private static int getWidth(char c, int fontSize, Typeface metrics) {
            // The font first maps the character to its own code, then looks up the width of
            // that code.
            int codepoint = metrics.mapChar(c);
            return metrics.getWidth(codepoint, fontSize);
        }

        /** Return character width from a specific font metrics */
        private static float getCharWidth(char c, int size, Typeface metrics) {
            int codepoint = metrics.mapChar(c);
            // Fractional width when the font offers it, otherwise the integer width widened to
            // float.
            return metrics instanceof AccurateCharacterMetrics
                    ? ((AccurateCharacterMetrics) metrics).getCharWidth(codepoint, size)
                    : metrics.getWidth(codepoint, size);
        }

        /** {@inheritDoc} */
        public int getWidth(char c, int size) {
            // The secondary metrics are used without a hasChar check. A character missing in both
            // fonts gets whatever width the secondary returns.
            if (this.mPrimaryMetrics.hasChar(c)) {
                return getWidth(c, size, this.mPrimaryMetrics);
            } else {
                return getWidth(c, size, this.mSecondaryMetrics);
            }
        }

        /** {@inheritDoc} */
        public float getCharWidth(int codepoint, int size) {
            // Given codepoint is in native library encoded
            char character = mapCharBack((char) codepoint);
            return getCharWidth(character, size);
        }

        /** {@inheritDoc} */
        public float getCharWidth(char character, int size) {
            // This method is supported also for a plain font
            if (this.mPrimaryMetrics.hasChar(character)) {
                return getCharWidth(character, size, this.mPrimaryMetrics);
            } else {
                return getCharWidth(character, size, this.mSecondaryMetrics);
            }
        }

        @Override
        public boolean hasKerningInfo() {
            return false;
        }

        @Override
        public Map getKerningInfo() {
            return null;
        }

        @Override
        public boolean hasChar(char c) {
            return this.mPrimaryMetrics.hasChar(c)
                    || this.mSecondaryMetrics.hasChar(c);
        }

        @Override
        public char mapChar(char c) {
            // Characters pass through unchanged, and mapCharBack must stay its inverse so that the
            // getWidth(int) and getCharWidth(int) lookups see the original character.
            return c;
        }

        /** {@inheritDoc} */
        public char mapCharBack(char character) {
            return character; 
        }

        @Override
        public URI getFontURI() {
            return this.mDescriptionFont.getFontURI();
        }

        @Override
        public int[] getWidths() {
            return this.mPrimaryMetrics.getWidths();
        }

        @Override
        public Rectangle getBoundingBox(int codepoint, int size) {
            // Like getWidth: the box comes from the font that has the character.
            char c = mapCharBack((char) codepoint);
            Typeface metrics = this.mPrimaryMetrics.hasChar(c)
                    ? this.mPrimaryMetrics : this.mSecondaryMetrics;
            return metrics.getBoundingBox(metrics.mapChar(c), size);
        }

        @Override
        public int getUnderlinePosition(int size) {
            return this.mPrimaryMetrics.getUnderlinePosition(size);
        }

        @Override
        public int getUnderlineThickness(int size) {
            return this.mPrimaryMetrics.getUnderlineThickness(size);
        }

        @Override
        public int getStrikeoutPosition(int size) {
            return this.mPrimaryMetrics.getStrikeoutPosition(size);
        }

        @Override
        public int getStrikeoutThickness(int size) {
            return this.mPrimaryMetrics.getStrikeoutThickness(size);
        }

        public int getLeading(int size) {
            int result;
            // A primary value above -1 wins. The assignment in the condition runs only when the
            // primary implements FontMetricsLeading. Otherwise the secondary value is returned
            // unchecked. -1 means neither font supplies leading.
            if (this.mPrimaryMetrics instanceof FontMetricsLeading
                    && (result = ((FontMetricsLeading) this.mPrimaryMetrics).getLeading(size))
                        > -1) {
                return result;
            } else if (this.mSecondaryMetrics instanceof FontMetricsLeading) {
                return ((FontMetricsLeading) this.mSecondaryMetrics).getLeading(size);
            } else {
                return -1;
            }
        }
    }

    /** {@inheritDoc} */
    public float getCharWidth(int index, int size) {
        // mapCharBack is the identity, so index is treated as a character.
        return this.mPreciseMetrics.getCharWidth(index, size);
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("combined font: main = ")
            .append(this.mMainFont == null ? "none" : this.mMainFont.toString())
            .append(", alternate = ")
            .append(this.mAlternateFont == null ? "none" : this.mAlternateFont.toString());
        return result.toString();
    }

    /** {@inheritDoc} */
    public Integer getUnderlinePosition() {
        // The main font comes first. If it returns null or has no underline metrics, the alternate
        // font is used. The result is null if neither supplies a value. getUnderlineThickness()
        // follows the same rule; the values for a size are FontMetrics' own, which every font
        // gives, so they come from the main font.
        Integer pos = (this.mMainFont instanceof FontUnderlineMetrics)
                ? ((FontUnderlineMetrics) this.mMainFont).getUnderlinePosition() 
                : null;
        if (pos == null) {
            pos = (this.mAlternateFont instanceof FontUnderlineMetrics)
                    ? ((FontUnderlineMetrics) this.mAlternateFont).getUnderlinePosition() 
                    : null;
        }
        return pos;
    }

    /** {@inheritDoc} */
    public int getUnderlinePosition(int size) {
        return this.mMainFont.getUnderlinePosition(size);
    }

    /** {@inheritDoc} */
    public Integer getUnderlineThickness() {
        Integer pos = (this.mMainFont instanceof FontUnderlineMetrics)
                ? ((FontUnderlineMetrics) this.mMainFont).getUnderlineThickness() 
                : null;
        if (pos == null) {
            pos = (this.mAlternateFont instanceof FontUnderlineMetrics)
                    ? ((FontUnderlineMetrics) this.mAlternateFont).getUnderlineThickness() 
                    : null;
        }
        return pos;
    }

    /** {@inheritDoc} */
    public int getUnderlineThickness(int size) {
        return this.mMainFont.getUnderlineThickness(size);
    }
}
