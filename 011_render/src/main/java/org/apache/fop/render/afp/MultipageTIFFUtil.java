/*
 * Turns one page of a possibly multi-page TIFF raw stream into a single-page opaque TIFF raw
 * stream. The public extractPage returns the input untouched when it is page 0 of a single-page
 * image and no background hint applies. Otherwise it decodes the requested page through ImageIO,
 * flattens indexed or transparent colour onto the background hint, and re-encodes the result as
 * TIFF in memory. Results are tagged with FLAG_SYNTHESIZED_TIFF, so getSelectedPageIndex returns
 * null for them instead of a page number taken from the URI. The class holds no state besides its
 * logger.
 */
package org.apache.fop.render.afp;

import java.awt.Color;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.RenderedImage;
import java.awt.image.SampleModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;
import javax.xml.transform.Source;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlgraphics.image.loader.ImageContext;
import org.apache.xmlgraphics.image.loader.ImageException;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.ImageSessionContext;
import org.apache.xmlgraphics.image.loader.ImageSource;
import org.apache.xmlgraphics.image.loader.impl.DefaultImageContext;
import org.apache.xmlgraphics.image.loader.impl.DefaultImageSessionContext;
import org.apache.xmlgraphics.image.loader.impl.ImageBuffered;
import org.apache.xmlgraphics.image.loader.impl.ImageRawStream;
import org.apache.xmlgraphics.image.loader.impl.imageio.ImageLoaderImageIO;
import org.apache.xmlgraphics.image.loader.spi.ImageLoader;
import org.apache.xmlgraphics.image.loader.util.BackgroundHintUtil;
import org.apache.xmlgraphics.image.loader.util.ImageUtil;
import org.apache.xmlgraphics.image.writer.ImageWriter;
import org.apache.xmlgraphics.image.writer.ImageWriterParams;
import org.apache.xmlgraphics.image.writer.ImageWriterRegistry;
import org.apache.xmlgraphics.ps.ImageEncodingHelper;
import org.apache.xmlgraphics.util.bitmap.BitmapImageUtil;
import org.apache.xmlgraphics.util.workaround.ColorSpaceWorkarounds;

public class MultipageTIFFUtil {

    /**
     * Custom object key marking a TIFF that was synthesized by this utility.
     */
    public static final String FLAG_SYNTHESIZED_TIFF = "SYNTHESIZED_TIFF";

    private static final Log log = LogFactory.getLog(MultipageTIFFUtil.class);

    private MultipageTIFFUtil() {
    }

    /**
     * Returns null for a synthesized TIFF because it already contains only the extracted page.
     * Otherwise it returns the page index ImageUtil reads from the original URI.
     */
    public static Integer getSelectedPageIndex(ImageRawStream imageRawStream) {
        boolean isSynthesizedTIFF = Objects.equals(Boolean.TRUE,
                imageRawStream.getInfo().getCustomObjects().get(FLAG_SYNTHESIZED_TIFF));
        if (isSynthesizedTIFF) {
            return null;
        }
        return ImageUtil.needPageIndexFromURI(imageRawStream.getInfo().getOriginalURI());
    }

    public static ImageRawStream extractPage(ImageRawStream image, int pageIndex, Map hints) throws IOException {
        try {
            // When hints exist but lack the key, String.valueOf(null) yields the text "null",
            // which evaluateCompressionMethod later maps to no compression.
            String compressionMethod = hints != null ? String.valueOf(hints.get("tiffCompressionMethod")) : null;

            // Defaults to OPAQUE when the key is absent. A stored value that is not an Integer
            // makes the cast throw ClassCastException.
            int imageTransparency = (Integer) image.getInfo().getCustomObjects()
                    .getOrDefault("tiff_transparency", Transparency.OPAQUE);

            Color backgroundHintColor = BackgroundHintUtil.deriveBackgroundHintColor(hints, Transparency.OPAQUE,
                    imageTransparency);
            return extractPage(image, pageIndex, compressionMethod, backgroundHintColor);
        } catch (ImageException e) {
            String message = String.format(
                    "Following exception occured during mining page #%d for resource %s \n%s ",
                    pageIndex, image.getInfo(), e.getMessage());
            log.warn(message, e);
            throw new IOException(message, e);
        }
    }

