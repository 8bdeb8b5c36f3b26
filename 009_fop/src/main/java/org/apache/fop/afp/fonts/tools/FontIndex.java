package org.apache.fop.afp.fonts.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.fop.afp.fonts.GCGIDRegistry;
import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

/**
 * FNI (Font Index) structured field implementation.
 */
public class FontIndex extends AbstractAFPObject {

    /**
     * Map containing all font index {@link IndexEntry IndexEntries}.
     */
    protected Map<String, IndexEntry> mEntries = null;

    /** Default constructor. */
    public FontIndex() {
        // Starts with room for 160 entries so a typical character set does not force a rehash.
        mEntries = new HashMap<String, IndexEntry>(160);
    }

    /**
     * Binary data constructor.
     * 
     * @param data
     *            FNI record.
     * @throws UnsupportedEncodingException
     *             Can't decode GCGID string.
     */
    public FontIndex(byte[] data) throws UnsupportedEncodingException {
        // Must run first: addIndexEntry below needs the map.
        this();
        // entries start after the structured field header
        for (int i = SF_HEADER_LENGTH; i < data.length;) {
            // Always parses the 28-byte long format and advances by its length. Trailing data
            // shorter than 28 bytes throws FontRuntimeException.
            IndexEntry ie = new IndexEntry(data, i, true);
            i += ie.length();
            addIndexEntry(ie);
        }
    }

    /**
     * Add a {@link IndexEntry} to this font index.
     * 
     * @param gcgid
     *            Character GCGID.
     * @param charIncrement
     *            Character increment in 1/20th of a Point (for Graphic
     *            Character fonts).
     */
    public void addIndexEntry(String gcgid, int charIncrement) {
        IndexEntry entry = new IndexEntry(gcgid, charIncrement);
        addIndexEntry(entry);
    }

    /**
     * Add a {@link IndexEntry} to this font index.
     * 
     * @param gcgid
     *            Character GCGID.
     * @param charIncrement
     *            Character increment in 1/20th of a Point (for Graphic
     *            Character fonts).
     * @param ascenderHeight
     *            Font ascender-height in 1/10th of a point. Required only
     *            for image fonts.
     * @param descenderDepth
     *            Font descender-depth in 1/10th of a point. Required only
     *            for image fonts.
     * @param fnmIndex
     *            Font name map index. Required only for image fonts.
     * @param aSpace
     *            Font x-axis indent in 1/10th from side A to side B of a point.
     *            Required only for image fonts.
     * @param bSpace
     *            Font x-axis increment in 1/10th of a point.
     *            Required only for image fonts.
     * @param cSpace
     *            Font x-axis indent in 1/10th from side C to side D of a point.
     *            Required only for image fonts.
     * @param baseOffset
     *            Character baseline offset in 1/20th of a point.
     *            Required only for image fonts.
     */
    public void addIndexEntry(String gcgid, int charIncrement,
            int ascenderHeight, int descenderDepth, int fnmIndex, int aSpace,
            int bSpace, int cSpace, int baseOffset) {
        IndexEntry entry = new IndexEntry(gcgid, charIncrement, ascenderHeight,
                descenderDepth, fnmIndex, aSpace, bSpace, cSpace, baseOffset);
        addIndexEntry(entry);
    }

    /**
     * Add {@link IndexEntry} to this font index.
     * 
     * @param entry
     *            Font index entry.
     */
    protected void addIndexEntry(IndexEntry entry) {
        String gcgid = entry.getGCGID();
        // The first entry for a GCGID wins. Later duplicates are only logged and dropped.
        if (!mEntries.containsKey(gcgid))
            mEntries.put(gcgid, entry);
        else
            LOG.warn("There is already " + gcgid + " character in font index.");
    }

    /**
     * Get index entry by its GCGID.
     * 
     * @param gcgid
     *            Entry name id.
     * @return Font index entry.
     */
    public IndexEntry getIndexEntry(String gcgid) {
        return mEntries.get(gcgid);
    }

    /**
     * Write self to stream as FNI structured field.
     * 
     * @param output
     *            Stream to write to.
     */
    @Override
    public void writeToStream(OutputStream output) throws IOException {
        // Prepare and write structured field header
        byte[] data = new byte[SF_HEADER_LENGTH];
        copySF(data, (byte) -116, (byte) -119);
        // The length value is the header plus all entries, minus one. For example, three long
        // entries give SF_HEADER_LENGTH + 84 - 1.
        updateSFLength(data, data.length + getEntriesLength() - 1);
        output.write(data);
        // Prepare and write list of FNI entries
        if (mEntries != null) {
            // Entries are copied to an array and sorted by EBCDIC order of the GCGID, so the
            // output does not depend on HashMap iteration order.
            IndexEntry entries[] = new IndexEntry[mEntries.size()];
            mEntries.values().toArray(entries);
            sortEntries(entries);
            for (IndexEntry ie : entries)
                ie.writeToStream(output);
        }
    }

