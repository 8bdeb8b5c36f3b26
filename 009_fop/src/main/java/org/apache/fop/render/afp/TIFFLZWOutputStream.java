package org.apache.fop.render.afp;

import com.github.jaiimageio.impl.common.LZWCompressor;

import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.stream.ImageOutputStream;
import javax.imageio.stream.MemoryCacheImageOutputStream;

/**
 * Provides an LZW compressing stream for use with TIFF.
 *
 */
class TIFFLZWOutputStream extends OutputStream {

    private final OutputStream mOut;
    private final ImageOutputStream mImageOut;
    private final LZWCompressor mCompressor;
    private final byte[] mSingleByteBuffer = new byte[1];
    private boolean mIsClosed = false;

    /**
     * Construct a compressor that writes directly to the given output stream.
     * @param out the output stream to write the LZW data to
     * @throws IOException if a problem ensues creating the LZWCompressor instance
     */
    public TIFFLZWOutputStream(OutputStream out) throws IOException {
        mOut = out;
        // LZWCompressor writes to an ImageOutputStream. The memory cache bridges it to the plain
        // OutputStream.
        mImageOut = new MemoryCacheImageOutputStream(mOut);
        // Code size 8 matches byte-wide input symbols.
        mCompressor = new LZWCompressor(mImageOut, 8, true);
    }

    /** {@inheritDoc} */
    @Override
    public void write(final int value) throws IOException {
        assertNotClosed();
        // Reuses a one-byte buffer so single-byte writes allocate nothing. This makes the stream
        // unsuitable for concurrent use.
        mSingleByteBuffer[0] = (byte)value;
        mCompressor.compress(mSingleByteBuffer, 0, 1);
    }

    /** {@inheritDoc} */
    @Override
    public void write(byte[] buffer, final int offset, final int length)
            throws IOException {
        assertNotClosed();
        mCompressor.compress(buffer, offset, length);
    }

    private void assertNotClosed() {
        if (mIsClosed) {
            throw new IllegalStateException("The stream has been already closed.");
        }
    }

    /** {@inheritDoc} */
    @Override
    public void flush() throws IOException {
        mCompressor.flush();
    }

    /** {@inheritDoc} */
    @Override
    public void close() throws IOException {
        // Pending compressor codes must reach mImageOut before it is closed. Closing mImageOut
        // then writes its cached bytes to mOut.
        flush();
        mImageOut.close();
        // Any write after this throws IllegalStateException.
        mIsClosed = true;
    }

}
