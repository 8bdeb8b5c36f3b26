/*
 * Holds the pattern map records, each giving a character box size and the start of its pattern
 * data, and converts them to and from a structured field. A record is 8 bytes: box width minus one
 * and box height minus one in 2 bytes each, then a 4-byte data index. The reading constructor adds
 * the one back and the writer subtracts it again, so sizes in memory are the real ones. Entries
 * come from parsing or from addMapEntry, and writeToStream sorts them by data index before
 * writing.
 */
package org.apache.fop.afp.fonts.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

public class FontPatternsMap extends AbstractAFPObject
{
    protected static class MapEntry
    {
        protected int mCharBoxWidth = 0;
        protected int mCharBoxHeight = 0;
        protected int mDataIndex = 0;

        protected MapEntry(int charBoxWidth, int charBoxHeight, int dataIndex)
        {
            mCharBoxWidth = charBoxWidth;
            mCharBoxHeight = charBoxHeight;
            mDataIndex = dataIndex;
        }

        protected MapEntry(byte[] data, int offset) throws UnsupportedEncodingException
        {
            // Trailing bytes shorter than a whole record throw: a field made of the header plus 20
            // bytes yields two entries and then fails on the last 4.
            if (data.length < offset + 8)
            {
                throw new FontRuntimeException("Given FNM record is too short.");
            }
            mCharBoxWidth = AFPBinaryUtils.convertFromBinary(data, offset, 2) + 1;
            mCharBoxHeight = AFPBinaryUtils.convertFromBinary(data, offset + 2 , 2) + 1;
            mDataIndex = AFPBinaryUtils.convertFromBinary(data, offset + 4, 4);
        }

        protected void writeToStream(OutputStream os) throws IOException
        {
            byte[] data = new byte[8];
            AFPBinaryUtils.convert(mCharBoxWidth  - 1, data, 0, 2);
            AFPBinaryUtils.convert(mCharBoxHeight - 1, data, 2, 2);
            AFPBinaryUtils.convert(mDataIndex, data, 4, 4);

            os.write(data);
        }

        public int getDataIndex()
        {
            return mDataIndex;
        }

        protected static Comparator<MapEntry> COMPARATOR_BY_ADDRESS = new Comparator<FontPatternsMap.MapEntry>()
        {
            @Override
            public int compare(MapEntry entry1, MapEntry entry2)
            {
                // Sorts ascending by data index; Collections.sort is stable, so entries that share
                // an index keep their insertion order.
                return (entry1.mDataIndex == entry2.mDataIndex)
                     ? 0
                     : ((entry1.mDataIndex < entry2.mDataIndex)
                         ? -1
                         : 1);
            }
        };
    }

    protected List<MapEntry> mEntries = null;
    public FontPatternsMap()
    {
        mEntries = new ArrayList<MapEntry>(160);
    }

    public FontPatternsMap(byte[] data) throws UnsupportedEncodingException
    {
        this();

        // Parsing starts after the structured field header, whose bytes are not examined here.
        int pos = SF_HEADER_LENGTH;
        MapEntry entry = null;
        while (pos < data.length)
        {
            entry = new MapEntry(data, pos);
            pos += 8;
            mEntries.add(entry);
        }
    }

    protected int addMapEntry(int charBoxWidth, int charBoxHeight, int dataIndex)
    {
        MapEntry entry = new MapEntry(charBoxWidth, charBoxHeight, dataIndex);
        // The returned position holds only until writeToStream, which sorts the list in place.
        int result = mEntries.size();
        mEntries.add(entry);
        return result;
    }

    @Override
    public void writeToStream(OutputStream os) throws IOException
    {
        byte[] data = new byte[SF_HEADER_LENGTH];
        copySF(data, (byte) 0xA2, (byte) 0x89);

        // The length is set from the entry count, 8 bytes per entry, before any entry is written,
        // and leaves one header byte out, as the other pattern writers do.
        updateSFLength(data, (data.length + getEntriesLength() - 1));

        os.write(data);

        if (mEntries != null)
        {
            sortEntries();

            Iterator<MapEntry> entries = mEntries.iterator();
            while (entries.hasNext())
            {
                entries.next().writeToStream(os);
            }
        }
    }

    protected int getEntriesLength()
    {
        return(mEntries == null ? 0 : 8 * mEntries.size());
    }

    protected void sortEntries()
    {
        Collections.sort(mEntries, MapEntry.COMPARATOR_BY_ADDRESS);
    }

    protected Iterator<MapEntry> getEntries()
    {
        return mEntries.iterator();
    }
}
