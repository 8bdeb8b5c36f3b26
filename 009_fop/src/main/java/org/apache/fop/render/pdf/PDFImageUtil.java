package org.apache.fop.render.pdf;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.io.OutputStream;

import org.apache.fop.pdf.PDFArray;
import org.apache.fop.pdf.PDFDictionary;
import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFICCBasedColorSpace;
import org.apache.fop.pdf.PDFICCStream;
import org.apache.fop.pdf.PDFName;
import org.apache.fop.pdf.PDFWritable;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.ps.ImageEncodingHelper;

/**
 * Helpers for the pre-encoded PDF images ({@link PDFImageEncoded}, {@link PDFImageEncodedAlpha}).
 */
public final class PDFImageUtil {

    private PDFImageUtil() {
    }

    /**
     * How an {@link ImageEncodingHelper} encodes its image: the colour model of the encoded
     * data and the values taken from it.
     */
    public static final class ImageEncodingDescriptor {
        final ColorModel mColorModel;
        final ColorSpace mColorSpace;
        final int mBitsPerComponent;
        /** Palette index that stands for transparent pixels, or -1. */
        final int mTransparentColorIndex;

        ImageEncodingDescriptor(ColorModel colorModel) {
            mColorModel = colorModel;
            mColorSpace = colorModel.getColorSpace();
            if (colorModel instanceof IndexColorModel) {
                mBitsPerComponent = colorModel.getPixelSize();
                mTransparentColorIndex = ((IndexColorModel) colorModel).getTransparentPixel();
            } else {
                mBitsPerComponent = colorModel.getComponentSize(0);
                mTransparentColorIndex = -1;
            }
        }
    }

    /**
     * @param helper the helper that encodes the image
     * @return the descriptor of the helper's encoded data
     */
    public static ImageEncodingDescriptor getDescriptor(ImageEncodingHelper helper) {
        return new ImageEncodingDescriptor(helper.getEncodedColorModel());
    }

    /**
     * A palette can carry the transparency when one of its entries is fully transparent and all
     * others are opaque.
     * @param colorModel the image's colour model
     * @return true if the transparent palette index is enough
     */
    public static boolean canPaletteHandleTransparency(ColorModel colorModel) {
        return colorModel instanceof IndexColorModel
                && colorModel.getTransparency() == Transparency.BITMASK
                && ((IndexColorModel) colorModel).getTransparentPixel() >= 0;
    }

    /**
     * Registers an ICC based colour space for the profile.
     * @param doc the PDF document
     * @param profile the profile, or null
     * @param colorSpace the colour space of the image data
     * @param info the image (for messages)
     * @return the colour space, or null if there is no profile
     */
    public static PDFICCBasedColorSpace setupColorProfile(PDFDocument doc, ICC_Profile profile,
            ColorSpace colorSpace, ImageInfo info) {
        if (profile == null) {
            return null;
        }
        PDFICCStream iccStream = doc.getFactory().makePDFICCStream();
        iccStream.setColorSpace(profile, AbstractImageAdapter.toPDFColorSpace(colorSpace));
        return doc.getFactory().makeICCBasedColorSpace(null, null, iccStream);
    }

    /**
     * Puts the palette (as an Indexed colour space) and the transparent index (as a colour key
     * mask) into the image dictionary; other colour models need no entry.
     * @param dict the image XObject dictionary
     * @param descriptor the encoding descriptor
     * @param info the image (for messages)
     */
    public static void addColorModelToXObjectDictionary(PDFDictionary dict,
            ImageEncodingDescriptor descriptor, ImageInfo info) {
        if (!(descriptor.mColorModel instanceof IndexColorModel)) {
            return;
        }
        IndexColorModel icm = (IndexColorModel) descriptor.mColorModel;
        int size = icm.getMapSize();
        final StringBuilder hex = new StringBuilder("<");
        for (int i = 0; i < size; i++) {
            hex.append(String.format("%02X%02X%02X", icm.getRed(i), icm.getGreen(i), icm.getBlue(i)));
        }
        hex.append('>');
        PDFArray indexed = new PDFArray(dict);
        indexed.add(new PDFName("Indexed"));
        indexed.add(new PDFName("DeviceRGB"));
        indexed.add(Integer.valueOf(size - 1));
        indexed.add(new PDFWritable() {
            public void outputInline(OutputStream out, StringBuilder textBuffer) {
                textBuffer.append(hex);
            }
        });
        dict.put("ColorSpace", indexed);
        if (descriptor.mTransparentColorIndex >= 0) {
            dict.put("Mask", new PDFArray(dict, new int[] {
                    descriptor.mTransparentColorIndex, descriptor.mTransparentColorIndex}));
        }
    }

    /**
     * @param alphaRaster a raster whose first band is the alpha channel
     * @return one byte of alpha per pixel, row by row
     */
    public static byte[] encodeSoftMask8Bit(Raster alphaRaster) {
        int width = alphaRaster.getWidth();
        int height = alphaRaster.getHeight();
        byte[] data = new byte[width * height];
        int i = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                data[i++] = (byte) alphaRaster.getSample(
                        alphaRaster.getMinX() + x, alphaRaster.getMinY() + y, 0);
            }
        }
        return data;
    }
}
