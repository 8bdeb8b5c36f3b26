package org.apache.fop.afp.fonts.tools;

import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.FileNotFoundException;
import java.net.URI;
import java.nio.charset.CharacterCodingException;
import java.util.Arrays;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.fop.afp.AFPConstants;
import org.apache.fop.afp.fonts.CharactersetEncoder;
import org.apache.fop.afp.fonts.GCGIDRegistry;
import org.apache.fop.afp.fonts.GeneratedCharacterSet;
import org.apache.fop.afp.util.AFPResourceAccessor;
import org.apache.fop.apps.io.ResourceResolverFactory;
import org.apache.xmlgraphics.io.Resource;
import org.apache.xmlgraphics.io.ResourceResolver;

/**
 * Character set that builds glyphs and widths on demand into a generated AFP font, one character
 * at a time. Character ids index 256-slot arrays, so they must stay in 0..255.
 */
public class DynamicCharacterSet extends GeneratedCharacterSet {

    public static final int UNKNOWN_WIDTH = -1;

    /**
     * Size for dynamic codepages is undefined; it can be anything from 4 to 255.
     * If it is 0, there is no defined limit for max. 255 glyphs in resulting font.
     */
    public static final int SIZE_UNDEFINED = 0;

    private double mSizeRatio = 1;

    /** the font */
    private AFPFont mFont;

    private AFPDynamicFont mParent;

    private FontOptions mOptions = null;

    private FontOrientation.Rotation mRotation = FontOrientation.Rotation.NONE;

    /** Array of character widths */
    private int[] mCharWidth = new int[256];

    /** Array of built flags (are the character IDs/widths determined?) */
    private boolean[] mCharBuilt = new boolean[256];

    private int mFirstCodepoint = -1, mLastCodepoint = -1;

    /** The current name of this character set and its font */
    private String mName;

    /** The highest codepoint built into the font as last copied into a document, or -1 */
    private int mServedCodepoint = -1;

    /**
     * Main constructor
     *
     * @param baseFont the base font
     * @param technology the font technology
     * @param desiredSize font size (in millipoints)
     * @param parent main font
     * @param cache FontDataCache used for storing temporary data
     */
    public DynamicCharacterSet(Font baseFont, FontPatterns.Technology technology, int desiredSize,
            AFPDynamicFont parent, FontDataCachesHolder.FontDataCache cache) {
        super(AFPDynamicFont.newResourceName(technology == FontPatterns.Technology.MATRIX ? "C0" : "CZ"));
        // Nominal vertical size is set only for matrix fonts; otherwise it is 0.
        setNominalVerticalSize(technology == FontPatterns.Technology.MATRIX ? desiredSize : 0);
        this.mParent = parent;
        // desiredSize is in millipoints. For example, 12000 becomes 12.0 points.
        this.mOptions = new FontOptions(AFPFont.MetricsUnitType.RELATIVE, (float)desiredSize / 1000);
        mOptions.setTechnology(technology);
        mOptions.setSpaceChar(parent.getCodePage().getSpaceCharacter());
        this.mName = super.getName();
        this.mFont = new NonameAFPFont(baseFont, this.mOptions, this, cache);
        FontPatternsRenderer renderer = mFont.getFontPatternsRenderer();
        double ratio = (renderer.getMetricsScale() / 1000);
        // toThousandth divides by this ratio. For example, metrics scale 1000 and point size 12
        // give ratio 12, so a width of 6000 becomes 500.
        this.mSizeRatio = ratio * renderer.getPointSize();
        // Unbuilt or undisplayable characters report UNKNOWN_WIDTH (-1).
        Arrays.fill(mCharWidth, UNKNOWN_WIDTH);
        Arrays.fill(mCharBuilt, false);
    }

    @Override
    public String getName() {
        // FOP copies a font into the document once per name, when it first draws text in it:
        // characters encoded after that go into a copy under a new name.
        if (mServedCodepoint >= 0 && mParent.getLastCodepoint() > mServedCodepoint) {
            mName = AFPDynamicFont.newResourceName(mName.substring(0, 2));
            mFont.setName(mName);
            mServedCodepoint = -1;
        }
        return mName;
    }

