/*
 * Turns raw AFP image pixel bytes into per-band data, which is either stored as is or compressed
 * with G4 MMR, LZW or JPEG. The static factory newHelper picks a subclass from a compression code
 * and the image geometry. Each subclass constructor registers one output stream per band in
 * mBandOutputStreams. Callers push pixel bytes through newInterleavedOutputStream, which hands
 * successive bytes to the bands in turn, and then call getCompressedData to get one byte array per
 * band. The JPEG helper can instead take a whole RenderedImage through compress, which replaces
 * byte-wise writing.
 */
package org.apache.fop.render.afp;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.output.ByteArrayOutputStream;
import com.github.jaiimageio.impl.plugins.tiff.TIFFT6Compressor;
import org.apache.xmlgraphics.image.writer.imageio.ImageIOJPEGImageWriter;
import org.apache.fop.util.bitmap.BitmapImageUtil;
import org.apache.xmlgraphics.util.io.FixedByteArrayOutputStream;

abstract class AFPImageEncodingHelper {

    /**
     * One stream per band, added by the subclass constructor in band order; the interleaved stream
     * writes to these streams by index and closes all of them, so this order decides which band
     * each byte lands in.
     */
    protected final List<OutputStream> mBandOutputStreams = new ArrayList<>();

    /**
     * Each call returns a new stream whose band counter starts at band 0, so the written bytes
     * must begin with the first band of the first pixel.
     */
    public OutputStream newInterleavedOutputStream() {
        return new ByteInterleavedOutputStream() ;
    };

    /**
     * Returns one array per band, in the order the band streams were registered; the JPEG helper
     * returns a single array.
     */
    public abstract List<byte[]> getCompressedData() throws IOException;

    /**
     * Only JPEG overrides this method and compress; for every other helper direct compression is
     * refused and compress throws.
     */
    public boolean supportsDirectCompress(RenderedImage image, boolean applyTransparency) {
        return false;
    }

    public void compress(RenderedImage image, boolean applyTransparency) {
        throw new IllegalArgumentException("Direct rendered image compression not supported by "
                + getClass().getName());
    }

    public static AFPImageEncodingHelper newHelper(byte compression, int numBands, int width,
            int height, int bitsPerPixel) throws IOException {
        switch (compression) {
        case (byte) 0x03:
            // Each band gets bitsPerPixel / numBands bits per pixel, and each row is rounded up to
            // whole bytes: width 10 with 24 bits over 3 bands gives (80 + 7) / 8 = 10 bytes per
            // row, so bandSize is height * 10.
            int bandLineSize = ((width * (bitsPerPixel / numBands)) + 7) / 8;
            int bandSize = height * bandLineSize;
            return new NoCompression(numBands, bandSize);
        case (byte) 0x82:
            // Requires one bit per band, for example 1 bit over 1 band; the G4MMR constructor
            // further rejects more than one band.
            if (bitsPerPixel != numBands) {
                throw new IllegalArgumentException(
                        "Cannot use G4_MMR compression: IDE size and number of bands do not match.");
            }
            return new G4MMR(numBands, width, height);
        case (byte) 0x83:
            if (numBands != 1) {
                throw new IllegalArgumentException(
                        "JPEG compression is only supported for single band images ");
            }
            int bytesPerPixel;

            // The bit depth maps to the number of bytes JPEGImageStream consumes per pixel: one
            // gray byte or three RGB bytes.
            switch (bitsPerPixel) {
            case 8: // gray scale
                bytesPerPixel = 1;
                break;
            case 24: // rgb color
                bytesPerPixel = 3;
                break;
            default: // not supported
                throw new IllegalArgumentException(
                        "JPEG compression is only supported for greyscale and RGB images");
            }
            return new JPEG(width, height, bytesPerPixel);
        case (byte) 0x0D:
            return new LZW(numBands);
        default:
            // The & 0xFF gives the unsigned value 0 to 255, so the code is printed as two hex
            // digits without a sign.
            throw new IllegalArgumentException(String.format("Unsupported compression: 0x%02x",
                    compression & 0xFF));
        }
    }

    /**
     * Stores band bytes unchanged in arrays sized up front by newHelper; each
     * FixedByteArrayOutputStream writes straight into its band's array, so the arrays returned are
     * the ones that were filled.
     */
    public static class NoCompression extends AFPImageEncodingHelper {

        private final List<byte[]> mData;

        private NoCompression(int numBands, int bandSize) {
            mData = new ArrayList<>(numBands);
            for (int bandIndex = 0; bandIndex < numBands; bandIndex++) {
                byte[] bandData = new byte[bandSize];
                mData.add(bandData);
                mBandOutputStreams.add(new FixedByteArrayOutputStream(bandData));
            }
        }

