/*
 * Answers every FontMetrics query by forwarding it to one VariantMetrics object, and holds no
 * state beyond that reference. Ascender, cap height, descender, x height and width call the
 * variant's overloads with an extra true argument. All other queries are passed through unchanged.
 * getMaxAscent is routed through getAscender, so it takes the same flagged path.
 */
package org.apache.fop.fonts;

import java.awt.Rectangle;
import java.net.URI;
import java.util.Map;
import java.util.Set;

/**
 * The metrics of the font a dynamic font really produces for the target: the sizes come from
 * the font's real metrics, everything else from the font itself.
 */
public class DynamicFontMetrics implements FontMetrics {

    private final VariantMetrics mFont;

    /**
     * @param font the dynamic font
     */
    public DynamicFontMetrics(VariantMetrics font) {
        this.mFont = font;
    }

    /**
     * The true argument selects the variant's real-metrics answer for this size.
     */
    public int getAscender(int size) {
        return mFont.getAscender(size, true);
    }

    public int getCapHeight(int size) {
        return mFont.getCapHeight(size, true);
    }

    public int getDescender(int size) {
        return mFont.getDescender(size, true);
    }

    public int getXHeight(int size) {
        return mFont.getXHeight(size, true);
    }

    public int getWidth(int codepoint, int size) {
        return mFont.getWidth(codepoint, size, true);
    }

    public int getMaxAscent(int size) {
        // Max ascent is taken to be the ascender, so it inherits the true flag.
        return getAscender(size);
    }

    public URI getFontURI() {
        return mFont.getFontURI();
    }

    public String getFontName() {
        return mFont.getFontName();
    }

    public String getFullName() {
        return mFont.getFullName();
    }

    public Set<String> getFamilyNames() {
        return mFont.getFamilyNames();
    }

    public String getEmbedFontName() {
        return mFont.getEmbedFontName();
    }

    public FontType getFontType() {
        return mFont.getFontType();
    }

    public int[] getWidths() {
        return mFont.getWidths();
    }

    /**
     * The index is forwarded as given, without any code-to-glyph mapping here.
     */
    public Rectangle getBoundingBox(int glyphIndex, int size) {
        return mFont.getBoundingBox(glyphIndex, size);
    }

    public boolean hasKerningInfo() {
        return mFont.hasKerningInfo();
    }

    public Map<Integer, Map<Integer, Integer>> getKerningInfo() {
        return mFont.getKerningInfo();
    }

    /**
     * Underline and strikeout values have no flagged overload, so they come straight from the
     * variant.
     */
    public int getUnderlinePosition(int size) {
        return mFont.getUnderlinePosition(size);
    }

    public int getUnderlineThickness(int size) {
        return mFont.getUnderlineThickness(size);
    }

    public int getStrikeoutPosition(int size) {
        return mFont.getStrikeoutPosition(size);
    }

    public int getStrikeoutThickness(int size) {
        return mFont.getStrikeoutThickness(size);
    }

    public boolean hasFeature(int tableType, String script, String language, String feature) {
        return mFont.hasFeature(tableType, script, language, feature);
    }

    public boolean isMultiByte() {
        return mFont.isMultiByte();
    }
}
