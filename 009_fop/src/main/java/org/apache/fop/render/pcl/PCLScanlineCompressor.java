package org.apache.fop.render.pcl;

import java.io.IOException;

/**
 * <p>ScanlineCompressor instances take a single line of image data, compress it and are then able
 * to write it out to the printer.
 * </p>
 */
public interface PCLScanlineCompressor {

    /**
     * <p>Called to process one line of bitmap data.
     * </p>
     *
     * @param data one line of bitmap data
     */
    void processLine(byte[] data);

    /**
     * @return the length of the processed line
     */
    int length();

    /**
     * <p>
     * Writes the last processed line to the printer.
     * </p>
     *
     * @param out output stream to write to
     * @param compressionChanged indicates whether the compression method
     *            changed since the last line (usually true only at the very first line)
     * @throws IOException io exception
     */
    void writeTo(PCLGenerator out, boolean compressionChanged) throws IOException;

    /**
     * <p>Called to allow this object to finish up after the end of a band of pixels.
     * </p>
     */
    void nextLine();

    /**
     * This {@link PCLScanlineCompressor} doesn't really do compression, it just sends the image
     * data right out to the printer. This can be useful for image data that cannot be compressed
     * anyway, because of dramatically improving the processing speed and reducing the memory
     * pressure in the interpreter.
     */
    class NoCompression implements PCLScanlineCompressor {

        private byte[] mData;

        /** {@inheritDoc} */
        @Override
        public void processLine(byte[] data) {
            // The caller's array is held without copying, so it must not change before writeTo.
            this.mData = data;
        }

        /** {@inheritDoc} */
        @Override
        public int length() {
            // This is only valid between processLine and nextLine, because nextLine clears mData.
            return mData.length;
        }

        /** {@inheritDoc} */
        @Override
        public void writeTo(PCLGenerator out, boolean compressionChanged) throws IOException {
            StringBuilder cmd = new StringBuilder();
            cmd.append("*b");
            if (compressionChanged) {
                // The compression method is only sent when it changed. The printer keeps the last
                // one for the following rows.
                cmd.append("0m");
            }
            cmd.append(mData.length + "W");
            out.writeCommand(cmd.toString());
            // The raw bytes follow the command directly, and their number must equal the W count
            // sent above.
            out.getOutputStream().write(mData);
        }

        /** {@inheritDoc} */
        @Override
        public void nextLine() {
            mData = null;
        }
    }

    /**
     * An implementation of a PCL conformant run-length encoded compressor.
     */
    class RLE implements PCLScanlineCompressor {
        private final byte[] mCompressed;
        private int mLength = 0;

        /**
         * Create a new {@link RLE} instance.
         *
         * @param lineWidthBytes the width of a scan line in bytes
         */
        public RLE(int lineWidthBytes) {
            // The worst case is a line with no repeated neighbours, where every input byte becomes
            // a two-byte (count, value) pair. For example, 4 distinct bytes need 8. processLine
            // relies on data being no longer than lineWidthBytes.
            mCompressed = new byte[2 * lineWidthBytes];
        }

        /** {@inheritDoc} */
        @Override
        public void processLine(byte[] data) {
            int startRead = 0;
            int p = 0;
            byte val;
            int count;
            int maxcount;
            while (startRead < data.length) {
                val = data[startRead];
                count = 1;
                // The stored count is count - 1 in one unsigned byte, so a run holds at most 256
                // bytes. For example, 300 equal bytes become the pairs (255, v) and (43, v).
                maxcount = Math.min(256, data.length - startRead);
                while (count < maxcount && data[startRead + count] == val) {
                    count++;
                }
                // A run of 256 is written as (byte) 255, which is read back unsigned as 255 + 1.
                mCompressed[p] = (byte) (count - 1);
                mCompressed[p + 1] = val;
                p += 2;
                startRead += count;
            }
            mLength = p;
        }

        /** {@inheritDoc} */
        @Override
        public int length() {
            return mLength;
        }