    /** @return Length of FNI entry area. */
    protected int getEntriesLength() {
        int result = 0;
        if (mEntries != null)
            for (Iterator<IndexEntry> i = mEntries.values().iterator(); i
                    .hasNext();)
                result += i.next().length();
        return result;
    }

    /**
     * Sort font index entries.
     * 
     * @param index
     *            Array of index entries.
     */
    protected void sortEntries(IndexEntry[] index) {
        // Sorts the given array in place.
        Arrays.sort(index, IndexEntry.COMPARATOR_BY_NAME);
    }

    /**
     * One FNI entry, in short form (10 bytes: GCGID and increment) or long form (28 bytes, adding
     * the image-font metrics).
     */
    protected static class IndexEntry {

        /** Comparator for sorting GCGID names. */
        protected static Comparator<IndexEntry> COMPARATOR_BY_NAME = new Comparator<IndexEntry>() {
            // Orders names by their EBCDIC form, which is the order used when the index is
            // written.
            private final Comparator<String> mComparator = new CodePageIndex.EBCDICComparator();

            @Override
            public int compare(IndexEntry o1, IndexEntry o2) {
                return mComparator.compare(o1.mGCGID, o2.mGCGID);
            }
        };

        /** Long entry format flag. */
        protected boolean mIsLongFormat = false;

        /** GCGID of Character. */
        protected String mGCGID = null;

        /** Character increment in 1/20th of a point. */
        protected int mCharIncrement = 0;

        /** Font ascender-height in 1/10th of a point. */
        protected int mAscenderHeight = 0;

        /** Font descender-depth in 1/10th of a point. */
        protected int mDescenderDepth = 0;

        /** Font name map index. */
        protected int mFNMIndex = 0;

        /** Font x-axis indent in 1/10th from side A to side B of a point. */
        protected int mASpace = 0;

        /** Font x-axis increment in 1/10th of a point. */
        protected int mBSpace = 0;

        /** Font x-axis indent in 1/10th from side C to side D of a point. */
        protected int mCSpace = 0;

        /** Character baseline offset in 1/20th of a point. */
        protected int mBaseOffset = 0;

        /**
         * Binary data constructor.
         * 
         * @param data
         *            FNI entry record.
         * @param offset
         *            Offset to data chunk start.
         * @param isLong
         *            is the FNI entry in long format?
         */
        protected IndexEntry(byte[] data, int offset, boolean isLong)
                throws UnsupportedEncodingException {
            // Long entries are 28 bytes and short ones are 10. The check only covers the bytes
            // this entry reads from offset onward.
            int lengthMin = isLong ? 28 : 10;
            if (data.length < offset + lengthMin)
                throw new FontRuntimeException(
                        "Given FNI record is too short.");
            mIsLongFormat = isLong;
            // Bytes 0 to 7 of the entry hold the GCGID in code page 500, and bytes 8 to 9 hold the
            // increment.
            mGCGID = new String(data, offset, 8, "Cp500");
            mCharIncrement = AFPBinaryUtils.convertFromBinary(data, offset + 8, 2);
            if (isLong) {
                mAscenderHeight = AFPBinaryUtils.convertFromBinary(data, offset + 10, 2);
                mDescenderDepth = AFPBinaryUtils.convertFromBinary(data, offset + 12, 2);
                // +2 bytes - reserved (0)
                mFNMIndex = AFPBinaryUtils.convertFromBinary(data, offset + 16, 2);
                mASpace = AFPBinaryUtils.convertFromBinary(data, offset + 18, 2);
                mBSpace = AFPBinaryUtils.convertFromBinary(data, offset + 20, 2);
                mCSpace = AFPBinaryUtils.convertFromBinary(data, offset + 22, 2);
                // +2 bytes - reserved (0)
                mBaseOffset = AFPBinaryUtils.convertFromBinary(data, offset + 26, 2);
            }
        }

        /**
         * Short constructor.
         * 
         * @param gcgid
         *            Character GCGID.
         * @param charIncrement
         *            Character increment in 1/20th of a point.
         */
        protected IndexEntry(String gcgid, int charIncrement) {
            mIsLongFormat = false;
            this.mGCGID = gcgid;
            this.mCharIncrement = charIncrement;
        }

