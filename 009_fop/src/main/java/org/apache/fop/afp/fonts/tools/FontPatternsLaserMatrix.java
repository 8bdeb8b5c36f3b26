/*
 * Collects bitmap patterns in memory, padding each to the chosen alignment, and writes them as
 * data structured fields. addPattern returns the pattern's start offset in block units, taken from
 * the running total that getPatternsSize also reports. writeToStream packs whole patterns into
 * fields no larger than the data size limit.
 */
package org.apache.fop.afp.fonts.tools;

import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FontPatternsLaserMatrix extends FontPatterns
{
    private List<byte[]> mPatterns = null;
    private int mTotalLength = 0;
    private Alignment mAlignment = Alignment.NONE;

    public FontPatternsLaserMatrix(Alignment alignment)
    {
        mAlignment = alignment;
        mPatterns = new ArrayList<byte[]>();
        mTotalLength = 0;
    }

    @Override
    public void writeToStream(OutputStream os) throws IOException
    {
        byte[] header = new byte[SF_HEADER_LENGTH];
        copySF(header, Type.DATA, (byte) 0x89);

        int chunkSize = 0;
        int nextToSave = 0;

        int sizeLimit = getDataSizeLimit();
        byte[] pattern = null;
        for (int index = 0; index < mPatterns.size(); index++)
        {
            pattern = mPatterns.get(index);
            chunkSize += pattern.length;
            // Example with limit 10 and patterns of 4, 4 and 4 bytes: the third pattern brings the
            // sum to 12, so patterns 0 and 1 are written as 8 bytes and the count restarts at 4
            // for pattern 2, which the call after the loop writes.
            if (chunkSize > sizeLimit)
            {
                writeChunkToStream(header, chunkSize - pattern.length, nextToSave, index, os);
                nextToSave = index;
                chunkSize = pattern.length;
            }
        }
        // This call always runs, so an empty list still writes one field that holds only the
        // header.
        writeChunkToStream(header, chunkSize, nextToSave, mPatterns.size(), os);
    }

    private void writeChunkToStream(byte[] header, int size, int from, int to,  OutputStream os) throws IOException
    {
        updateSFLength(header, (header.length + size - 1));
        os.write(header);

        for (int index = from; index < to; index++) {
            os.write(mPatterns.get(index));
        }
    }



    /**
     * Adds a new pattern.
     * @param data the pattern
     * @return relative address of the pattern.
     */
    public int addPattern(byte[] data)
    {
        int startPos = mTotalLength;
        byte[] aligned = null;
        int mask = mAlignment.getTestMask();
        int rest = data.length & mask;
        if (rest == 0)
        {
            aligned = data;
        }
        else
        {
            // Example for BY_4_BYTES: 10 bytes leave a rest of 2, so the copy is 10 - 2 + 4 = 12
            // bytes, ending in two zero bytes.
            aligned = new byte[data.length - rest + mAlignment.getBlockSize()];
            System.arraycopy(data, 0, aligned, 0, data.length);
            Arrays.fill(aligned, data.length, aligned.length, (byte)0x00);
        }
        mPatterns.add(aligned);
        mTotalLength += aligned.length;
        // Padding keeps every start a multiple of the block size, so the shift drops no bits; with
        // BY_4_BYTES a pattern starting at byte 12 gets address 3.
        return(startPos >>> mAlignment.getAlignmentSize());
    }

    @Override
    public int getPatternsSize()
    {
        return mTotalLength;
    }
}
