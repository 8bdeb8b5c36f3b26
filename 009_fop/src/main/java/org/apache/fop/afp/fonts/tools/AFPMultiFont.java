package org.apache.fop.afp.fonts.tools;

import java.awt.Font;
import java.awt.Rectangle;
import java.net.URI;
import java.util.Map;
import java.util.Set;

import org.apache.fop.fonts.AccurateCharacterMetrics;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.fonts.FontMetrics;
import org.apache.fop.fonts.FontMetricsLeading;
import org.apache.fop.fonts.FontType;
import org.apache.fop.fonts.FontUnderlineMetrics;
import org.apache.fop.fonts.ResetableFont;
import org.apache.fop.fonts.Typeface;
import org.apache.fop.fonts.VariantMetrics;
import org.apache.fop.fonts.combined.DynamicFont;
import org.apache.fop.fonts.exceptions.FontCapacityConsumedException;
import org.apache.fop.render.java2d.FontMetricsMapper;
import org.apache.xmlgraphics.fonts.ConversionTable;

/**
 * A wrapper for AFPDynamicFont that spreads characters over several sub fonts.
 * <p/>
 * Each sub font is an AFPDynamicFont. When the current sub font has no room for
 * a new character, a new sub font is derived from the main font and becomes current.
 * Metrics not tied to a single character are taken from the main font.
 */
