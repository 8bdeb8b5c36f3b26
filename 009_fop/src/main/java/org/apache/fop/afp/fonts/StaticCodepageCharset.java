package org.apache.fop.afp.fonts;

import org.apache.fop.afp.util.AFPBinaryUtils;

/**
 * A static codepage charset.
 */
public class StaticCodepageCharset extends CodepageCharset {

    /** Replacement characters to be used if the character cannot be encoded */
    private static final String REPLACEMENTS = "\uFFFD? "; //First match is used as replacement

    /** Space character */
    private static final char SPACE_CHAR = ' ';

    /** The main table to encode characters into codepoints */
    private ConversionTable mEncodeTable = null;

    /** The main table to decode codepoints into characters */
    private ConversionTable mDecodeTable = null;

    /** Cached replacement codepoint  */
    private byte[] mReplacementCP = null;

    /** Cached codepoint for a space character */
    private byte[] mSpaceCP = null;

    /** Replacement character (the first of the replacement characters that can be encoded) */
    private char mReplacement = 0x00;

    /** Default character returned for codepoints that cannot be decoded */
    private char mDefaultChar = REPLACEMENTS.charAt(0);

    /**
     * Main constructor.
     *
     * @param name the assigned name of this character set
     * @param codepointSize the size a single codepoint (in bytes)
     */
    public StaticCodepageCharset(String name, int codepointSize) {
        super(name, codepointSize);
        mEncodeTable = new ConversionTable(); //Encoding table
        mDecodeTable = new ConversionTable(); //Decoding table
    }

    @Override
    public boolean canEncode(char value) {
        // Space always counts as encodable even without a table entry, because encode() falls back
        // to the cached space codepoint for it.
        return (value == SPACE_CHAR) || (mEncodeTable.get(value) != -1);
    }

    @Override
    protected void encode(char value, byte[] result) {
        int codepoint = mEncodeTable.get(value);
        if (codepoint == -1) {
            if (value == SPACE_CHAR) {
                // mSpaceCP stays null until updateReplacements() has run, and it must hold at
                // least result.length bytes.
                System.arraycopy(mSpaceCP, 0, result, 0, result.length);
            } else {
                String msg = "character '" + value + "' has no codepoint assigned"
                    + " - replaced by '" + mReplacement + "'";
                LOG.warn(msg);
                // Copies result.length bytes, so the replacement codepoint must be at least one
                // codepoint wide.
                System.arraycopy(mReplacementCP, 0, result, 0, result.length);
            }
        } else {
            AFPBinaryUtils.convert(codepoint, result);
        }
    }

    @Override
    protected char decode(byte[] values) {
        int codepoint = AFPBinaryUtils.convertFromBinary(values);
        int result = mDecodeTable.get(codepoint);
        // Unmapped codepoints decode to mDefaultChar, which is U+FFFD unless updateReplacements()
        // found a character for the default GCGID.
        return result == -1 ? mDefaultChar : (char)result;
    }

    /**
     * Add a new entry, creates a new mapping between the given codepoint
     * and the given character. This is one of several methods used to build the
     * character set.
     *
     * @param codepoint the codepoint
     * @param charValue the character
     */
    public void put(int codepoint, char charValue) {
        mEncodeTable.put(charValue, codepoint);
        mDecodeTable.put(codepoint, charValue);
    }

    /**
     * Stores update of defaultGCGID character and space codepage.
     *
     * @param spaceCP codepage representation of space
     * @param defaultGCGID name of default character
     */
    public void updateReplacements(byte[] spaceCP, String defaultGCGID) {
        // This must be set before the search below, because ' ' is always encodable and encoding
        // it without a table entry reads mSpaceCP.
        mSpaceCP = spaceCP;

        // Save the default replacement character
        Character defaultChar = GCGIDRegistry.getInstance().getCharacter(defaultGCGID);
        // An unknown GCGID leaves the previous default character in place.
        if (defaultChar != null) {
            mDefaultChar = defaultChar;
        }

        //Find a suitable replacement character
        for (int i = 0; i < REPLACEMENTS.length(); i++) {
            char c = REPLACEMENTS.charAt(i);
            if (canEncode(c)) {
                mReplacementCP = encode(c);
                mReplacement = c;
                break;
            }
        }

        //If there's no replacement character, just use the space character
        if (mReplacementCP == null) {
            mReplacementCP = spaceCP;
            mReplacement = SPACE_CHAR;
        }
    }
}
