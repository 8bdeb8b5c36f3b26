/*
 * Draws raw CCITT fax images into PDF output by passing their compressed data through without
 * decoding. handleImage picks an isolated bake environment keyed by the image info, bakes the
 * image into it and draws the result. bake stores the raw bytes under a key derived from the
 * image's original URI and returns a baked image that keeps only the size and compression. The
 * baked image's newPDFImage rebuilds an ImageRawCCITTFax from the stored bytes for the XObject,
 * and placeImage positions it, with marked content when accessibility is on.
 */
package org.apache.fop.render.pdf;

import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.apache.fop.pdf.PDFImage;
import org.apache.fop.pdf.PDFXObject;
import org.apache.fop.render.ImageHandler;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.ImageBaker;
import org.apache.fop.render.bake.IsolatedBakeEnvironmentManager;
import org.apache.fop.render.pdf.bake.AbstractPDFBakedImageRawStream;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.ImageSize;
import org.apache.xmlgraphics.image.loader.impl.ImageRawCCITTFax;

/**
 * Image handler implementation for CCITT fax images (as ImageRawCCITTFax instances).
 */
public class PDFImageHandlerRawCCITTFax implements ImageHandler, PDFImageHandler, ImageBaker {

    /**
     * Only the raw CCITT fax flavor is offered, so this handler receives undecoded fax data.
     */
    private static final ImageFlavor[] FLAVORS = new ImageFlavor[] {
        ImageFlavor.RAW_CCITTFAX
    };

    /** The bake environments of the images drawn through {@link #handleImage}. */
    private final IsolatedBakeEnvironmentManager mBakeEnvironments = new IsolatedBakeEnvironmentManager();

    /** {@inheritDoc} */
    public int getPriority() {
        return 100;
    }

    /** {@inheritDoc} */
    public Class getSupportedImageClass() {
        return ImageRawCCITTFax.class;
    }

    /** {@inheritDoc} */
    public ImageFlavor[] getSupportedImageFlavors() {
        return FLAVORS;
    }

    /** {@inheritDoc} */
    public boolean isCompatible(RenderingContext targetContext, Image actualImage) {
        // A null image is accepted so compatibility can be checked before loading. (FOP 2.12
        // does not resample images, so the raw data is always passed through.)
        return (actualImage == null || actualImage instanceof ImageRawCCITTFax)
                && targetContext instanceof PDFRenderingContext;
    }

    /**
     * FOP calls this: the image is baked into the environment of its image info and drawn.
     */
    @Override
    public void handleImage(RenderingContext context, Image image, Rectangle pos)
            throws IOException {
        // Each distinct image-info string gets its own environment, and images with an equal info
        // string reuse the same one.
        BakeEnvironment environment = mBakeEnvironments.needBakeEnvironment(
                getIsolatedBakeEnvironmentKey(image.getInfo()));
        // The key carries only the original URI; its other parts are null.
        BakeKey key = new BakeKey(null, image.getInfo().getOriginalURI(), null, null, null);
        // Baking and drawing happen in one step here, both with the same environment and position.
        bake(image, context, pos, key, environment).draw(context, pos, environment);
    }
    
    @Override
    public String getIsolatedBakeEnvironmentKey(ImageInfo info) {
        // Two ImageInfo objects with the same string form map to the same environment.
        return info.toString();
    }

    @Override
    public BakedImage bake(Image image, RenderingContext context, Rectangle position,
            BakeKey key, BakeEnvironment environment) throws IOException {
        ImageRawCCITTFax imageRawCCITTFax = (ImageRawCCITTFax) image;
        // Deriving with the fixed tag "CCITT data" stores the raw bytes under a key distinct from
        // the base key for the same URI.
        BakeKey dataKey = key.deriveWithCustomData("CCITT data");
        // Stores the undecoded bytes in the environment; the baked image keeps only the key, size
        // and compression.
        AbstractPDFBakedImageRawStream.bakeRawImageData(imageRawCCITTFax, dataKey, environment);
        return new PDFBakedImageRawCCITT(dataKey, imageRawCCITTFax.getSize(), 
                imageRawCCITTFax.getCompression());
    }
    
    /**
     * Holds only what is needed to rebuild the image from raw bytes: the size and the compression
     * scheme.
     */
    private static class PDFBakedImageRawCCITT extends AbstractPDFBakedImageRawStream {
        private final ImageSize mImageSize;
        private final int mCompression;

        protected PDFBakedImageRawCCITT(BakeKey dataKey, ImageSize imageSize, int compression) {
            super(dataKey);
            mImageSize = imageSize;
            mCompression = compression;
        }

        @Override
        protected PDFImage newPDFImage(String xObjectKey, RenderingContext context,
                Rectangle position, byte[] rawImageData) {
            // The image info gets the data key's URI, a TIFF MIME type and the stored size, since
            // the rebuilt image has only the raw bytes and the compression.
            ImageInfo debugInfo = new ImageInfo(mDataKey.getURI(), "image/tiff");
            debugInfo.setSize(mImageSize);
            ImageRawCCITTFax image = new ImageRawCCITTFax(debugInfo, new ByteArrayInputStream(rawImageData), 
                    mCompression);
            // The adapter carries the XObject key passed in.
            return new ImageRawCCITTFaxAdapter(image, xObjectKey);
        }

        @Override
        protected void placeImage(PDFContentGenerator generator, RenderingContext context,
                Rectangle position, PDFXObject xObject) {
            // In a tagged PDF, FOP 2.12 hands over the image's marked content in the context.
            if (context.getUserAgent().isAccessibilityEnabled()) {
                // The cast matches isCompatible, which accepts only a PDFRenderingContext.
                PDFLogicalStructureHandler.MarkedContentInfo mci
                        = ((PDFRenderingContext) context).getMarkedContentInfo();
                // Each position value is divided by 1000, e.g. an x of 72000 becomes 72.0, and the
                // tag and MCID tie the image to its structure element.
                generator.placeImage((float) position.getX() / 1000f, (float) position.getY() / 1000f,
                        (float) position.getWidth() / 1000f, (float) position.getHeight() / 1000f,
                        xObject, mci.tag, mci.mcid);
            } else {
                // Without accessibility the base class's placement is used.
                super.placeImage(generator, context, position, xObject);
            }
        }
    }

}