        public List<byte[]> getCompressedData() {
            // Each band stream is checked with assertAllDataWritten before the arrays are handed
            // out.
            for (OutputStream out : mBandOutputStreams) {
                ((FixedByteArrayOutputStream) out).assertAllDataWritten();
            }
            return mData;
        }
    }

    /**
     * Collects a single 1-bit band into a row-padded buffer, then encodes it with the TIFF T.6
     * encoder.
     */
    public static class G4MMR extends AFPImageEncodingHelper {

        private final int mWidth;
        private final int mHeight;
        private final int mLineStride;
        private final int mPaddedWidth;
        private final List<byte[]> mUncompressedData;
        private final int mUncompressedBandSize;

        private G4MMR(int numBands, int width, int height) {
            if (numBands > 1) {
                throw new IllegalArgumentException("Bit interleaved data not implemented.");
            }
            this.mWidth = width;
            this.mHeight = height;
            // Rows are padded to whole bytes: width 10 gives a stride of 2 bytes and a padded
            // width of 16 pixels, which is the width passed to the encoder.
            this.mLineStride = (mWidth + 7) / 8;
            this.mPaddedWidth = mLineStride * 8;
            this.mUncompressedBandSize = mLineStride * mHeight;
            this.mUncompressedData = new ArrayList<byte[]>(numBands);
            for (int bandIndex = 0; bandIndex < numBands; bandIndex++) {
                byte[] uncompressedBandData = new byte[mUncompressedBandSize];
                mUncompressedData.add(uncompressedBandData);
                mBandOutputStreams.add(new FixedByteArrayOutputStream(
                        uncompressedBandData));
            }
        }

        public List<byte[]> getCompressedData() {
            for (OutputStream out : mBandOutputStreams) {
                ((FixedByteArrayOutputStream) out).assertAllDataWritten();
            }
            // Worst-case size per row: with padded width 16, maxBits is 9 * 8 + 2 = 74, giving 10
            // bytes per row; the margin below then makes the buffer height * 12 + 12 bytes, which
            // is 72 for height 5.
            int maxBits = 9 * ((mPaddedWidth + 1) / 2) + 2;
            int bufSize = (maxBits + 7) / 8;
            // Just in case the compressor outputs more bytes than expected.
            bufSize = mHeight * (bufSize + 2) + 12;

            // One output buffer is shared by all bands; copyOf keeps only the writtenBytes that
            // encodeT6 reports for the current band before the next band overwrites the buffer.
            byte[] compressedData = new byte[bufSize];
            TIFFT6Compressor compressor = new TIFFT6Compressor();
            int numBands = mUncompressedData.size();
            List<byte[]> result = new ArrayList<byte[]>(numBands);
            for (int bandIndex = 0; bandIndex < numBands; bandIndex++) {
                int writtenBytes = compressor.encodeT6(mUncompressedData.get(bandIndex),
                        mLineStride, 0, mPaddedWidth, mHeight, compressedData);
                result.add(Arrays.copyOf(compressedData, writtenBytes));
            }
            return result;
        }

    }

    /**
     * Sends each band through its own TIFFLZWOutputStream into an in-memory buffer.
     */
    public static class LZW extends AFPImageEncodingHelper {

        private final List<ByteArrayOutputStream> mDataStreams;

        private LZW(int numBands) throws IOException {
            mDataStreams = new ArrayList<ByteArrayOutputStream>(numBands);
            for (int bandIndex = 0; bandIndex < numBands; bandIndex++) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                mDataStreams.add(baos);
                mBandOutputStreams.add(new TIFFLZWOutputStream(baos));
            }
        }