        /** {@inheritDoc} */
        @Override
        public void writeTo(PCLGenerator out, boolean compressionChanged) throws IOException {
            StringBuilder cmd = new StringBuilder();
            cmd.append("*b");
            if (compressionChanged) {
                cmd.append("1m");
            }
            cmd.append(mLength + "W");
            out.writeCommand(cmd.toString());
            out.getOutputStream().write(mCompressed, 0, mLength);
        }

        /** {@inheritDoc} */
        @Override
        public void nextLine() {
            mLength = 0;
        }
    }

    /**
     * An implementation of a PackBits compressor. The algorithm for doing this can be found in the
     * TIFF 6.0 specification in section 9.
     */
    class TIFFPackBits implements PCLScanlineCompressor {
        private byte[] mCompressed;
        private int mLength = 0;

        /**
         * Create a new {@link TIFFPackBits} instance.
         *
         * @param lineWidthBytes the width of the scan line in bytes
         */
        public TIFFPackBits(int lineWidthBytes) {
            // In the worst case PackBits adds one header byte per literal run of up to 128 bytes.
            // Doubling the width still covers a 1-byte line, which needs 2 bytes.
            mCompressed = new byte[2 * lineWidthBytes];
        }

        /** {@inheritDoc} */
        @Override
        public void processLine(byte[] data) {
            int startRead = 0;
            int p = 0;
            byte val;
            int count;
            int maxcount;
            boolean isRepeat;
            while (startRead < data.length) {
                val = data[startRead];
                count = 1;
                // The control byte is signed, so one run covers at most 128 bytes. Literals use
                // 0..127 for 1..128 bytes, and repeats use -1..-127 for 2..128 copies.
                maxcount = Math.min(128, data.length - startRead);
                // A repeat is only started for three or more equal bytes. Two equal bytes stay in
                // the literal run, because splitting them out would cost an extra header.
                isRepeat = (maxcount < 3
                        ? false
                        : data[startRead + 1] == val && data[startRead + 2] == val);
                if (isRepeat) {
                    // Repeat compression
                    while (count < maxcount && data[startRead + count] == val) {
                        count++;
                    }
                    // count is at least 3 here, so the header lies between -2 and -127. For
                    // example, 128 copies give -127.
                    mCompressed[p] = (byte) -(count - 1);
                    mCompressed[p + 1] = val;
                    p += 2;
                    startRead += count;
                } else {
                    // Literal compression
                    while (count < maxcount
                            && (count > maxcount - 3
                            || data[startRead + count] != data[startRead + count + 1]
                            || data[startRead + count] != data[startRead + count + 2])) {
                        count++;
                    }
                    // The literal run above stops just before three equal bytes, so they can start
                    // a repeat. The count > maxcount - 3 test keeps the look-ahead at startRead +
                    // count + 2 inside data.
                    mCompressed[p] = (byte) (count - 1);
                    System.arraycopy(data, startRead, mCompressed, p + 1, count);
                    // This skips the header byte plus the count literal bytes just copied.
                    p += count + 1;
                    startRead += count;
                }
            }
            mLength = p;
        }

        /** {@inheritDoc} */
        @Override
        public int length() {
            return mLength;
        }

        /** {@inheritDoc} */
        @Override
        public void writeTo(PCLGenerator out, boolean compressionChanged) throws IOException {
            StringBuilder cmd = new StringBuilder();
            cmd.append("*b");
            if (compressionChanged) {
                cmd.append("2m");
            }
            cmd.append(mLength + "W");
            out.writeCommand(cmd.toString());
            out.getOutputStream().write(mCompressed, 0, mLength);
        }

        /** {@inheritDoc} */
        @Override
        public void nextLine() {
            mLength = 0;
        }
    }

