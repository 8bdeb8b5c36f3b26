package org.apache.fop.afp.fonts.tools;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.nio.charset.CharacterCodingException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.fop.afp.fonts.ConversionTable;
import org.apache.fop.afp.fonts.RasterFont;
import org.apache.fop.fonts.AccurateCharacterMetrics;
import org.apache.fop.fonts.DynamicFontMetrics;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.fonts.FontMetrics;
import org.apache.fop.fonts.FontMetricsLeading;
import org.apache.fop.fonts.ResetableFont;
import org.apache.fop.fonts.Typeface;
import org.apache.fop.fonts.VariantMetrics;
import org.apache.fop.fonts.combined.DynamicFont;
import org.apache.fop.fonts.exceptions.FontCapacityConsumedException;
import org.apache.fop.fonts.exceptions.FontRuntimeException;
import org.apache.fop.render.java2d.FontMetricsMapper;

/**
 * Information necessary to embed AFP character sets in an AFP document.
 */
public class AFPDynamicFont extends RasterFont implements VariantMetrics,
    FontMetricsMapper, DynamicFont, FontMetricsLeading, AccurateCharacterMetrics, ResetableFont {

    /** Fake font size used to store scalable fonts */
    private static final Integer SIZE_SCALABLE = Integer.valueOf(0);

    /** Private-use character (U+E800) used as a starting point when searching for a space substitute */
    private static final char SPACE_SUBSTITUTE = 0xE800;

    /** Numbers the generated code pages and character sets, so their names stay unique */
    private static final AtomicInteger RESOURCE_COUNTER = new AtomicInteger();

    /** Technology used in this font (scalable, raster) */
    private final FontPatterns.Technology mTechnology;

    /** Character set for each font size that was used with the font */
    private HashMap<Integer, DynamicCharacterSet> mCharacterSets = null;

    /** The metrics that cares about precise values but are not very cheap to construct */
    private FontMetrics mPreciseMetrics = null;

    /** AFP-target-specific metrics */
    private FontMetrics mNativeMetrics = null;

    /** The AWT font */
    private Font mFont = null;

    /** The font info the font is used with */
    private FontInfo mFontInfo = null;

    /** Code-page implicitly associated with the font */
    private DynamicCodePage mCodePage = null;

    /** A main table to encode characters into codepoints*/
    private ConversionTable mEncodeTable = new DynamicConversionTable();

    /** The main table to decode codepoints into characters */
    private char[] mDecodeTable = new char[256];

    /** A special cache designed for quick filtering out the invalid characters */
    private CanDisplayCache mCanDisplayCache = null;

    /** Font data cache this font belongs to */
    private FontDataCachesHolder.FontDataCache mDataCache = null;

    /**
     * An additional ID that allow to distinguish the font from other font
     * with the same name.
     */
    private int mAdditionalID = 0;

    /** The index of the most recent generated codepoint */
    private int mLastCodepoint = -1;

    /** The highest codepoint in the code page as last copied into a document, or -1 */
    private int mServedCodepoint = -1;

    /** Whether the generated character sets and code page are embedded in the document */
    private boolean mEmbeddable = true;

    /**
     * Constructor for the AFPFont.
     *
     * @param fontName the assigned name of this font (afp font name)
     * @param awtFont an instance of java.awt.Font
     * @param fontInfo a font info object for the given Java2D typeface
     * @param technology the font technology used to create the font above
     * @param ttfFontMetrics font metrics extracted from TTF files
     * @param dataCache {@link FontDataCachesHolder.FontDataCache}
     *                                                          associated with the font manager,
     */
    public AFPDynamicFont(String fontName, Font awtFont, FontInfo fontInfo,
            FontPatterns.Technology technology, FontMetrics ttfFontMetrics,
            FontDataCachesHolder.FontDataCache dataCache) {
        super(fontName, true);
        mTechnology = technology;
        mFont = awtFont;
        mFontInfo = fontInfo;
        mCharacterSets = new HashMap<Integer, DynamicCharacterSet>();
        // Build a code page to be associated with the font
        mCodePage = new DynamicCodePage(this);
        // Create metrics used internally by this class
        mPreciseMetrics = ttfFontMetrics == null
                ? new CustomAWTFontMetrics(awtFont, this) : ttfFontMetrics;
        // Create AFP-specific metrics
        mNativeMetrics = new DynamicFontMetrics(this);
        // Table that prevents flooding a cache with unwanted or rubbish requests
        mCanDisplayCache = new CanDisplayCache(awtFont);
        // Data cache the font belongs to
        mDataCache = dataCache;

        // Special handling for space character
        char space = mCodePage.getSpaceCharacter();
        // If the codepage's space character draws a visible glyph, scan upward from U+E800 for the
        // first character with an empty glyph. The scan stops at the first character the font
        // cannot display, since that counts as empty.
        if (!isGlyphEmpty(mFont, space)) {
            space = SPACE_SUBSTITUTE;
            while (!isGlyphEmpty(mFont, space)) {
                space++;
            }
            mCodePage.setSpaceCharacter(space);
            mCodePage.setDefaultCharacter(space);
        }
        // This is the first encodeChar() call on fresh tables, so the space character always
        // receives codepoint 0.
        mCodePage.setSpaceCodepoint(encodeChar(space));
    }

    /**
     * Constructor for the AFPFont. When instantiated, character widths may be
     * used from the java2d library.
     *
     * @param fontName the assigned name of this font (afp font name)
     * @param awtFont an instance of java.awt.Font
     * @param fontInfo a font info object for the given Java2D typeface
     * @param technology the font technology used to create the font above
     * @param dataCache {@link FontDataCachesHolder.FontDataCache}
     */
    public AFPDynamicFont(String fontName, Font awtFont, FontInfo fontInfo,
            FontPatterns.Technology technology, FontDataCachesHolder.FontDataCache dataCache) {
        this(fontName, awtFont, fontInfo, technology, null, dataCache);
    }

    /**
     * Constructor for the AFPFont. When instantiated, character widths may be
     * used from the java2d library.
     *
     * @param fontInfo basic information about the AWT font to be used
     * @param ttfFontMetrics font metrics extracted from TTF files
     * @param dataCache {@link FontDataCachesHolder.FontDataCache}
     */
    public AFPDynamicFont(DynamicFontInfo fontInfo,
            FontMetrics ttfFontMetrics, FontDataCachesHolder.FontDataCache dataCache) {
        this(fontInfo.getFontName(), fontInfo.getAWTFont(), fontInfo.getFontInfo(),
                fontInfo.getTechnology(), ttfFontMetrics, dataCache);
    }

    /**
     * Constructor for the AFPFont. Creates a copy of the given dynamic font.
     *
     * @param sourceFont the dynamic font to be mirrored
     * @param dataCache {@link FontDataCachesHolder.FontDataCache}
     * @param additionalID additional ID allowing to distinguish the font from a homonymic one
     */
    public AFPDynamicFont(AFPDynamicFont sourceFont, FontDataCachesHolder.FontDataCache dataCache,
            int additionalID) {
        // Construct a font almost identical as the one passed as parameter except the data cache
        // AWT metrics decode codes through the font that owns them, so the copy gets its own.
        this(sourceFont.getFontName(), sourceFont.mFont, sourceFont.mFontInfo, sourceFont.mTechnology,
                sourceFont.mPreciseMetrics instanceof CustomAWTFontMetrics ? null : sourceFont.mPreciseMetrics,
                dataCache);
        // The copy shares the source's AWT font, other metrics and technology, but its codepage,
        // tables and character sets start out fresh.
        mAdditionalID = additionalID;
        setEmbeddable(sourceFont.isEmbeddable());
    }

    /**
     * Returns the additional font ID that allows to discriminate the font from a homonymic one.
     *
     * @return the additional font ID or zero if left untouched
     */
    public int getAdditionalID() {
        return mAdditionalID;
    }


    /** {@inheritDoc} */
    @Override
    public void reset() {
        // Build a code page to be associated with the font
        mCharacterSets = new HashMap<Integer, DynamicCharacterSet>();
        // This mirrors the constructor: all codepoint assignments are dropped and the space
        // character is re-encoded as codepoint 0. The AWT font, metrics and display cache are
        // kept.
        mCodePage = new DynamicCodePage(this);
        mEncodeTable = new DynamicConversionTable();
        mDecodeTable = new char[256];
        mLastCodepoint = -1;
        mServedCodepoint = -1;

        // Special handling for space character
        char space = mCodePage.getSpaceCharacter();
        if (!isGlyphEmpty(mFont, space)) {
            space = SPACE_SUBSTITUTE;
            while (!isGlyphEmpty(mFont, space)) {
                space++;
            }
            mCodePage.setSpaceCharacter(space);
            mCodePage.setDefaultCharacter(space);
        }
        mCodePage.setSpaceCodepoint(encodeChar(space));
    }

    /**
     * Returns data cache the font belongs to.
     *
     * @return data cache
     */
    protected FontDataCachesHolder.FontDataCache getDataCache() {
        return mDataCache;
    }

    /**
     * Heuristic to consider the glyph empty (not displayable, zero-width or zero-height).
     * @param font the font to be asked about
     * @param c the character to be checked
     * @return true if empty
     */
    private static boolean isGlyphEmpty(Font font, char c) {
        if (font.canDisplay(c)) {
            // Null transform means identity; no antialiasing, fractional metrics on.
            final FontRenderContext fontRenderCtx = new FontRenderContext(null, false, true);
            final char[] text = {c};
            final GlyphVector glyphVector = font.createGlyphVector(fontRenderCtx, text);
            final Rectangle2D bounds = glyphVector.getOutline().getBounds2D();
            // A zero extent in either direction counts as empty, so a glyph that is only a flat
            // line is treated as empty too.
            return bounds.getWidth() == 0.0 || bounds.getHeight() == 0.0;
        }
        // Characters the font cannot display count as empty.
        return true;
    }

    /** Sets whether the generated character sets and code page are embedded in the document. */
    public void setEmbeddable(boolean embeddable) {
        mEmbeddable = embeddable;
    }

    @Override
    public boolean isEmbeddable() {
        return mEmbeddable;
    }

    /**
     * Gives a generated resource a name unique in this run, e.g. "T1000001".
     * @param prefix two-character prefix naming the resource type
     * @return the 8-character name
     */
    static String newResourceName(String prefix) {
        return String.format("%s%06X", prefix, RESOURCE_COUNTER.incrementAndGet() & 0xFFFFFF);
    }

    /** {@inheritDoc} */
    public boolean isScalable() {
        // Only MATRIX (raster) fonts are size-specific.
        return !FontPatterns.Technology.MATRIX.equals(mTechnology);
    }

    /** {@inheritDoc} */
    @Override
    public DynamicCharacterSet getCharacterSet(int size) {
        // Scalable fonts share one character set stored under key 0. Raster sizes are rounded to
        // the nearest 100 millipoints, e.g. 10049 -> 10000 and 10050 -> 10100.
        size = isScalable() ? SIZE_SCALABLE : ((size + 50) / 100) * 100;
        DynamicCharacterSet charset = mCharacterSets.get(size);
        if (charset == null) {
            charset = new DynamicCharacterSet(mFont, mTechnology, size, this, mDataCache);
            // Make sure the space character is handled first by the new character set.
            charset.getWidth(mCodePage.getSpaceCharacter());
            mCharacterSets.put(size, charset);
        }
        return charset;
    }

    /** {@inheritDoc} */
    public CodePage getCodePage() {
        return this.mCodePage;
    }

    /*
     * Returns ascender values (precise ones unless real metrics are requested).
     * @return ascender (millipoints, rounded)
     */
    @Override
    public int getAscender(int size, boolean realMetrics) {
        // Character-set values are per unit of size and are scaled here. Real metrics, or the
        // absence of precise metrics, force the character-set path.
        return mPreciseMetrics == null || realMetrics
                ? getCharacterSet(size).getAscender() * size
                : mPreciseMetrics.getMaxAscent(size);
    }

    /*
     * Returns cap height values (precise ones unless real metrics are requested).
     * @return cap height (millipoints, rounded)
     */
    @Override
    public int getCapHeight(int size, boolean realMetrics) {
        return mPreciseMetrics == null || realMetrics
                ? getCharacterSet(size).getCapHeight() * size
                : mPreciseMetrics.getCapHeight(size);
    }

    /*
     * Returns descender values (precise ones unless real metrics are requested).
     * @return descender (millipoints, rounded)
     */
    @Override
    public int getDescender(int size, boolean realMetrics) {
        return mPreciseMetrics == null || realMetrics
                ? getCharacterSet(size).getDescender() * size
                : mPreciseMetrics.getDescender(size);
    }

    /*
     * Returns x-height values (precise ones unless real metrics are requested).
     * @return x-height (millipoints, rounded)
     */
    @Override
    public int getXHeight(int size, boolean realMetrics) {
        return mPreciseMetrics == null || realMetrics
                ? getCharacterSet(size).getXHeight() * size
                : mPreciseMetrics.getXHeight(size);
    }

    /*
     * Returns width of a character (precise one unless real metrics are requested).
     * @param characterCodepoint character codepoint
     * @param size size in millipoints
     * @param realMetrics true if the character set's metrics are required
     * @return width (millipoints, rounded)
     */
    @Override
    public int getWidth(int characterCodepoint, int size, boolean realMetrics) {
        // Precise widths are floats and are rounded to whole millipoints here.
        return mPreciseMetrics == null || realMetrics
                ? getCharacterSet(size).getWidth(characterCodepoint) * size
                : Math.round(getPreciseWidth(characterCodepoint, size));
    }

    /*
     * Returns leading values.
     * @return leading (millipoints, rounded)
     */
    @Override
    public int getLeading(int size) {
        // Returns -1 when the precise metrics cannot supply a leading.
        return mPreciseMetrics instanceof FontMetricsLeading
                ? ((FontMetricsLeading) mPreciseMetrics).getLeading(size)
                : -1;
    }

    /*
     * Returns ascender values.
     * @return ascender (millipoints)
     */
    @Override
    public int getAscender(int size) {
        return getAscender(size, false);
    }

    /*
     * Returns cap height values.
     * @return cap height (millipoints)
     */
    @Override
    public int getCapHeight(int size) {
        return getCapHeight(size, false);
    }

    /*
     * Returns descender values.
     * @return descender (millipoints, rounded)
     */
    @Override
    public int getDescender(int size) {
        return getDescender(size, false);
    }

    /*
     * Returns x-height values.
     * @return x-height (millipoints, rounded)
     */
    @Override
    public int getXHeight(int size) {
        return getXHeight(size, false);
    }

    /*
     * Returns width of a character.
     * @return width (millipoints, rounded)
     */
    @Override
    public int getWidth(int characterCodepoint, int size) {
        return getWidth(characterCodepoint, size, false);
    }

    @Override
    public float getCharWidth(int characterCodepoint, int size) {
        // Unlike getWidth(), this returns the unrounded precise width and has no way to force
        // character-set metrics.
        return mPreciseMetrics == null
                ? getCharacterSet(size).getWidth(characterCodepoint) * size
                : getPreciseWidth(characterCodepoint, size);
    }

    /**
     * Return the identifier (name) of the code page used by the dynamic fonts.
     * @return identifier
     */
    @Override
    public String getEncodingName() {
        // FOP copies a code page into the document once per name, when it first draws text with
        // it: codepoints assigned after that go into a copy under a new name.
        if (mServedCodepoint >= 0 && mLastCodepoint > mServedCodepoint) {
            mCodePage.setName(newResourceName("T1"));
            mServedCodepoint = -1;
        }
        return mCodePage.getName();
    }

    /** Notes that the code page, as it is now, has been copied into a document. */
    void setCodePageServed() {
        mServedCodepoint = mLastCodepoint;
    }

    @Override
    public char mapChar(char c) {
        return mapChar(c, 0);
    }

    @Override
    public boolean hasChar(char c) {
        return hasChar(c, 0);
    }

    @Override
    public Rectangle getBoundingBox(int codepoint, int size) {
        return new Rectangle(0, getDescender(size), getWidth(codepoint, size),
                getAscender(size) - getDescender(size));
    }

    /** {@inheritDoc} */
    @Override
    public char mapChar(char c, int size) {
        // Mapping reserves a codepoint as a side effect and throws FontCapacityConsumedException
        // once 256 distinct characters are in use.
        return (char) encodeChar(c);
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasChar(char c, int size) {
        // A displayable character gets a codepoint even when it is only queried, which uses up
        // capacity.
        if (mCanDisplayCache.canDisplay(c)) {
            encodeChar(c);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Encode the character given. The function will reserve a codepoint in
     * the dynamic charset and assign the given character to it.
     * <p>
     * Note. It won't double-assign the same character if the character was already encoded
     * at some earlier time.
     * </p>
     * @param c the character to be encoded
     * @return a codepoint reserved for the character
     */
    public int encodeChar(char c) {
        // Check if it's required to extend decode table
        int codepoint = mEncodeTable.get(c);
        if (codepoint == -1) {
            // No mapping exists yet so add one for the given character
            if (mLastCodepoint < 255) {
                mLastCodepoint++;
                mEncodeTable.put(c, mLastCodepoint);
                mDecodeTable[mLastCodepoint] = c;

                // Get flags for the codepoint
                CharacterUsageFlags flags = !(mFont.canDisplay(c)
                        || c == mCodePage.getSpaceCharacter())
                        ? CharacterUsageFlags.NO_PRESENTATION_FLAGS
                        : CharacterUsageFlags.DEFAULT_FLAGS;

                mCodePage.addCharacter(c, mLastCodepoint, flags);
                codepoint = mLastCodepoint;
            } else {
                String msg = "Number of characters in this character set exceeds a limit"
                        + " (only max. 256 different characters can be encoded).";

                throw new FontCapacityConsumedException(msg);
            }
        }
        return codepoint;
    }

    /** @return the highest codepoint assigned so far, or -1 if none */
    int getLastCodepoint() {
        return mLastCodepoint;
    }

    /**
     * Decodes a codepoint into a character value. It assumes the codepoint was
     * generated by this object.
     *
     * @param codepoint codepoint generated by this object
     * @return the encoded character
     */
    public char decodeChar(int codepoint) {
        // Slots above mLastCodepoint were never assigned, so they are rejected rather than
        // returned as U+0000.
        if (codepoint < 0 || codepoint > mLastCodepoint) {
            throw new FontRuntimeException(codepoint + "is not valid codepoint"
                + " (the highest assigned codepoint " + mLastCodepoint + ").");
        }
        return mDecodeTable[codepoint];
    }

    /**
     * Encodes a character sequence into a codepoint array.
     *
     * @param chars sequence of characters to be encode
     * @return an array of codepoints as the result of the conversion
     * @throws CharacterCodingException in case the character conversion failed
     */
    public int[] encodeChars(CharSequence chars) throws CharacterCodingException {
        int[] codepoints = new int[chars.length()];
        // If capacity runs out partway through, the characters encoded so far keep their
        // codepoints.
        for (int i = 0, c = codepoints.length; i < c; i++) {
            codepoints[i] = encodeChar(chars.charAt(i));
        }
        return codepoints;
    }

    /**
     * Returns AFP-specific font metrics.
     * @return an instance of {@link FontMetrics}
     */
    public FontMetrics getTargetSpecificMetrics() {
        return mNativeMetrics;
    }

    /** {@inheritDoc} */
    @Override
    public void setFontInfo(FontInfo fontInfo) {
        mFontInfo = fontInfo;
    }

    /** {@inheritDoc} */
    @Override
    public Font getFont(int size) {
        // Size is in millipoints and AWT expects points, e.g. 12000 -> 12.0f.
        return mFont.deriveFont(size / 1000f);
    }

    /**
     * Returns a 'precise width' of a character. It queries its metrics object
     * holding precise metrics data(metrics for the base font). First, it maps the given
     * character (if it can do it correctly) to the target charset, then it asks for
     * a width.
     *
     * @param codepoint a character to be asked for
     * @param size size of the font
     * @return width of the character in millipoints
     */
    public float getPreciseWidth(int codepoint, int size) {
        // CustomAWTFontMetrics resolves this font's own codepoints through the parent, so they
        // pass through unchanged. Other metrics need the character decoded and remapped to their
        // own index, and decodeChar() throws for unassigned codepoints.
        if (!(mPreciseMetrics instanceof CustomAWTFontMetrics)) {
            codepoint = ((Typeface) mPreciseMetrics).mapChar(decodeChar(codepoint));
        }
        return mPreciseMetrics instanceof AccurateCharacterMetrics
                ? ((AccurateCharacterMetrics) mPreciseMetrics).getCharWidth(codepoint, size)
                : mPreciseMetrics.getWidth(codepoint, size);
    }

    //==============================================================================================

    /**
     * The code page of a dynamic font, named when the font is created or reset.
     */
    private static class DynamicCodePage extends CodePage {
        private AFPDynamicFont mParent;

        /**
         * Constructs the codepage
         * @param parent parent font holding the codepage
         */
        public DynamicCodePage(AFPDynamicFont parent) {
            super(newResourceName("T1"));
            mParent = parent;
        }
    }

    //==============================================================================================

    /**
     * The AWT font metrics specialized for purpose of dealing with AFP dynamic fonts.
     */
    private static class CustomAWTFontMetrics extends AWTFontMetrics {
        private AFPDynamicFont mParent = null;

        private CustomAWTFontMetrics(Font awtFont, AFPDynamicFont parent) {
            super(awtFont);
            this.mParent = parent;
        }

        /** {@inheritDoc} */
        @Override
        public char decodeChar(int codepoint) {
            return mParent.decodeChar(codepoint);
        }

        /** {@inheritDoc} */
        @Override
        public int encodeChar(char character) {
            return mParent.encodeChar(character);
        }
    }

    //==============================================================================================

    /**
     * Basic information about an AWT font used to construct a dynamic AFP font.
     */
    public static class DynamicFontInfo {
        private String mFontName;
        private Font mAWTFont;
        private FontInfo mFontInfo;
        private FontPatterns.Technology mTechnology;

        /**
         * Main constructor
         * @param fontName name of the font
         * @param awtFont the AWT font
         * @param fontInfo font info that the AWT font is based on
         * @param technology technology the font is associated with
         */
        public DynamicFontInfo(String fontName, Font awtFont, FontInfo fontInfo,
                FontPatterns.Technology technology) {
            this.mFontName = fontName;
            this.mAWTFont = awtFont;
            this.mFontInfo = fontInfo;
            this.mTechnology = technology;
        }

        /** @return name of the font */
        public String getFontName() {
            return mFontName;
        }

        /** @return the AWT font */
        public Font getAWTFont() {
            return mAWTFont;
        }

        /** @return font info */
        public FontInfo getFontInfo() {
            return mFontInfo;
        }

        /** Sets the font info */
        public void setFontInfo(FontInfo fontInfo) {
            this.mFontInfo = fontInfo;
        }

        /** @return technology the AWT font is associated with */
        public FontPatterns.Technology getTechnology() {
            return mTechnology;
        }
    }

    //==============================================================================================

    /**
     * Special cache that allows to quickly filter out non-existing, rubbish characters.
     */
    private static class CanDisplayCache {
        private static final int CACHED_VALUE_FALSE = 0;
        private static final int CACHED_VALUE_TRUE = 1;

        private Font mFont = null;
        private ConversionTable mCache = new DynamicConversionTable();

        /**
         * Creates the cache
         * @param awtFont the font that the canDisplay() requests are directed at
         */
        public CanDisplayCache(Font awtFont) {
            this.mFont = awtFont;
        }

        /**
         * Returns true if given character can be displayed by underlying font.
         * Using the fast cache for the second and all later requests for the same character.
         *
         * @param c the character
         * @return returns true if the character can be displayed
         */
        public boolean canDisplay(char c) {
            int cachedValue = mCache.get(c);
            // -1 means not yet asked; 0 and 1 record the font's answer, so each character reaches
            // Font.canDisplay() at most once.
            if (cachedValue == -1) {
                //Not in cache
                cachedValue = mFont.canDisplay(c) ? CACHED_VALUE_TRUE : CACHED_VALUE_FALSE;
                mCache.put(c, cachedValue);
            }
            return cachedValue == CACHED_VALUE_TRUE;
        }
    }
}
