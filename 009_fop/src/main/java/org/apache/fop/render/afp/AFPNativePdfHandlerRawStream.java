/*
 * Draws raw PDF image streams into AFP output when the painting state allows native PDF images.
 * handleImage works out a bake environment keyed by the document URI without its fragment plus the
 * MIME type, so every page of one PDF shares that environment. It then builds a key from the full
 * original URI, bakes the image and draws the result. bake reads the page index from the URI
 * fragment, tags the key as PDF data, looks up the AFP registry object type and hands these to the
 * inherited bake overload.
 */
package org.apache.fop.render.afp;

import java.awt.Rectangle;
import java.io.IOException;

import org.apache.fop.afp.modca.Registry;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.IsolatedBakeEnvironmentManager;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageRawStream;
import org.apache.xmlgraphics.image.loader.util.ImageUtil;

/**
 * Image handler for AFP native PDF images.
 *
 */
public class AFPNativePdfHandlerRawStream extends AbstractAFPBakingImageHandlerRawStream {
    /**
     * Passed to deriveWithCustomData so PDF data keys are told apart from other keys derived from
     * the same base key.
     */
    private static final String ID_PDF_DATA = AFPNativePdfHandlerRawStream.class.getSimpleName() + ": PDF data.";

    private static final ImageFlavor[] FLAVORS = new ImageFlavor[] {ImageFlavor.RAW_PDF};

    /** The bake environments of the documents drawn through {@link #handleImage}. */
    private final IsolatedBakeEnvironmentManager mBakeEnvironments = new IsolatedBakeEnvironmentManager();

    /** {@inheritDoc} */
    @Override
    public int getPriority() {
        return 100;
    }

    /** {@inheritDoc} */
    @Override
    public Class getSupportedImageClass() {
        return ImageRawStream.class;
    }

    /** {@inheritDoc} */
    @Override
    public ImageFlavor[] getSupportedImageFlavors() {
        return FLAVORS;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCompatible(RenderingContext targetContext, Image actualImage) {

        // Compatible only in an AFP rendering context whose painting state enables native PDF
        // images.
        boolean isCompatible = false;
        if (targetContext instanceof AFPRenderingContext) {
            AFPRenderingContext afpContext = (AFPRenderingContext)targetContext;
            isCompatible = afpContext.getPaintingState().isNativePDFImagesSupported();
            // A null image is accepted, so the check can pass before an image is loaded; otherwise
            // the MIME type must be application/pdf.
            isCompatible = isCompatible
                    && (actualImage == null
                            || isImageMimeTypeEqualTo(actualImage, "application/pdf"));
        }
        return isCompatible;
    }

    /** {@inheritDoc} */
    @Override
    public String getIsolatedBakeEnvironmentKey(ImageInfo info) {
        // For example "doc.pdf#page=3" with "application/pdf" gives "doc.pdf(application/pdf)",
        // the same key for every page of doc.pdf.
        return deriveSharedURI(info.getOriginalURI()) + "(" + info.getMimeType() + ")";
    }

    /**
     * FOP calls this: the image is baked into the environment of its document and drawn.
     */
    @Override
    public void handleImage(RenderingContext context, Image image, Rectangle position)
            throws IOException {
        BakeEnvironment environment = mBakeEnvironments.needBakeEnvironment(
                getIsolatedBakeEnvironmentKey(image.getInfo()));
        // Only the original URI is set, and it keeps any page fragment, so each page of a shared
        // document gets its own key.
        BakeKey key = new BakeKey(null, image.getInfo().getOriginalURI(), null, null, null);
        bake(image, context, position, key, environment).draw(context, position, environment);
    }

    @Override
    public BakedImage bake(Image image, RenderingContext context, Rectangle position, BakeKey key,
            BakeEnvironment environment) throws IOException {
        ImageRawStream imageRawStream = (ImageRawStream) image;
        String originalURI = image.getInfo().getOriginalURI();
        // With no page index in the URI, page 0 is used.
        Integer pageOffset = derivePageOffset(originalURI);
        // fop-pdf-images hands over one page per raw stream, so the key keeps the page index.
        BakeKey dataKey = key.deriveWithCustomData(ID_PDF_DATA);
        // Null when native PDF images are turned off in the painting state.
        Registry.ObjectType objectType = getDataObjectType((AFPRenderingContext) context);
        return bake(imageRawStream, pageOffset, objectType, dataKey, environment);
    }

    private Integer derivePageOffset(String uri) {
        Integer pageOffset = ImageUtil.getPageIndexFromURI(uri);
        return pageOffset != null ? pageOffset : 0;
    }

    private Registry.ObjectType getDataObjectType(AFPRenderingContext afpContext) {
        // FOP 2.12 registers PDF as a single-page object
        return afpContext.getPaintingState().isNativePDFImagesSupported()
                ? Registry.getInstance().getObjectType("application/pdf") : null;
    }

    private String deriveSharedURI(String uri) {
        // Cuts at the first '#', so "a.pdf#page=2" becomes "a.pdf"; a URI without '#' comes back
        // unchanged.
        int fragment = uri.indexOf('#');
        return fragment >= 0 ? uri.substring(0, fragment) : uri;
    }
}
