/*
 * A grayscale image XObject that writes pre-encoded soft mask bytes unchanged;
 * PDFImageEncoded.setup creates it from its soft mask data. It reports DeviceGray at 8 bits per
 * component with the width and height of the image it masks, and has no ICC stream, mask or soft
 * mask of its own.
 */
package org.apache.fop.render.pdf;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.fop.pdf.PDFDeviceColorSpace;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFImage;
import org.apache.fop.pdf.PDFColor;
import org.apache.fop.pdf.PDFDictionary;
import org.apache.fop.pdf.PDFICCStream;
import org.apache.fop.pdf.PDFReference;
import org.apache.fop.pdf.PDFFilter;

public class PDFImageEncodedAlpha implements PDFImage {

    private final String mXObjectKey;
    private final int mWidth;
    private final int mHeight;
    /**
     * Written unchanged as the image stream, so its layout must match the DeviceGray, 8-bit format
     * this class reports.
     */
    private final byte[] mEncodedData;

    public PDFImageEncodedAlpha(String xObjectKey, int width, int height, byte[] encodedData) {
        this.mWidth = width;
        this.mHeight = height;
        this.mXObjectKey = xObjectKey;
        this.mEncodedData = encodedData;
    }

    /**
     * Nothing to register: the mask has no color profile and no nested mask.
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
        // A new color space object is created on each call.
        return new PDFDeviceColorSpace(PDFDeviceColorSpace.DEVICE_GRAY);
    }

    @Override
    public int getBitsPerComponent() {
        return 8;
    }

    @Override
    public PDFReference getSoftMaskReference() {
        // A soft mask has no soft mask of its own.
        return null;
    }

    @Override
    public boolean isInverted() {
        return false;
    }

    @Override
    public void outputContents(OutputStream out) throws IOException {
        // Contents and image data are the same bytes, passed through without any filter object.
        out.write(mEncodedData);
    }

    /**
     * Adds nothing; the gray color space and bit depth are reported through the getters instead.
     */
    @Override
    public void populateXObjectDictionary(PDFDictionary xobject) {
        //nop
    }

    @Override
    public PDFICCStream getICCStream() {
        return null;
    }

    @Override
    public boolean isTransparent() {
        return false;
    }

    @Override
    public PDFColor getTransparentColor() {
        return null;
    }

    @Override
    public String getMask() {
        return null;
    }

    @Override
    public void outputImageData(OutputStream out) throws IOException {
        outputContents(out);
    }

    @Override
    public boolean multipleFiltersAllowed() {
        return true;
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
