package org.apache.fop.afp.fonts.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.fop.afp.fonts.GCGIDRegistry;
import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

/**
 * AFP resources Code Page Index.
 * <p>
 * Code page index (abbreviated 'CPI') is a collection of associated character points and data about character sets contained in a particular code page.
 * </p>
 *
 */
public class CodePageIndex extends AbstractAFPObject {

    private static final int INITIAL_CAPACITY = 160;

    /**
     * Create a new code page Index based on the contents of the provided data.
     *
     * @param codePageIndex the data containing the code page definition.
     * @param control the code page control record.
     * @throws UnsupportedEncodingException if an encoding exception occurs.
     */
    public CodePageIndex(byte[] codePageIndex, CodePageControl control) throws UnsupportedEncodingException {
        // Sets mControl and creates mEntries, which the loop below uses.
        this(control);
        int codepointSize = mControl.getCodepointSize();
        boolean hasUnicode = mControl.hasUnicodeScalar();
        // Entries are packed back to back from offset 9. Each entry moves pos forward by its own
        // length: 9 + codepointSize, plus 1 + 4 per scalar when Unicode scalars are present. For
        // example, codepointSize 2 with no scalars gives 11 bytes per entry. Leftover bytes too
        // short for an entry cause a FontRuntimeException.
        for (int pos = 9; pos < codePageIndex.length; ) {
            IndexEntry entry = new IndexEntry(codePageIndex, pos, codepointSize, hasUnicode);
            pos += entry.length();
            mEntries.add(entry);
        }
    }

    /**
     * Construction of the code page index object needs to be referenced by a code page control record.
     *
     * @param control the code page control block.
     */
    public CodePageIndex(CodePageControl control) {
        this.mControl = control;
        this.mEntries = new ArrayList<IndexEntry>(INITIAL_CAPACITY);
    }

    /**
     * Add a character to the character set.
     *
     * @param character the character to be added to the character set
     * @param codepoint the code page index
     * @param flags the usage flags, or null for the default flags
     */
    public void addCharacter(char character, int codepoint, CharacterUsageFlags flags) {
        if (mEntries == null) {
            this.mEntries = new ArrayList<IndexEntry>(INITIAL_CAPACITY);
        }

        // New entries take their codepoint size and Unicode setting from the control record, so
        // they match entries parsed from data.
        IndexEntry entry = new IndexEntry(character, codepoint, mControl.getCodepointSize(), mControl.hasUnicodeScalar());
        if (flags != null) {
            entry.setUsageFlags(flags);
        }
        mEntries.add(entry);
    }

    /**
     * Set a character in the character set, replacing any entry with the same character or code page index.
     *
     * @param character the character to be added to the character set
     * @param codepoint the code page index
     */
    public void setCharacter(char character, int codepoint) {
        if (mEntries != null) {
            Iterator<IndexEntry> it = mEntries.iterator();
            while (it.hasNext()) {
                IndexEntry entry = it.next();
                // An entry is dropped if either its codepoint or its character matches. One call
                // can therefore remove two entries before the single replacement is added.
                if ((entry.getCodepoint() == codepoint)
                    || (entry.getCharacter() == character)) {
                    it.remove();
                }
            }
        }
        // The replacement always gets the default usage flags.
        addCharacter(character, codepoint, null);
    }

    /** @return the number of characters */
    public int getCharactersCount() {
        // Reports 0 rather than failing when no list exists.
        return mEntries == null ? 0 : mEntries.size();
    }

    /**
     * Returns an iterator over the characters in the character set.
     *
     * @return an iterator of the character in the primary instruction set
     */
    public Iterator<IndexEntry> getCharacters() {
        return this.mEntries.iterator();
    }

