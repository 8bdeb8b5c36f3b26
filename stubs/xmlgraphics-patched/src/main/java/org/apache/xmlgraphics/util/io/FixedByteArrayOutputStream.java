/*
 * Stand-in for org.apache.xmlgraphics.util.io.FixedByteArrayOutputStream, a class of a patched
 * xmlgraphics-commons that no release serves: an output stream that fills a given byte array.
 */
package org.apache.xmlgraphics.util.io;

import java.io.IOException;
import java.io.OutputStream;

/** Writes into a byte array of fixed size. */
public class FixedByteArrayOutputStream extends OutputStream {

    private final byte[] mBuffer;
    private int mCount;

    /**
     * @param buffer the array to fill
     */
    public FixedByteArrayOutputStream(byte[] buffer) {
        mBuffer = buffer;
    }

    @Override
    public void write(int b) throws IOException {
        if (mCount >= mBuffer.length) {
            throw new IOException("Buffer of " + mBuffer.length + " bytes is full");
        }
        mBuffer[mCount++] = (byte) b;
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        if (mCount + len > mBuffer.length) {
            throw new IOException("Buffer of " + mBuffer.length + " bytes is full");
        }
        System.arraycopy(b, off, mBuffer, mCount, len);
        mCount += len;
    }

    /** Checks that the whole array has been written. */
    public void assertAllDataWritten() {
        if (mCount != mBuffer.length) {
            throw new IllegalStateException(mCount + " of " + mBuffer.length + " bytes written");
        }
    }
}