public final class AFPMultiFont extends Typeface
        implements VariantMetrics,
        FontMetricsMapper,
        FontMetricsLeading,
        AccurateCharacterMetrics,
        DynamicFont,
        ResetableFont,
        FontUnderlineMetrics {

    // Keeps track of the sub font each character belongs to
    private ConversionTable<AFPDynamicFont> mSubFontsByChar = null;

    private AFPDynamicFont[] mSubFontsAll = null;

    // Reference to the main font
    private AFPDynamicFont mMainFont = null;

    // Associated AWT font
    private Font mAWTFont = null;

    // Font data cache
    private FontDataCachesHolder.FontDataCache mDataCache = null;

    // Reference to the latest sub font
    private AFPDynamicFont mCurrentFont = null;

    /**
     * Constructs new AFPMultiFont object
     *
     * @param fontName       Name of the font
     * @param awtFont        Local Java font
     * @param fontInfo       Current font info
     * @param technology     Font patterns technology to use
     * @param ttfFontMetrics TTF metrics object
     * @param dataCache      Font data cache to use
     */
    public AFPMultiFont(String fontName,
                        Font awtFont,
                        FontInfo fontInfo,
                        FontPatterns.Technology technology,
                        FontMetrics ttfFontMetrics,
                        FontDataCachesHolder.FontDataCache dataCache) {
        this(new AFPDynamicFont(fontName, awtFont, fontInfo, technology, ttfFontMetrics, dataCache), awtFont);
    }

    /**
     * Constructs new AFPMultiFont object from dynamic font information.
     *
     * @param fontInfo       Dynamic font information
     * @param ttfFontMetrics TTF metrics object
     * @param dataCache      Font data cache to use
     */
    public AFPMultiFont(AFPDynamicFont.DynamicFontInfo fontInfo,
                        FontMetrics ttfFontMetrics,
                        FontDataCachesHolder.FontDataCache dataCache) {
        this(new AFPDynamicFont(fontInfo, ttfFontMetrics, dataCache), fontInfo.getAWTFont());
    }

    /**
     * The class basic initialization method
     * @param afpFont Main font
     * @param awtFont Associated AWT font
     */
    private AFPMultiFont(AFPDynamicFont afpFont, Font awtFont) {
        mSubFontsByChar = new ConversionTable<AFPDynamicFont>();

        // main font
        mMainFont = afpFont;

        // current font starts as the main font
        mCurrentFont = afpFont;
        // The main font is always at index 0, so codes whose upper bits are zero map back to it.
        mSubFontsAll = new AFPDynamicFont[]{afpFont};

        // associated AWT Font
        mAWTFont = awtFont;

        // associated data cache
        mDataCache = afpFont.getDataCache();

        // Add Space char in default font group
        char spaceChar = mMainFont.getCodePage().getSpaceCharacter();

        // The space is encoded by the main font directly, without the sub font ID bits that
        // encodeChar adds. Placing it first means it always belongs to the main font.
        int spaceCode = mCurrentFont.encodeChar(spaceChar);

        addCharToCurrent(spaceChar, spaceCode);
    }

    /**
     * Get sub font for a character, adding the character to a sub font when needed
     *
     * @param character    Character to extract the sub font for.
     * @return Return the sub font for the given character, or null if it cannot be displayed.
     */
    public AFPDynamicFont getSubFont(char character) {

        // A character already placed keeps its sub font, so repeated calls never create another
        // sub font for it.
        AFPDynamicFont font = mSubFontsByChar.get(character);
        if (font != null) {

            // Return Font
            return font;
        }

        // Font not found

        boolean canDisplayByDefault = mAWTFont.canDisplay(character);
        // Characters the AWT font cannot display are not recorded, so every call for them repeats
        // this check and returns null.
        if (!canDisplayByDefault) {

            // Character cannot be displayed by the AWT font
            return null;
        }

        // The character is tried in the current sub font first. When that sub font is full,
        // exactly one new sub font is derived from the main font and the character is retried
        // once; a second FontCapacityConsumedException propagates to the caller.
        try {

            // final result mapping
            int code = encodeChar(character);

            addCharToCurrent(character, code);

        } catch (FontCapacityConsumedException except) {

            // The current sub font is full, so create a new sub font
            // derived from the main font
            mCurrentFont = new AFPDynamicFont(mMainFont, mDataCache, mSubFontsAll.length);
            // The length passed to the new sub font before this append equals the index the new
            // sub font gets in mSubFontsAll.
            addNewCurrent();

            // final result mapping
            int code = encodeChar(character);

            addCharToCurrent(character, code);

        }

        return mCurrentFont;
    }

    /**
     * Get sub font for a mapped character code
     *
     * @param code Mapped character code to extract the sub font for.
     * @return Return the sub font for the given code, or null if none.
     */
    public AFPDynamicFont getSubFont(int code) {

        // The sub font index comes from the bits above the low byte. Example: code 0x0241 selects
        // mSubFontsAll[2]. A negative code or an index past the end gives null.
        int fontID = code >> 8;

        return ((fontID >= 0) && (fontID < mSubFontsAll.length)) ? mSubFontsAll[fontID] : null;
    }

    /**
     * Internal utility function used to encode a character with the current sub font.
     *
     * @param character Character to encode.
     * @return Return the character encoded into a character code
     */
    private int encodeChar(char character) {

        // The sub font ID is placed from bit 8 upward, where getSubFont(int) reads it. Example: ID 1
        // with code 0x41 gives 0x141.
        int code = mCurrentFont.encodeChar(character);

        // Put the sub font ID into the upper bits of the code
        return mCurrentFont.getAdditionalID() << 8 | code;
    }

    /**
     * Associate a character with the current sub font
     *
     * @param character         Character to add
     * @param code              Character associated code
     */
    private void addCharToCurrent(char character, int code) {

        // Records the current sub font as the owner of the character for later lookups in
        // getSubFont(char).
        mSubFontsByChar.put(character, mCurrentFont);
    }

    /**
     * Append the current sub font to the list of all sub fonts
     */
    private void addNewCurrent() {
        // The array grows by exactly one slot for each new sub font, and existing entries keep
        // their indexes.
        AFPDynamicFont[] newAll = new AFPDynamicFont[mSubFontsAll.length + 1];
        System.arraycopy(mSubFontsAll, 0, newAll, 0, mSubFontsAll.length);
        newAll[mSubFontsAll.length] = mCurrentFont;
        mSubFontsAll = newAll;
    }

    /**
     * {@inheritDoc}
     */
    public String getFontName() {
        return mMainFont.getFontName();
    }

    /**
     * {@inheritDoc}
     */
    public String getFullName() {
        return mMainFont.getFullName();
    }

    /**
     * {@inheritDoc}
     */
    public Set getFamilyNames() {
        return mMainFont.getFamilyNames();
    }

    /**
     * {@inheritDoc}
     */
    public String getEmbedFontName() {
        return mMainFont.getEmbedFontName();
    }

    /**
     * {@inheritDoc}
     */
    public FontType getFontType() {
        return mMainFont.getFontType();
    }

    /**
     * Set the font info
     *
     * @param fontInfo Font info to set.
     */
    @Override
    public void setFontInfo(FontInfo fontInfo) {
        // This reaches only the sub fonts that exist now; sub fonts created later do not get this
        // font info from here.
        for (AFPDynamicFont font : mSubFontsAll) {
            font.setFontInfo(fontInfo);
        }
    }

    /**
     * For multi fonts it will return the list of all sub fonts associated
     * with the given font.
     * @param typeface Font to extract the sub font(s) from.
     * @return Return an array of Typeface fonts to be embedded
     */
    public static Typeface[] extractSubFonts(Typeface typeface) {

        Typeface[] fonts;

        if (typeface instanceof AFPMultiFont) {

            // The internal array itself is returned, not a copy, so changes made by the caller
            // reach this font.
            fonts = ((AFPMultiFont) typeface).mSubFontsAll;

        } else {

            // return typeface itself as single font
            fonts = new Typeface[]{typeface};
        }

        return fonts;
    }

    /**
     * {@inheritDoc}
     */
    public int getAscender(int size) {
        // Metrics that are not tied to one character come from the main font only.
        return mMainFont.getAscender(size);
    }

    public int getMaxAscent(int size) {
        return mMainFont.getMaxAscent(size);
    }

    public int getStrikeoutPosition(int size) {
        return mMainFont.getStrikeoutPosition(size);
    }

    public int getStrikeoutThickness(int size) {
        return mMainFont.getStrikeoutThickness(size);
    }

    public URI getFontURI() {
        return mMainFont.getFontURI();
    }

    public int[] getWidths() {
        return mMainFont.getWidths();
    }

    public Rectangle getBoundingBox(int code, int size) {
        AFPDynamicFont font = getSubFont(code);
        return font == null ? null : font.getBoundingBox(code & 0xFF, size);
    }

    /**
     * {@inheritDoc}
     */
    public int getCapHeight(int size) {
        return mMainFont.getCapHeight(size);
    }

    /**
     * {@inheritDoc}
     */
    public int getDescender(int size) {
        return mMainFont.getDescender(size);
    }

    /**
     * {@inheritDoc}
     */
    public int getXHeight(int size) {
        return mMainFont.getXHeight(size);
    }

    /**
     * {@inheritDoc}
     */
    public int getWidth(int code, int size) {

        AFPDynamicFont font = getSubFont(code);
        // Only the low byte is passed on to the sub font. Example: 0x0241 becomes 0x41.
        code &= 0xFF;

        return font == null ? -1 : font.getWidth(code, size);
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasKerningInfo() {
        return mMainFont.hasKerningInfo();
    }

    /**
     * {@inheritDoc}
     */
    public Map getKerningInfo() {
        return mMainFont.getKerningInfo();
    }

    /**
     * {@inheritDoc}
     */
    public float getCharWidth(int code, int size) {
        // The code is expected in the packed form that getWidth(int, int) splits into a sub font
        // index and a low byte.
        return getWidth(code, size);
    }

    /**
     * Get the width of a character, or -1 if it cannot be displayed.
     */
    public float getCharWidth(char character, int size) {

        AFPDynamicFont font = getSubFont(character);

        return font == null ? -1 : font.getCharWidth(font.mapChar(character, size), size);
    }

    /**
     * {@inheritDoc}
     */
    public int getLeading(int size) {
        return mMainFont.getLeading(size);
    }

    /**
     * {@inheritDoc}
     */
    public Font getFont(int size) {
        return mMainFont.getFont(size);
    }

    /**
     * {@inheritDoc}
     */
    public int getAscender(int size, boolean realMetric) {
        return mMainFont.getAscender(size, realMetric);
    }

    /**
     * {@inheritDoc}
     */
    public int getCapHeight(int size, boolean realMetric) {
        return mMainFont.getCapHeight(size, realMetric);
    }

    /**
     * {@inheritDoc}
     */
    public int getDescender(int size, boolean realMetric) {
        return mMainFont.getDescender(size, realMetric);
    }

    /**
     * {@inheritDoc}
     */
    public int getXHeight(int size, boolean realMetric) {
        return mMainFont.getXHeight(size, realMetric);
    }

    /**
     * {@inheritDoc}
     */
    public int getWidth(int code, int size, boolean realMetric) {

        AFPDynamicFont font = getSubFont(code);
        code &= 0xFF;

        return font == null ? -1 : font.getWidth(code, size, realMetric);
    }

    /**
     * {@inheritDoc}
     */
    public String getEncodingName() {
        // This always throws, because the sub fonts do not share a single encoding.
        throw new UnsupportedOperationException("AFP Multi-font doesn't use any single encoding.");
    }

    /**
     * {@inheritDoc}
     */
    public char mapChar(char character, int size) {

        // Like hasChar and getCharWidth(char), this can place the character in a sub font as a
        // side effect. A character that cannot be displayed is returned unchanged.
        AFPDynamicFont font = getSubFont(character);

        // sub font ID in the upper bits, sub font character code in the lower bits
        return font == null ? character : (char)
                (((font.getAdditionalID() << 8) | font.mapChar(character, size)));
    }

    @Override
    public char mapChar(char character) {
        return mapChar(character, 0);
    }

    @Override
    public boolean hasChar(char character) {
        return hasChar(character, 0);
    }

    /**
     * {@inheritDoc}
     */
    public boolean hasChar(char character, int size) {
        // This is not a pure query: a displayable character not seen before is added to a sub font
        // here.
        AFPDynamicFont font = getSubFont(character);
        return font != null;
    }

    /**
     * Reset font information to initial state
     */
    public void reset() {

        // Reset all sub fonts
        for (AFPDynamicFont font : mSubFontsAll) {
            // Every sub font is reset, then all derived sub fonts are dropped and only the main
            // font is kept. The space is placed in it again, as in the constructor.
            font.reset();
        }

        // Reset map of characters
        mSubFontsByChar = new ConversionTable<AFPDynamicFont>();

        // keep only the main font
        mSubFontsAll = new AFPDynamicFont[]{mMainFont};

        // Switch to main font
        mCurrentFont = mMainFont;

        // Add Space char in default font group
        char spaceChar = mMainFont.getCodePage().getSpaceCharacter();

        int spaceCode = mCurrentFont.encodeChar(spaceChar);

        addCharToCurrent(spaceChar, spaceCode);
    }

    /**
     * Set whether all sub fonts are embeddable.
     */
    public void setEmbeddable(boolean isEmbeddable) {

        // This reaches only the sub fonts that exist now; sub fonts created later do not get this
        // setting from here.
        for (AFPDynamicFont font : mSubFontsAll) {
            font.setEmbeddable(isEmbeddable);
        }
    }

    /**
     * {@inheritDoc}
     */
    public Integer getUnderlinePosition() {
        // The sub fonts give their underline for a size only.
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public int getUnderlinePosition(int size) {
        return mMainFont.getUnderlinePosition(size);
    }

    /**
     * {@inheritDoc}
     */
    public Integer getUnderlineThickness() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    public int getUnderlineThickness(int size) {
        return mMainFont.getUnderlineThickness(size);
    }

}
