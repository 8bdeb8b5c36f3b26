/*
 * Wraps image data that was encoded ahead of time as a PDF image XObject, so the same bytes can be
 * written without encoding again. encodeRendered turns a rendered image into a PDFImageEncodedData
 * holding the encoded pixels, the encoding descriptor, an optional 8-bit soft mask and the source
 * ICC profile. A PDFImageEncoded is then built around that data with an XObject key. setup must
 * run before the XObject is written: it registers the ICC color space and, when soft mask data
 * exists, a companion PDFImageEncodedAlpha whose reference getSoftMaskReference returns.
 */
package org.apache.fop.render.pdf;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.pdf.PDFDeviceColorSpace;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFICCBasedColorSpace;
import org.apache.fop.pdf.PDFImage;
import org.apache.fop.pdf.PDFColor;
import org.apache.fop.pdf.PDFDictionary;
import org.apache.fop.pdf.PDFICCStream;
import org.apache.fop.pdf.PDFReference;
import org.apache.fop.pdf.PDFFilter;
import org.apache.fop.render.bake.BakedImageData;
import org.apache.xmlgraphics.image.GraphicsUtil;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageRendered;
import org.apache.xmlgraphics.ps.ImageEncodingHelper;
import org.apache.fop.render.pdf.PDFImageUtil.ImageEncodingDescriptor;

public class PDFImageEncoded implements PDFImage {
    
    private static Log log = LogFactory.getLog(PDFImageEncoded.class);

    /**
     * Passed along to color profile setup, the transparency check and dictionary population; the
     * pixel data comes from mEncodedData only.
     */
    private final ImageInfo mDebugInfo;
    private final String mXObjectKey;
    private final PDFImageEncodedData mEncodedData;
    
    /**
     * Null until setup registers a soft mask image, and stays null when the data has no soft mask
     * bytes.
     */
    private PDFReference mSoftMaskReference;
    /**
     * Set by setup; getICCStream returns null while this is null.
     */
    private PDFICCBasedColorSpace mICCColorSpace = null;