    /**
     * Supply the contents of the structured field as an OutputStream.
     *
     * @param os the OutputStream to write the structured field too
     * @throws IOException if an I/O exception of some sort has occurred
     */
    public void writeToStream(OutputStream os) throws IOException {
        byte[] data = new byte[SF_HEADER_LENGTH];
        copySF(data, (byte) -116, (byte) -121);
        // The length field counts the header and all entries except the first byte, hence the
        // minus one. This sum must equal what the loop below writes.
        updateSFLength(data, data.length + getEntriesLength()  - 1);
        os.write(data);

        if (mEntries != null) {

            // Sorting reorders mEntries in place, so later calls to getCharacters also see the
            // sorted order.
            sortEntries();

            Iterator<IndexEntry> it = mEntries.iterator();

            while (it.hasNext()) {
                IndexEntry entry = it.next();
                entry.writeToStream(os);
            }
        }
    }

    /**
     * Sums the same per-entry lengths used when parsing, giving the byte count of the entry part.
     */
    protected int getEntriesLength() {
        int length = 0;
        if (mEntries != null) {
            Iterator<IndexEntry> it = mEntries.iterator();

            while (it.hasNext()) {
                IndexEntry entry = it.next();
                length += entry.length();
            }
        }
        return length;
    }

    /** Sorts the index entries. */
    protected void sortEntries() {
        // The control record decides the order: numeric codepoint order, or EBCDIC order of the
        // GCGID names.
        Comparator<IndexEntry> cmp = mControl.isSortedByCodepoint() ? IndexEntry.COMPARATOR_BY_CODEPOINT
                : IndexEntry.COMPARATOR_BY_NAME;
        Collections.sort(mEntries, cmp);
    }

    public static class IndexEntry {

        protected String mGCGID;
        protected CharacterUsageFlags mFlags = null;
        protected char mCharValue;
        protected int mCodepoint;
        protected int[] mUTFValues = null;

        protected int mCodepointSize = 1;
        protected int mLength = 0;
        protected static final char UNKNOWN_CHAR = '\uFFFD';

        protected IndexEntry(int codepointSize) {
            this.mCodepointSize = codepointSize;
            // Each entry has an 8-byte GCGID, 1 flags byte and codepointSize codepoint bytes.
            // Optional Unicode data is added on top by the parsing constructor.
            this.mLength = 9 + codepointSize;
        }

        protected IndexEntry(char charValue, int codepoint, int codepointSize, boolean unicode) {
            this(codepointSize);
            this.mCharValue = charValue;
            this.mGCGID = GCGIDRegistry.getInstance().getName(charValue);
            this.mFlags = CharacterUsageFlags.DEFAULT_FLAGS;
            this.mCodepoint = codepoint;
            if (unicode) {
                // Holds a single scalar equal to the UTF-16 char value.
                this.mUTFValues = new int[] {charValue};
                this.mLength += 1 + 4;
            }
        }

        protected IndexEntry(byte[] record, int offset, int codepointSize, boolean unicode)
                throws UnsupportedEncodingException {
            this(codepointSize);
            // The minimum counts the one-byte scalar count when Unicode is enabled. The scalars
            // themselves are checked one by one below.
            if (record.length < offset + 9 + codepointSize + (unicode ? 1 : 0)) {
                throw new FontRuntimeException("Given CPI record is too short.");
            }
            //Read from binary input
            this.mGCGID = new String(record, offset, 8, "Cp500");
            this.mFlags = new CharacterUsageFlags(record[offset + 8]);
            this.mCodepoint = AFPBinaryUtils.convertFromBinary(record, offset + 9, codepointSize);

            //Resolve real character (if possible)
            int chVal = GCGIDRegistry.getInstance().getCharValue(this.mGCGID);
            // Names the registry cannot resolve (-1) map to U+FFFD.
            this.mCharValue = (chVal == -1 ? UNKNOWN_CHAR : (char)chVal);

            //Read Unicode scalars
            if (unicode) {
                // mLength still holds the fixed part here, so pos points at the scalar count byte.
                int pos = offset + this.mLength;
                int utfCount = AFPBinaryUtils.convertFromBinary(record, pos, 1);
                // For example, codepointSize 1 with 2 scalars gives 10 + 1 + 8 = 19 bytes.
                this.mLength += 1 + (utfCount * 4);
                pos += 1;
                this.mUTFValues = new int[utfCount];
                for (int i = 0; i < utfCount; i++) {
                    if (record.length < pos + 4) {
                        throw new FontRuntimeException("Given CPI record is too short"
                                + " - unicode scalar missing or corrupted.");
                    }
                    this.mUTFValues[i] = AFPBinaryUtils.convertFromBinary(record, pos, 4);
                    pos += 4;
                }
            } else {
                this.mUTFValues = null;
            }
        }