    /**
     * <p>An implementation of the PCL 5 <b>Mode 3</b> or <b>Delta Row</b> compression algorithm.
     * </p>
     *
     * <p>When encoding a mode 3 line, a seed row must first be established from which the
     * current row will derive its information. The generated seed row is done from the previous
     * data row. A bitwise row offset from the first byte of a data row is made and the
     * differences between the current row and the seed row are detected and saved. The
     * differences are then incorporated into the seed row for the next run.
     * </p>
     */
    class DeltaRow implements PCLScanlineCompressor {
        private byte[] mSeed;
        private byte[] mCurrent;
        private byte[] mCompressed;
        private int mCompressedLength;

        /**
         * Creates a new {@link DeltaRow} instance.
         *
         * @param pageWidthIncludingPadding the page width in bytes plus padding
         */
        public DeltaRow(int pageWidthIncludingPadding) {
            mCompressed = new byte[2 * pageWidthIncludingPadding];
            // Java zero-fills the new array, so the first line is compared against an all-zero
            // seed row.
            mSeed = new byte[pageWidthIncludingPadding];
            mCurrent = null;
        }

        /** {@inheritDoc} */
        @Override
        public void processLine(byte[] data) {
            mCurrent = data;
            mCompressedLength = 0;
            int currentPosition = 0;
            // Trailing bytes equal to the seed produce no output. A line identical to the seed
            // gives a length of 0.
            while (currentPosition < mCurrent.length) {
                int unchangedPixels = 0;
                int changedPixels = 0;
                while (currentPosition < mCurrent.length
                        && mCurrent[currentPosition] == mSeed[currentPosition]) {
                    currentPosition++;
                    unchangedPixels++;
                }
                while (currentPosition < mCurrent.length
                        && mCurrent[currentPosition] != mSeed[currentPosition]) {
                    currentPosition++;
                    changedPixels++;
                }

                // Each command byte holds (changed - 1) in its top 3 bits (1..8 bytes) and the
                // offset in its low 5 bits. For example, 3 changed bytes after 5 unchanged give (2
                // << 5) | 5 = 0x45.
                while (changedPixels != 0) {
                    int consideredChangedPixels = (changedPixels > 8 ? 8 : changedPixels);
                    int consideredUnchangedPixels = (unchangedPixels > 31 ? 31 : unchangedPixels);
                    mCompressed[mCompressedLength++] = (byte)
                        (((consideredChangedPixels - 1) << 5) | consideredUnchangedPixels);
                    // Later chunks of the same changed run follow directly, so their offset is 0.
                    unchangedPixels -= consideredUnchangedPixels;

                            /* Do continuation if needed */
                    if (consideredUnchangedPixels == 31) {
                        while (unchangedPixels >= 255) {
                            mCompressed[mCompressedLength++] = (byte)255;
                            unchangedPixels -= 255;
                        }
                        mCompressed[mCompressedLength++] = (byte)unchangedPixels;
                        unchangedPixels = 0;
                    }

                    // changedPixels shrinks with every chunk, so this start position always points
                    // at the first changed byte not yet copied.
                    System.arraycopy(
                            mCurrent, currentPosition - changedPixels,
                            mCompressed, mCompressedLength, consideredChangedPixels);
                    mCompressedLength += consideredChangedPixels;
                    changedPixels -= consideredChangedPixels;
                }
            }
        }

        /** {@inheritDoc} */
        @Override
        public int length() {
            return mCompressedLength;
        }

        /** {@inheritDoc} */
        @Override
        public void writeTo(PCLGenerator out, boolean compressionChanged) throws IOException {
            StringBuilder cmd = new StringBuilder();
            cmd.append("*b");
            if (compressionChanged) {
                cmd.append("3m");
            }
            cmd.append(mCompressedLength + "W");
            out.writeCommand(cmd.toString());
            out.getOutputStream().write(mCompressed, 0, mCompressedLength);
        }

        /** {@inheritDoc} */
        @Override
        public void nextLine() {
            // The current line becomes the seed for the next one, so nextLine must follow every
            // processLine.
            System.arraycopy(mCurrent, 0, mSeed, 0, mCurrent.length);
            mCurrent = null;
        }
    }

}
