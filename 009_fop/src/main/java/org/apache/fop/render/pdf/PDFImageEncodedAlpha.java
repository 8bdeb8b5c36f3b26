package org.apache.fop.render.pdf;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.fop.pdf.PDFDeviceColorSpace;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFICCBasedColorSpace;
import org.apache.fop.pdf.PDFImage;
import org.apache.fop.pdf.PDFImageXObject;
import org.apache.fop.pdf.PDFReference;
import org.apache.fop.pdf.PDFFilter;

/**
 * Soft mask image: 8-bit DeviceGray, with its bytes written exactly as passed in. It has no mask,
 * ICC color space or filter of its own.
 */
public class PDFImageEncodedAlpha extends PDFImage {

    private final String mXObjectKey;
    private final int mWidth;
    private final int mHeight;
    private final byte[] mEncodedData;

    public PDFImageEncodedAlpha(String xObjectKey, int width, int height, byte[] encodedData) {
        this.mWidth = width;
        this.mHeight = height;
        this.mXObjectKey = xObjectKey;
        this.mEncodedData = encodedData;
    }

    /**
     * Nothing to register; the data and size are complete from construction.
     */
    @Override
    public void setup(PDFDocument doc) {
        //nop
        
    }

    @Override
    public String getKey() {
        return mXObjectKey;
    }

    @Override
    public int getWidth() {
        return mWidth;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public PDFDeviceColorSpace getColorSpace() {
        return new PDFDeviceColorSpace(PDFDeviceColorSpace.DEVICE_GRAY);
    }

    @Override
    public int getBitsPerComponent() {
        // One byte per pixel, so a 100 x 50 mask needs 5000 bytes of data.
        return 8;
    }

    @Override
    public PDFReference getSoftMaskReference() {
        return null;
    }

    @Override
    public boolean isInverted() {
        return false;
    }

    @Override
    public void outputContents(OutputStream out) throws IOException {
        out.write(mEncodedData);
    }

    @Override
    public void populateXObjectDictionary(PDFImageXObject xobject) {
        //nop
    }

    @Override
    public PDFICCBasedColorSpace getICCColorSpace() {
        return null;
    }

    @Override
    public boolean isPS() {
        return false;
    }

    @Override
    public String getFilterHint() {
        return "image";
    }

    @Override
    public PDFFilter getPDFFilter() {
        return null;
    }

}