    public PDFImageEncoded(ImageInfo debugInfo, String xObjectKey, PDFImageEncodedData encodedData) {
        mDebugInfo = debugInfo;
        mXObjectKey = xObjectKey;
        mEncodedData = encodedData;
        if (log.isDebugEnabled()) {
            log.debug("New PDFImageEncoded created for key: " + xObjectKey);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public int getWidth() {
        return mEncodedData.mWidth;
    }
    
    /**
     * {@inheritDoc}
     */
    public int getHeight() {
        return mEncodedData.mHeight;
    }

    @Override
    public void setup(PDFDocument doc) {
        // The descriptor's ICC profile is passed on only when the source image also carried a
        // profile; otherwise null goes in together with the color space.
        ICC_Profile profile = getEffectiveICCProfile();
        mICCColorSpace = PDFImageUtil.setupColorProfile(
                doc, mEncodedData.mICCProfile == null ? null : profile, 
                mEncodedData.mImageEncodingDescriptor.mColorSpace, mDebugInfo);
        // A soft mask or a transparent palette index both make the image transparent, so the
        // document profile is asked first whether transparency is allowed; only the soft mask case
        // needs an extra object.
        if (mEncodedData.mSoftMaskData != null
                || mEncodedData.mImageEncodingDescriptor.mTransparentColorIndex >= 0) {
            doc.getProfile().verifyTransparencyAllowed(
                    mDebugInfo.getOriginalURI());
            if (mEncodedData.mSoftMaskData != null) {
                // The mask key is derived from this image's key, e.g. "img1" gives "Mask:img1", so
                // each distinct image key yields a distinct mask key.
                PDFImageEncodedAlpha alphaImage = new PDFImageEncodedAlpha(
                        "Mask:" + getKey(), mEncodedData.mWidth,
                        mEncodedData.mHeight, mEncodedData.mSoftMaskData);
                // Registering the mask yields the reference that getSoftMaskReference later
                // returns.
                mSoftMaskReference = doc.addImage(null, alphaImage).makeReference();
            }
        }
    }
    
    /**
     * Returns the profile of the descriptor's color space when it is an ICC_ColorSpace, and null
     * for any other color space.
     */
    private ICC_Profile getEffectiveICCProfile() {
        ColorSpace colorSpace = mEncodedData.mImageEncodingDescriptor.mColorSpace;
        if (colorSpace instanceof ICC_ColorSpace) {
            ICC_ColorSpace iccColorSpace = (ICC_ColorSpace) colorSpace;
            return iccColorSpace.getProfile();
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    public PDFDeviceColorSpace getColorSpace() {
        return AbstractImageAdapter.toPDFColorSpace(mEncodedData.mImageEncodingDescriptor.mColorSpace);
    }

    /**
     * {@inheritDoc}
     */
    public int getBitsPerComponent() {
        return mEncodedData.mImageEncodingDescriptor.mBitsPerComponent;
    }

    @Override
    public PDFReference getSoftMaskReference() {
        return mSoftMaskReference;
    }

    @Override
    public PDFFilter getPDFFilter() {
        return null;
    }

    @Override
    public void outputContents(OutputStream out) throws IOException {
        // The bytes were produced once by encodeRendered and are written as they are, so repeated
        // writes emit identical data.
        out.write(mEncodedData.mData);        
    }

    @Override
    public void populateXObjectDictionary(PDFDictionary xobject) {
        ImageInfo debugInfo = mDebugInfo;
        // Dictionary entries come from the same descriptor that produced the bytes, which keeps
        // them consistent with the data.
        PDFImageUtil.addColorModelToXObjectDictionary(xobject,
                 mEncodedData.mImageEncodingDescriptor, debugInfo);
    }

    @Override
    public String getFilterHint() {
        return "image";
    }

    @Override
    public String getKey() {
        return mXObjectKey;
    }

    @Override
    public boolean isPS() {
        return false;
    }

    @Override
    public boolean isInverted() {
        return false;
    }

    @Override
    public PDFICCStream getICCStream() {
        // Before setup, or when setup produced no ICC color space, there is no ICC stream.
        return mICCColorSpace == null ? null : mICCColorSpace.getICCStream();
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
        // Image data and contents are the same stored bytes here.
        outputContents(out);
    }

    @Override
    public boolean multipleFiltersAllowed() {
        return true;
    }
    
    /**
     * Create and return a PDFImageEncodedData object.
     * @param image an ImageRendered
     * @return a PDFImageEncodedData object
     */
    public static PDFImageEncodedData encodeRendered(ImageRendered image) {
        // Width and height are taken from the rendered image and stored with the data, since
        // getWidth and getHeight read them from there.
        RenderedImage renderedImage = image.getRenderedImage();
        int width = renderedImage.getWidth();
        int height = renderedImage.getHeight();
        ImageEncodingHelper imageEncodingHelper = new ImageEncodingHelper(renderedImage);
        // The descriptor comes from the same helper that encodes, so its color space and bits per
        // component match the encoded bytes.
        ImageEncodingDescriptor imageEncodingDescriptor = PDFImageUtil.getDescriptor(imageEncodingHelper);
        byte[] encodedData = getEncodedDataFromImageHelper(imageEncodingHelper);
        byte[] softMaskData = null;
        ColorModel originalColorModel = renderedImage.getColorModel();
        // A separate 8-bit soft mask is built only if the color model has alpha, is not OPAQUE and
        // canPaletteHandleTransparency returns false; e.g. a translucent ARGB image gets a mask,
        // an opaque RGB image gets none.
        if (originalColorModel.hasAlpha()
                && originalColorModel.getTransparency() != ColorModel.OPAQUE
                && !PDFImageUtil.canPaletteHandleTransparency(originalColorModel)) {
            Raster alphaRaster = GraphicsUtil.getAlphaRaster(renderedImage);
            softMaskData = PDFImageUtil.encodeSoftMask8Bit(alphaRaster);
        }
        // The stored ICC profile is the one from the loaded image, not from the descriptor; setup
        // checks it for null.
        return new PDFImageEncodedData(width, height, imageEncodingDescriptor, encodedData, softMaskData, image.getICCProfile());
    }

    private static byte[] getEncodedDataFromImageHelper(ImageEncodingHelper imageEncodingHelper) {
        // Encodes into memory so the result can be kept and written any number of times.
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            imageEncodingHelper.encode(baos);
            return baos.toByteArray();
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so encodeRendered needs no throws
            // clause.
            throw new IllegalStateException("Corrupted code.");
        }
    }
    
    /**
     * Immutable holder of one encoded image, typed as BakedImageData; the outer class reads its
     * fields directly.
     */
    public static final class PDFImageEncodedData implements BakedImageData {
        private final ImageEncodingDescriptor mImageEncodingDescriptor;
        private final byte[] mData;
        /**
         * Null when no soft mask is needed.
         */
        private final byte[] mSoftMaskData;
        /**
         * Null when the source image had no ICC profile; setup then passes no profile.
         */
        private final ICC_Profile mICCProfile;
        private final int mWidth;
        private final int mHeight;
        
        /**
         * note: softMaskData, iccProfile and so on should be collected from the original image
         * @param width the image width
         * @param height the image height
         * @param imageEncodingDescriptor the encoding descriptor
         * @param data the encoded image data
         * @param softMaskData the soft mask data, or null
         * @param iccProfile the ICC profile, or null
         */
        public PDFImageEncodedData(int width, int height, ImageEncodingDescriptor imageEncodingDescriptor,  byte[] data, byte[] softMaskData, ICC_Profile iccProfile) {
            mWidth = width;
            mHeight = height;
            mImageEncodingDescriptor = imageEncodingDescriptor;
            mData = data;
            mSoftMaskData = softMaskData;
            mICCProfile = iccProfile;
            
        }
    }
}