        /**
         * Long constructor.
         * 
         * @param gcgid
         *            Character GCGID.
         * @param charIncrement
         *            Character increment in 1/20th of a point.
         * @param ascenderHeight
         *            Font ascender-height in 1/10th of a point.
         * @param descenderDepth
         *            Font descender-depth in 1/10th of a point.
         * @param fnmIndex
         *            Font name map index.
         * @param aSpace
         *            Font x-axis indent in 1/10th from side A to side B deg pt.
         * @param bSpace
         *            Font x-axis increment in 1/10th of a point.
         * @param cSpace
         *            Font x-axis indent in 1/10th from side C to side D deg pt.
         * @param baseOffset
         *            Character baseline offset in 1/20th of a point.
         */
        protected IndexEntry(String gcgid, int charIncrement,
                int ascenderHeight, int descenderDepth, int fnmIndex,
                int aSpace, int bSpace, int cSpace, int baseOffset) {
            mIsLongFormat = true;
            this.mGCGID = gcgid;
            this.mCharIncrement = charIncrement;
            this.mAscenderHeight = ascenderHeight;
            this.mDescenderDepth = descenderDepth;
            this.mFNMIndex = fnmIndex;
            this.mASpace = aSpace;
            this.mBSpace = bSpace;
            this.mCSpace = cSpace;
            this.mBaseOffset = baseOffset;
        }

        /**
         * Write self to stream.
         * 
         * @param output
         *            Stream to write to.
         */
        protected void writeToStream(OutputStream output) throws IOException {
            byte[] data = new byte[length()];
            // The encoded GCGID fills the start of the record. The increment always follows at
            // byte 8.
            byte[] gcgidBA = GCGIDRegistry.encodeName(mGCGID);
            System.arraycopy(gcgidBA, 0, data, 0, gcgidBA.length);
            AFPBinaryUtils.convert(mCharIncrement, data, 8, 2);
            // True only for long-format entries, since length() returns 28 for those and 10
            // otherwise.
            if (data.length > 10) {
                AFPBinaryUtils.convert(mAscenderHeight, data, 10, 2);
                AFPBinaryUtils.convert(mDescenderDepth, data, 12, 2);
                // Reserved bytes 14 and 15 stay zero, matching the bytes skipped by the binary
                // constructor.
                Arrays.fill(data, 14, 16, (byte) 0);
                AFPBinaryUtils.convert(mFNMIndex, data, 16, 2);
                AFPBinaryUtils.convert(mASpace, data, 18, 2);
                AFPBinaryUtils.convert(mBSpace, data, 20, 2);
                AFPBinaryUtils.convert(mCSpace, data, 22, 2);
                // Reserved bytes 24 and 25 stay zero.
                Arrays.fill(data, 24, 26, (byte) 0);
                AFPBinaryUtils.convert(mBaseOffset, data, 26, 2);
            }
            output.write(data);
        }

        /** @return FNI entry length. */
        protected int length() {
            // Must agree with the offsets used in the binary constructor and writeToStream, and
            // with the per-entry step used when parsing.
            return mIsLongFormat ? 28 : 10;
        }

        /** @return whether the entry uses the long format. */
        public boolean isLongFormat() {
            return mIsLongFormat;
        }

        /** @return Entry name id. */
        public String getGCGID() {
            return mGCGID;
        }

        /**
         * Character increment in 1/20th of a point (for Graphic Character
         * fonts).
         * 
         * @return Character increment.
         */
        public int getCharIncrement() {
            return mCharIncrement;
        }

        /**
         * Font ascender-height.
         * 
         * @return ascender-height in 1/10 of point.
         * @see #mIsLongFormat
         */
        public int getAscenderHeight() {
            return mAscenderHeight;
        }

        /**
         * Font descender-depth.
         * 
         * @return descender-depth in 1/10 of point.
         * @see #mIsLongFormat
         */
        public int getDescenderDepth() {
            return mDescenderDepth;
        }

        /**
         * Font name map-index (for image characters).
         * 
         * @return name map-index.
         * @see #mIsLongFormat
         */
        public int getFNMIndex() {
            return mFNMIndex;
        }

        /**
         * Font x-axis indent in 1/10th from side A to side B (for image
         * characters).
         * 
         * @return x-axis indent in 1/10th of a point.
         * @see #mIsLongFormat
         */
        public int getASpace() {
            return mASpace;
        }

        /**
         * Font x-axis increment in 1/10th of a point (for image characters).
         * 
         * @return x-axis increment.
         * @see #mIsLongFormat
         */
        public int getBSpace() {
            return mBSpace;
        }

        /**
         * Font x-axis indent in 1/10th from side C to side D (for image
         * characters).
         * 
         * @return x-axis indent in 1/10th of a point.
         * @see #mIsLongFormat
         */
        public int getCSpace() {
            return mCSpace;
        }

        /**
         * Character baseline offset in 1/20th of a point (for image
         * characters).
         * 
         * @return baseline offset in 1/20th of a point.
         * @see #mIsLongFormat
         */
        public int getBaseOffset() {
            return mBaseOffset;
        }
    }

}