    private static ImageRawStream extractPage(ImageRawStream image, int pageIndex,
                                              String compressionMethod, Color backgroundHintColor)
            throws ImageException, IOException {
        // A missing HAS_MORE_IMAGES entry is treated as a single-page image.
        boolean hasMoreImages = (boolean) image.getInfo().getCustomObjects()
                .getOrDefault(ImageInfo.HAS_MORE_IMAGES, false);
        // For pageIndex 0, a single page and no hint, the same object is returned with no
        // decoding. pageIndex 2, or any non-null hint, always decodes and re-encodes.
        if (pageIndex == 0 && !hasMoreImages // single page
                && backgroundHintColor == null) {
            return image;
        }

        BufferedImage bufferedImage = loadTIFFAsBufferedImage(image, pageIndex);

        return convertToTIFFOpaque(image.getInfo(), bufferedImage, compressionMethod, backgroundHintColor);
    }

    private static BufferedImage loadTIFFAsBufferedImage(ImageRawStream image, int pageIndex) throws ImageException, IOException {
        ImageInfo info = image.getInfo();
        // URI page numbers are one-based, so pageIndex 0 requests page 1.
        String pageURI = ImageUtil.setURIPageNumber(info.getOriginalURI(), pageIndex + 1);
        info = new ImageInfo(pageURI, info.getMimeType());

        // load the requested page as a buffered image
        ImageContext imageContext = new DefaultImageContext(72f);
        // Every source request ignores the URI for data and reads a fresh stream from the raw
        // image, wrapped in a memory-cached ImageInputStream.
        ImageSessionContext sessionContext = new DefaultImageSessionContext(imageContext, null) {
            public Source getSource(String uri) {
                InputStream in = image.createInputStream();
                ImageInputStream imageIn = new MemoryCacheImageInputStream(in);
                return new ImageSource(imageIn, uri, true, uri);
            }
        };
        ImageLoader imageLoader = new ImageLoaderImageIO(ImageFlavor.BUFFERED_IMAGE);
        ImageBuffered imageBuffered = (ImageBuffered) imageLoader.loadImage(info, sessionContext);
        return imageBuffered.getBufferedImage();
    }

    /**
     * Returns a new in-memory TIFF raw stream whose pixels are opaque when the input is indexed or
     * transparent, and unchanged when the input is already opaque and not indexed.
     */
    public static ImageRawStream convertToTIFFOpaque(ImageInfo srcInfo,
                                                     RenderedImage renderedImage,
                                                     String compressionMethod,
                                                     Color backgroundHintColor) throws IOException {
        ColorModel colorModel = renderedImage.getColorModel();
        boolean isTransparent = colorModel.getTransparency()
                != Transparency.OPAQUE;

        // Indexed colour models are flattened whether or not they report transparency, after
        // passing any hint colour through ColorSpaceWorkarounds.
        if (BitmapImageUtil.getColorIndexSize(colorModel) > 0) {
            backgroundHintColor = (backgroundHintColor != null)
                    ? new ColorSpaceWorkarounds().workaroundColor(backgroundHintColor)
                    : null;
            // indexed color model. Flatten image
            renderedImage = BitmapImageUtil.convertIndexedColorModelOpaque(renderedImage, backgroundHintColor);
            isTransparent = false;
        } else if (isTransparent) {
            // Flatten the transparent image onto the background hint color.
            ColorSpace dstColorSpace = colorModel.getColorSpace();
            // Test colorSpace compatible with colors from hint
            if (!BackgroundHintUtil.isBackgroundHintUsable(backgroundHintColor, dstColorSpace)) {
                // When the hint colour does not fit the image's colour space, the output is
                // encoded in the hint's own colour space instead.
                dstColorSpace = backgroundHintColor.getColorSpace();
            }

            // The buffer holds components × width × height bytes, so a 100×50 RGB image needs
            // 15000 bytes.
            ImageEncodingOutputBufferedImageOpaque out =
                    new ImageEncodingOutputBufferedImageOpaque(
                            dstColorSpace,
                            renderedImage.getWidth(),
                            renderedImage.getHeight());

            new ImageEncodingHelper(renderedImage)
                    .setBackgroundHintColor(backgroundHintColor)
                    .setOutput(out)
                    .encodeWithColorSpace(dstColorSpace);
            // Builds the opaque image from the bytes the helper wrote in sequence.
            renderedImage = out.makeImage();
            isTransparent = false;
        }

        // Target opaque image. Save it as TIFF image.
        String tiffMime = "image/tiff";
        ImageWriter writer = ImageWriterRegistry.getInstance()
                .getWriterFor(tiffMime);
        // A missing TIFF writer is reported as IllegalStateException, not IOException.
        if (writer == null) {
            throw new IllegalStateException(String.format("Cannot save image as %s." +
                            " No suitable ImageWriter found.",
                    tiffMime));
        }
        ByteArrayOutputStream baout = new ByteArrayOutputStream();
        ImageWriterParams params = new ImageWriterParams();
        // Only the horizontal DPI is used, rounded, so 299.6 dpi becomes 300.
        params.setResolution(
                (int) Math.round(srcInfo.getSize().getDpiHorizontal()));
        params.setCompressionMethod(evaluateCompressionMethod(compressionMethod));
        try {
            // A writer that rejects the parameters, for example an unknown compression name, has
            // its error logged with the method used and is then rethrown unchanged.
            writer.writeImage(renderedImage, baout, params);
        } catch (IllegalArgumentException e) {
            log.error(String.format("Write image %s failed. Used compression method: %s. %s",
                    tiffMime, compressionMethod, e.getMessage()));
            throw e;
        }

        ImageInfo info = new ImageInfo(srcInfo.getOriginalURI(), tiffMime);
        // The size, including DPI, is copied from the source info rather than measured from the
        // re-encoded pixels.
        info.setSize(srcInfo.getSize());
        Map customObjects = info.getCustomObjects();
        customObjects.put(FLAG_SYNTHESIZED_TIFF, Boolean.TRUE);
        // isTransparent is false on every path that reaches here, so OPAQUE is recorded.
        customObjects.put("tiff_transparency", isTransparent
                ? Transparency.TRANSLUCENT : Transparency.OPAQUE);
        // Keeps the source's original image reference on the new info.
        customObjects.put(ImageInfo.ORIGINAL_IMAGE, srcInfo.getOriginalImage());

        return new ImageRawStream(info, ImageFlavor.RAW_TIFF,
                new ByteArrayInputStream(baout.toByteArray()));
    }

