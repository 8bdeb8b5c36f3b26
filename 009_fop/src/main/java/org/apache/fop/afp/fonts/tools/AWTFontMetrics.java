/*
 * Reads metrics from an AWT font derived at 1000 points, so every AWT measurement is already in
 * units per 1000 of the font size, and scale multiplies it by the requested size. Codes go through
 * decodeChar before any glyph lookup, and mapChar goes through encodeChar, so a subclass that
 * overrides both changes the encoding in one place. Vertical values come from the line metrics of
 * a sample string. Cap and x heights come from outline bounds. No kerning is reported.
 */
package org.apache.fop.afp.fonts.tools;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.net.URI;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.fop.fonts.AbstractFontMetrics;
import org.apache.fop.fonts.AccurateCharacterMetrics;
import org.apache.fop.fonts.FontMetricsLeading;
import org.apache.fop.fonts.FontType;

/**
 * Precise font metrics read from an AWT font. Codes are turned into characters through
 * {@link #decodeChar(int)}, which subclasses with their own encoding override.
 */
public class AWTFontMetrics extends AbstractFontMetrics
        implements AccurateCharacterMetrics, FontMetricsLeading {

    /**
     * Identity transform, no antialiasing, fractional metrics on, so glyph advances keep the
     * fractional part that getCharWidth returns.
     */
    private static final FontRenderContext FRC = new FontRenderContext(null, false, true);

    /**
     * The font at 1000 points, so its values are per 1000 units of the font size. Like all FOP
     * font metrics, the values returned are these times the size (in mpt).
     */
    private final Font mFont;

    /**
     * @param awtFont the AWT font
     */
    public AWTFontMetrics(Font awtFont) {
        // At 1000 points, a glyph half an em wide has an advance of 500.
        this.mFont = awtFont.deriveFont(1000f);
    }

    /** @return the character a code stands for */
    public char decodeChar(int codepoint) {
        return (char) codepoint;
    }

    /** @return the code of a character */
    public int encodeChar(char character) {
        return character;
    }

    /**
     * Rounds to the nearest integer. For example, an ascent of 905.3 at size 12 gives 10863.6,
     * which becomes 10864.
     */
    private int scale(double value, int size) {
        return (int) Math.round(value * size);
    }

    /**
     * Ascent, descent, leading, underline and strikethrough values are all read from the metrics
     * of this sample text.
     */
    private LineMetrics lineMetrics() {
        return mFont.getLineMetrics("Hx", FRC);
    }

    /**
     * Bounds of the glyph outline in AWT coordinates, where y grows downward.
     */
    private Rectangle2D glyphBounds(char c) {
        return mFont.createGlyphVector(FRC, new char[] {c}).getOutline().getBounds2D();
    }

    public float getCharWidth(int codepoint, int size) {
        // The position after the single glyph is its advance width. For example, 556.4 at size 10
        // gives 5564.0.
        double advance = mFont.createGlyphVector(FRC, new char[] {decodeChar(codepoint)})
                .getGlyphPosition(1).getX();
        return (float) (advance * size);
    }

    public int getWidth(int codepoint, int size) {
        return Math.round(getCharWidth(codepoint, size));
    }

    public int[] getWidths() {
        // Covers codes 0 to 255 at size 1, so each entry is the per-1000 width rounded.
        int[] widths = new int[256];
        for (int i = 0; i < widths.length; i++) {
            widths[i] = getWidth(i, 1);
        }
        return widths;
    }

    public Rectangle getBoundingBox(int codepoint, int size) {
        Rectangle2D bounds = glyphBounds(decodeChar(codepoint));
        // Negating maxY flips AWT's downward y, so the rectangle's y is the glyph's lower edge
        // measured upward from the baseline.
        return new Rectangle(scale(bounds.getX(), size), scale(-bounds.getMaxY(), size),
                scale(bounds.getWidth(), size), scale(bounds.getHeight(), size));
    }

    public int getMaxAscent(int size) {
        return scale(lineMetrics().getAscent(), size);
    }

    public int getAscender(int size) {
        return getMaxAscent(size);
    }

    public int getDescender(int size) {
        // AWT gives descent as a positive distance, so it is negated to lie below the baseline.
        return scale(-lineMetrics().getDescent(), size);
    }

    public int getCapHeight(int size) {
        // The outline height of 'H' stands for the cap height, which assumes the glyph starts at
        // the baseline.
        return scale(glyphBounds('H').getHeight(), size);
    }

    public int getXHeight(int size) {
        return scale(glyphBounds('x').getHeight(), size);
    }

    public int getLeading(int size) {
        return scale(lineMetrics().getLeading(), size);
    }

    public int getUnderlinePosition(int size) {
        // AWT measures the underline offset downward, so it is negated to match the upward axis of
        // the other values.
        return scale(-lineMetrics().getUnderlineOffset(), size);
    }

    public int getUnderlineThickness(int size) {
        return scale(lineMetrics().getUnderlineThickness(), size);
    }

    public int getStrikeoutPosition(int size) {
        return scale(-lineMetrics().getStrikethroughOffset(), size);
    }

    public int getStrikeoutThickness(int size) {
        return scale(lineMetrics().getStrikethroughThickness(), size);
    }

    public char mapChar(char c) {
        // Returns the encoded code cast to a char, not the glyph itself.
        return (char) encodeChar(c);
    }

    public boolean hasChar(char c) {
        return mFont.canDisplay(c);
    }

    public URI getFontURI() {
        // The font is an in-memory AWT object, so there is no URI to report.
        return null;
    }

    public String getFontName() {
        return mFont.getFontName();
    }

    public String getFullName() {
        return mFont.getFontName();
    }

    public Set<String> getFamilyNames() {
        return Collections.singleton(mFont.getFamily());
    }

    public String getEmbedFontName() {
        return mFont.getPSName();
    }

    public FontType getFontType() {
        return FontType.OTHER;
    }

    public boolean hasKerningInfo() {
        return false;
    }

    public Map<Integer, Map<Integer, Integer>> getKerningInfo() {
        return Collections.emptyMap();
    }
}