    @Override
    public byte[] getNameBytes() {
        try {
            return getName().getBytes(AFPConstants.EBCIDIC_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** @return the AFPFont */
    public AFPFont getFont() {
        return mFont;
    }

    /**
     * Returns the parent dynamic font for this font.
     *
     * @return the parent dynamic font
     */
    public AFPDynamicFont getParent() {
        return this.mParent;
    }

    /**
     * Rounds to the nearest whole unit after scaling by mSizeRatio.
     */
    protected int toThousandth(int ems) {
        return (int)Math.round(ems / mSizeRatio);
    }

    /** {@inheritDoc} */
    @Override
    public int getAscender() {
        return toThousandth(mFont.getPosition(mRotation).getMaxAscenderHeight());
    }

    /** {@inheritDoc} */
    @Override
    public int getCapHeight() {
        return toThousandth(mFont.getPosition(mRotation).getCapitalMHeight());
    }

    /** {@inheritDoc} */
    @Override
    public int getDescender() {
        return toThousandth(-mFont.getPosition(mRotation).getMaxDescenderDepth());
    }

    /** {@inheritDoc} */
    @Override
    public int getXHeight() {
        return toThousandth(mFont.getPosition(mRotation).getLowerCaseHeight());
    }

    /** {@inheritDoc} */
    @Override
    public int getSpaceIncrement() {
        return toThousandth(mFont.getOrientation(mRotation).getSpaceCharIncrement());
    }

    /** {@inheritDoc} */
    @Override
    public int getEmSpaceIncrement() {
        return toThousandth(mFont.getOrientation(mRotation).getEmSpaceIncrement());
    }

    private void buildCharacterIfNeeded(char character, int characterId) {
        if (!mCharBuilt[characterId]) {
            buildCharacter(character, characterId);
        }
    }

    /**
     * Returns the width for the given character.
     *
     * @param character the character
     * @return the width of the character (in 1/1000ths of a point)
     */
    public int getWidth(char character) {
        int characterId = mParent.encodeChar(character);
        buildCharacterIfNeeded(character, characterId);
        return mCharWidth[characterId];
    }

    protected int getWidth(int characterId) {
        if (!mCharBuilt[characterId]) {
            // Maps the id back to its character so the glyph can be built from it.
            char character = mParent.decodeChar(characterId);
            buildCharacter(character, characterId);
        }
        return mCharWidth[characterId];
    }

    private void buildCharacter(char character, int characterId) {
        // Marked as built before the attempt, so a character that fails is not retried and is
        // warned about only once.
        mCharBuilt[characterId] = true; // Always!
        if (mFont.addCharacter(character)) {
            String gcgid = GCGIDRegistry.getInstance().getName(character);
            // A width is recorded only when the font accepted the character and has an index entry
            // for its GCGID. Otherwise it stays -1.
            FontIndex.IndexEntry entry = mFont.getIndex(mRotation).getIndexEntry(gcgid);
            if (entry != null) {
                int width = entry.getCharIncrement();
                mCharWidth[characterId] = toThousandth(width);
            }
        }
        if (mCharWidth[characterId] == -1) {
            LOG.warn("Character '" + character + "' cannot be displayed.");
        }
        if (mFirstCodepoint < 0 || characterId < mFirstCodepoint) {
            mFirstCodepoint = characterId;
        }
        if (characterId > mLastCodepoint) {
            mLastCodepoint = characterId;
        }
    }

    /** {@inheritDoc} */
    @Override
    public boolean hasChar(char c) {
        // getWidth builds the glyph, so checking a character the parent accepts also adds it to
        // the generated font.
        return mParent.hasChar(c, getNominalVerticalSize()) ? getWidth(c) != UNKNOWN_WIDTH : false;
    }

    /** {@inheritDoc} */
    @Override
    public String getCodePage() {
        return mParent.getEncodingName();
    }

    /** {@inheritDoc} */
    @Override
    public String getEncoding() {
        return mParent.getEncodingName();
    }

    /** {@inheritDoc} */
    @Override
    public CharactersetEncoder.EncodedChars encodeChars(CharSequence chars)
            throws CharacterCodingException {
        char[] array = new char[chars.length()];
        for (int i = 0; i < array.length; i++) {
            char character = chars.charAt(i);
            int codepoint = mParent.encodeChar(character);
            // Builds the glyph before encoding, so every emitted byte has a glyph in the generated
            // font.
            buildCharacterIfNeeded(character, codepoint);
            // Only the low 8 bits are emitted, matching the 0..255 id range.
            array[i] = (char)(codepoint & 0xff);
        }
        // ISO-8859-1 turns each char 0..255 into the byte of the same value
        return CharactersetEncoder.encodeSBCS(new String(array), "ISO-8859-1");
    }

    /** {@inheritDoc} */
    @Override
    public AFPResourceAccessor getResourceAccessor() {
        // The generated font is served when the URI's last segment equals this set's name, and the
        // code page when it equals the code page name. Each request serialises the data again.
        // Nothing else is served.
        return new AFPResourceAccessor(ResourceResolverFactory.createInternalResourceResolver(
                URI.create("afp-dynamic:/"), new ResourceResolver() {

            public Resource getResource(URI uri) throws IOException {
                String uriStr = uri.toString().substring(uri.toString().lastIndexOf('/') + 1);
                if (getName().equals(uriStr)) {
                    // FOP copies the font into the file when it first draws text in it, before it
                    // encodes that text: every character the parent has encoded so far is built
                    // first.
                    for (int id = 0; id <= mParent.getLastCodepoint(); id++) {
                        getWidth(id);
                    }
                    ByteArrayOutputStream res = new ByteArrayOutputStream();
                    mFont.writeToStream(res);
                    mServedCodepoint = mParent.getLastCodepoint();
                    return new Resource(new ByteArrayInputStream(res.toByteArray()));
                } else if (getCodePage().equals(uriStr)) {
                    ByteArrayOutputStream res = new ByteArrayOutputStream();
                    mParent.getCodePage().writeToStream(res);
                    mParent.setCodePageServed();
                    return new Resource(new ByteArrayInputStream(res.toByteArray()));
                } else {
                    throw new FileNotFoundException(uri.toString());
                }
            }

            public OutputStream getOutputStream(URI uri) throws IOException {
                throw new UnsupportedOperationException();
            }
        }));
    }

    /**
     * Technology to be used in the font (FCM): Vector, Matrix or any.
     *
     * @return the technology
     */
    public FontPatterns.Technology getTechnology() {
        return mFont.getFontControl().getTechnology();
    }

    /**
     * Returns the underline position.
     *
     * @return the underline position (in 1/1000ths of a point)
     */
    @Override
    public int getUnderscorePosition() {
        return toThousandth(mFont.getPosition(mRotation).getUnderscorePosition());
    }

    @Override
    public int getUnderscoreWidth() {
        return toThousandth(Math.round(mFont.getPosition(mRotation).getUnderscoreWidth()));
    }

    //================== Helper classes ====================

    /** Helper class for AFP dynamic font generation. */
    private static class NonameAFPFont extends AFPFont {

        /** Reference to the parent character set. */
        private DynamicCharacterSet mParent;

        public NonameAFPFont(Font baseFont, FontOptions initOptions, DynamicCharacterSet parent,
                FontDataCachesHolder.FontDataCache cache) {
            super(parent.getName(), baseFont, initOptions, cache);
            this.mParent = parent;
        }

        /**
         * Returns the name of the font to be used as a resource name
         *
         * @return the name of the font
         */
        @Override
        public String getName() {
            // The resource name is the parent character set's name.
            return mParent.getName();
        }
    }
}