    // Maps "none" and "null" to no compression method
    private static String evaluateCompressionMethod(String compressionMethod) {
        // The match ignores case, so "NONE" becomes null. A null input stays null, and any other
        // value passes through unchanged.
        String resultCompressionMethod;
        if (compressionMethod != null
                && ("none".equalsIgnoreCase(compressionMethod)
                    || "null".equalsIgnoreCase(compressionMethod))
        ) {
            resultCompressionMethod = null;
        } else {
            resultCompressionMethod = compressionMethod;
        }
        return resultCompressionMethod;
    }

    /**
     * Collects the encoder's bytes in order into one interleaved byte buffer. endLine does nothing
     * because the buffer has no row padding.
     */
    private static final class ImageEncodingOutputBufferedImageOpaque
            implements ImageEncodingHelper.ImageEncodingOutput {

        private final ColorSpace mColorSpace;
        private final int mWidth;
        private final int mHeight;
        private final DataBuffer mDataBuffer;

        private int index = 0;

        public ImageEncodingOutputBufferedImageOpaque(ColorSpace colorSpace, int width, int height) {
            mColorSpace = colorSpace;
            mWidth = width;
            mHeight = height;
            mDataBuffer = new DataBufferByte(colorSpace.getNumComponents() * width * height);
        }

        public void writeByte(int value) throws IOException {
            // The index is never reset, so a second encoding pass, or more bytes than the buffer
            // holds, runs past the buffer's end.
            mDataBuffer.setElem(index++, value);
        }

        @Override
        public void endLine() throws IOException {
        }

        public BufferedImage makeImage() {

            // Uses no alpha, opaque transparency and one byte per component, matching the
            // interleaved layout that writeByte fills.
            ColorModel colorModel = new ComponentColorModel(mColorSpace, false, false, Transparency.OPAQUE, DataBuffer.TYPE_BYTE);

            SampleModel sampleModel = colorModel.createCompatibleSampleModel(mWidth, mHeight);

            // The raster is created on the filled DataBuffer itself, so no pixel copy is made.
            WritableRaster raster = WritableRaster.createWritableRaster(sampleModel, mDataBuffer, null);

            return new BufferedImage(colorModel, raster, false, null);
        }
    }
}