        protected void writeToStream(OutputStream os) throws IOException {
            byte[] data = new byte[9 + mCodepointSize];

            byte[] gcgid = GCGIDRegistry.encodeName(this.mGCGID);
            // The GCGID fills the front of the buffer. The flags byte and codepoint are written
            // after it.
            System.arraycopy(gcgid, 0, data, 0, gcgid.length);

            data[8] = mFlags.getData();
            AFPBinaryUtils.convert(mCodepoint, data, 9, this.mCodepointSize);

            os.write(data);

            if (mUTFValues != null) {
                int utfCount = this.mUTFValues.length;
                data = new byte[1 + (utfCount * 4)];
                // The count is stored in one byte, so only its low 8 bits are kept.
                data[0] = (byte)utfCount;
                int pos = 1;
                for (int i = 0; i < utfCount; i++) {
                    AFPBinaryUtils.convert(this.mUTFValues[i], data, pos, 4);
                    pos += 4;
                }
                os.write(data);
            }
        }

        protected int length() {
            return this.mLength;
        }

        /**
         * @return the code page index
         */
        public int getCodepoint() {
            return this.mCodepoint;
        }

        public char getCharacter() {
            return this.mCharValue;
        }

        /** @return flags for the given character */
        public CharacterUsageFlags getUsageFlags() {
            return this.mFlags;
        }

        public void setUsageFlags(CharacterUsageFlags flags) {
            this.mFlags = flags;
        }

        protected static Comparator<IndexEntry> COMPARATOR_BY_NAME = new Comparator<IndexEntry>() {

            // Names are ordered by their Cp500 bytes, not by Java string order.
            private final Comparator<String> cmp = new EBCDICComparator();

            public int compare(IndexEntry o1, IndexEntry o2) {
                return cmp.compare(o1.mGCGID, o2.mGCGID);
            }
        };

        protected static Comparator<IndexEntry> COMPARATOR_BY_CODEPOINT = new Comparator<IndexEntry>() {

            public int compare(IndexEntry o1, IndexEntry o2) {
                // Compares explicitly instead of subtracting, so very distant codepoints cannot
                // overflow the result.
                return (o1.mCodepoint == o2.mCodepoint ? 0 : (o1.mCodepoint < o2.mCodepoint ? -1 : 1));
            }
        };
    }

    /** Comparator to correctly sort names in the AFP directory. */
    public static class EBCDICComparator implements Comparator<String> {

        private final Charset mEncoding = Charset.forName("Cp500");

        /** {@inheritDoc} */
        public int compare(String s, String t) {
            // Compares the encoded byte sequences element by element. A sequence that is a prefix
            // of another sorts first.
            ByteBuffer a = mEncoding.encode(s);
            ByteBuffer b = mEncoding.encode(t);
            int n = Math.min(a.remaining(), b.remaining());
            for (int i = 0; i < n; i++) {
                int c = (a.get(a.position() + i) & 0xFF) - (b.get(b.position() + i) & 0xFF);
                if (c != 0) {
                    return c;
                }
            }
            return a.remaining() - b.remaining();
        }
    }

    protected List<IndexEntry> mEntries = null;
    protected CodePageControl mControl = null;
}
