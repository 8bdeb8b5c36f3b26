package org.apache.fop.afp.fonts.tools;

/**
 * The character use flags byte of a code page index entry.
 */
public final class CharacterUsageFlags {

    /** Bit 1 (counted from the high bit): the character is not presented (it only takes up space). */
    private static final byte NO_PRESENTATION = 0x40;

    /** Flags of an ordinary character. */
    public static final CharacterUsageFlags DEFAULT_FLAGS = new CharacterUsageFlags((byte) 0);

    /** Flags of a character that is not presented. */
    public static final CharacterUsageFlags NO_PRESENTATION_FLAGS
            = new CharacterUsageFlags(NO_PRESENTATION);

    private final byte mData;

    /**
     * @param data the flags byte
     */
    public CharacterUsageFlags(byte data) {
        mData = data;
    }

    /** @return the flags byte */
    public byte getData() {
        return mData;
    }
}