        /**
         * Reads the buffers as they stand without closing or flushing the LZW streams;
         * ByteInterleavedOutputStream.close is what closes them.
         */
        public List<byte[]> getCompressedData() {
            List<byte[]> data = new ArrayList<byte[]>(mDataStreams.size());
            for (ByteArrayOutputStream baos : mDataStreams) {
                data.add(baos.toByteArray());
            }
            return data;
        }
    }

    /**
     * Has exactly one band stream, the JPEGImageStream, which gathers pixels either from written
     * bytes or from an image set by compress.
     */
    public static class JPEG extends AFPImageEncodingHelper {
        private final JPEGImageStream mImageStream;

        private JPEG(int width, int height, int bytesPerPixel) {
            this.mImageStream = new JPEGImageStream(width, height, bytesPerPixel);
            mBandOutputStreams.add(mImageStream);
        }

        /** {@inheritDoc} */
        @Override
        public List<byte[]> getCompressedData() throws IOException {
            return Collections.singletonList(mImageStream.getCompressedData());
        }

        /**
         * JPEG: Direct compress is supported for sRGB images (3 bytes per pixel)
         * and 8-bit grayscale images (1 byte per pixel).
         */
        @Override
        public boolean supportsDirectCompress(RenderedImage image, boolean applyTransparency) {
            ColorModel colorModel = image.getColorModel();
            ColorSpace colorSpace = colorModel.getColorSpace();
            // applyTransparency plays no part in this decision; only the color space and, for
            // gray, an 8-bit first component are checked.
            if (mImageStream.getBytesPerPixel() == 3) {
                return colorSpace.isCS_sRGB();
            } else if (mImageStream.getBytesPerPixel() == 1) {
                return colorSpace.getType() == ColorSpace.TYPE_GRAY && colorModel.getComponentSize(0) == 8;
            }
            return false;
        }

        /**
         * JPEG: Direct image compression with pre-processing to remove the alpha channel.
         */
        @Override
        public void compress(RenderedImage image, boolean applyTransparency) {
            // JPEG has no alpha channel, so an image with alpha is converted whether or not
            // transparency is applied. Otherwise the image is passed on unchanged.
            if (image.getColorModel().hasAlpha()) {
                // The target color space follows the bytes per pixel chosen in newHelper, not the
                // color space of the input image.
                if (mImageStream.getBytesPerPixel() == 1) {
                    // Image is grayscale
                    image = BitmapImageUtil.convertToGrayscale(image, null);
                } else {
                    // Image is RGB
                    image = BitmapImageUtil.convertTosRGB(image, null);
                }
            }
            // getCompressedData encodes this image directly instead of a raster built from written
            // bytes.
            mImageStream.setImage(image);
        }
    }

    /**
     * Rebuilds an image from interleaved sample bytes, then JPEG-encodes whichever image it holds.
     */
    private static class JPEGImageStream extends OutputStream {
        /**
         * x, y and b are the pixel column, pixel row and color component that the next written
         * byte goes to.
         */
        int x = 0;
        int y = 0;
        int b = 0;
        private RenderedImage mImage;
        private WritableRaster mRaster;
        private final int mWidth;
        private final int mHeight;
        private final int mBytesPerPixel;

        public JPEGImageStream(int width, int height, int bytesPerPixel) {
            super();
            this.mWidth = width;
            this.mHeight = height;
            this.mBytesPerPixel = bytesPerPixel;
        }

        public void setImage(RenderedImage image) {
            this.mImage = image;
        }

        public int getBytesPerPixel() {
            return mBytesPerPixel;
        }

        @Override
        public void write(int value) throws IOException {
            if (mImage == null) {
                // Created lazily on the first byte if no image was set; TYPE_BYTE_GRAY has one
                // band and TYPE_INT_RGB has three, matching bytesPerPixel.
                mImage = new BufferedImage(mWidth, mHeight, mBytesPerPixel == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_INT_RGB);
                mRaster = ((BufferedImage) mImage).getRaster();
            }
            // With 3 bytes per pixel and width 2, bytes 0 to 2 fill pixel (0,0) bands 0 to 2, byte
            // 3 starts pixel (1,0), and byte 6 starts row 1 at (0,1).
            mRaster.setSample(x, y, b, value);

            // Advance sub band
            b++;
            if (b == mBytesPerPixel) {
                b = 0;
                // Advance x
                x++;
                if (x == mWidth) {
                    // Advance y
                    x = 0;
                    y++;
                }
            }
        }

        /**
         * Encodes the whole current image into memory with ImageIOJPEGImageWriter, and does so
         * again on each call.
         */
        byte[] getCompressedData() throws IOException {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            ImageIOJPEGImageWriter writer = new ImageIOJPEGImageWriter();
            writer.writeImage(mImage, data);
            return data.toByteArray();
        }
    }

    /**
     * An inner class, so it writes to the band streams of the helper that created it.
     */
    private class ByteInterleavedOutputStream extends OutputStream {
        private int bandIndex = 0;

        @Override
        public void write(int value) throws IOException {
            mBandOutputStreams.get(bandIndex).write(value);
            // Round-robin: with 3 bands, bytes 0, 3 and 6 go to band 0, and bytes 1, 4 and 7 go to
            // band 1.
            bandIndex = (bandIndex + 1) % mBandOutputStreams.size();
        }

        @Override
        public void close() throws IOException {
            // Closes every band stream, including the LZW streams whose buffers getCompressedData
            // reads.
            for (OutputStream out : mBandOutputStreams) {
                out.close();
            }
        }
    }
}
