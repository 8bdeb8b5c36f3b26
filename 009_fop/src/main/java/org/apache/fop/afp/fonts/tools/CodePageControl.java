package org.apache.fop.afp.fonts.tools;

/**
 * The values of a code page control that decide how the code page index is laid out.
 */
public class CodePageControl {

    private final int mCodepointSize;
    private final boolean mUnicodeScalar;
    private final boolean mSortedByCodepoint;

    /**
     * @param codepointSize bytes per code point (1 or 2)
     * @param unicodeScalar whether index entries carry Unicode scalar values
     * @param sortedByCodepoint whether the index is sorted by code point (else by GCGID)
     */
    public CodePageControl(int codepointSize, boolean unicodeScalar, boolean sortedByCodepoint) {
        mCodepointSize = codepointSize;
        mUnicodeScalar = unicodeScalar;
        mSortedByCodepoint = sortedByCodepoint;
    }

    /** @return bytes per code point */
    public int getCodepointSize() {
        return mCodepointSize;
    }

    /** @return whether index entries carry Unicode scalar values */
    public boolean hasUnicodeScalar() {
        return mUnicodeScalar;
    }

    /** @return whether the index is sorted by code point */
    public boolean isSortedByCodepoint() {
        return mSortedByCodepoint;
    }
}
