package org.apache.fop.render.afp;

import java.awt.Rectangle;
import java.io.IOException;
import java.net.URI;

import org.apache.fop.afp.AFPConstants;
import org.apache.fop.afp.modca.Registry;
import org.apache.fop.render.ImageHandler;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageRawStream;
import org.apache.xmlgraphics.image.loader.util.ImageUtil;

/**
 * Image handler for AFP native PDF images.
 *
 */
public class AFPNativePdfHandlerRawStream extends AbstractAFPImageHandlerRawStream {
    /**
     * Suffix that marks the data key, so the raw PDF bytes are stored apart from any other data
     * kept under the same shared URI.
     */
    private static final String ID_PDF_DATA = AFPNativePdfHandlerRawStream.class.getSimpleName() + ": PDF data.";

    private static final ImageFlavor[] FLAVORS = new ImageFlavor[] {ImageFlavor.RAW_PDF, ImageFlavor.RAW_PDFBOX, ImageFlavor.RAW_PDFBOX2};

    /** {@inheritDoc} */
    @Override
    public int getPriority() {
        return 100;
    }

    /** {@inheritDoc} */
    @Override
    public ImageFlavor[] getSupportedImageFlavors() {
        return FLAVORS;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCompatible(RenderingContext targetContext, ImageInfo originalInfo, Rectangle position,
            Image actualImage) {

        boolean isCompatible = false;
        // Only AFP contexts with native PDF support enabled qualify. A null actualImage is
        // accepted, so the check also passes before the image is loaded.
        if (targetContext instanceof AFPRenderingContext) {
            AFPRenderingContext afpContext = (AFPRenderingContext)targetContext;
            isCompatible = afpContext.getPaintingState().isNativePdfSupport();
            isCompatible = isCompatible
                    && (actualImage == null
                            || isImageMimeTypeEqualTo(actualImage, "application/pdf")
                            || isImageMimeTypeEqualTo(actualImage, "application/pdfbox")
                            || isImageMimeTypeEqualTo(actualImage, "application/pdfbox2"));
        }
        return isCompatible;
    }

    /** {@inheritDoc} */
    @Override
    public String getIsolatedBakeEnvironmentKey(ImageInfo info) {
        // All pages of one document map to the same environment. For example "doc.pdf#page=3" with
        // "application/pdf" gives "doc.pdf(application/pdf)". The MIME type keeps raw PDF and
        // PDFBox flavors apart.
        return deriveSharedURI(info.getOriginalURI()) + "(" + info.getMimeType() + ")";
    }

    /**
     * Not supported; images of this handler are drawn through {@link #bake}.
     */
    @Override
    public ImageHandler.ImageFallbackInfo handleImage(RenderingContext context, Image image, Rectangle position)
            throws IOException {
        // Images from this handler are drawn only through bake() and the returned BakedImage.
        throw new IllegalStateException("Call to handleImage() in ImageBaker() is not allowed.");
    }

    @Override
    public BakedImage bake(Image image, RenderingContext context, Rectangle position, BakeKey key,
            BakeEnvironment environment) throws IOException {
        // Assumes a raw stream, as every supported flavor is a raw PDF flavor.
        ImageRawStream imageRawStream = (ImageRawStream) image;
        String originalURI = image.getInfo().getOriginalURI();
        Integer pageOffset = derivePageOffset(originalURI);
        // The key drops the page index, so every page of a PDF reuses a single copy of the bytes.
        BakeKey dataKey = deriveSharedDataKey(key);
        // Null when native PDF support is neither TRUE nor TRUE_TRANSPARENT.
        Registry.ObjectType objectType = getDataObjectType((AFPRenderingContext) context);
        return bake(imageRawStream, pageOffset, objectType, dataKey, environment);
    }

    private Integer derivePageOffset(String uri) {
        Integer pageOffset = ImageUtil.getPageIndexFromURI(uri);
        // A URI without a page index means offset 0.
        return pageOffset != null ? pageOffset : 0;
    }

    private Registry.ObjectType getDataObjectType(AFPRenderingContext afpContext) {
        AFPConstants.NativePDFSupport nativeSupport = afpContext.getPaintingState().getNativePdfSupport();
        switch (nativeSupport) {
            case TRUE:
                return Registry.TYPE_PDF_MULTIPLE_PAGE;
            case TRUE_TRANSPARENT:
                return Registry.TYPE_PDF_MULTIPLE_PAGE_TRANSPARENT;
            default: // case false:
                return null;
        }
    }

    private BakeKey deriveSharedDataKey(BakeKey key) {
        String uri = key.getURI();
        String sharedURI = deriveSharedURI(uri);
        return key.deriveWithURI(sharedURI).deriveWithCustomData(ID_PDF_DATA);
    }

    private String deriveSharedURI(String uri) {
        // Falls back to the unmodified string when no URI can be built without the page index.
        URI uriWithoutPageOrNull = ImageUtil.removePageIndexFromURI(uri).getURI();
        String sharedURI = uriWithoutPageOrNull != null ? uriWithoutPageOrNull.toString() : uri;
        return sharedURI;
    }
}
