package org.apache.fop.render.afp;

import java.awt.Rectangle;
import java.io.IOException;

import org.apache.fop.afp.AFPResourceLevel;
import org.apache.fop.afp.AFPResourceLevelDefaults;
import org.apache.fop.afp.AFPResourceManager;
import org.apache.fop.render.ImageHandler;
import org.apache.fop.render.ImageHandlerUtil;
import org.apache.fop.render.RenderingContext;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;

/**
 * ImageHandler implementation which converts a PDF resource into a IOCA (or GOCA)
 * graphics object.
 */
public class AFPImageHandlerPdfBox extends AFPImageHandlerGraphics2D {

    private static final ImageFlavor[] FLAVORS = new ImageFlavor[] {
        ImageFlavor.PDFBOX_G2D
    };

    @Override
    public ImageFlavor[] getSupportedImageFlavors() {
        return FLAVORS;
    }

    @Override
    public boolean isCompatible(RenderingContext targetContext, ImageInfo originalImageInfo,
            Rectangle targetPos, Image convertedImage) {
        ImageFlavor flavor = convertedImage == null ? null : convertedImage.getFlavor();
        // A null converted image is accepted, so the handler can be matched before any conversion
        // has been done.
        boolean isRightImage = (flavor == null
                || ImageFlavor.PDFBOX_G2D.equals(flavor));
        boolean supported = isRightImage
                && (targetContext instanceof AFPRenderingContext);
        if (supported) {
            String mode = (String) targetContext.getHint(ImageHandlerUtil.CONVERSION_MODE);
            // In bitmap conversion mode, returning false lets the bitmap handlers take the image.
            if (ImageHandlerUtil.isConversionModeBitmap(mode)) {
                supported = false; //Delegate to bitmap handlers
            }
        }
        return supported;
    }

    @Override
    public ImageHandler.ImageFallbackInfo handleImage(RenderingContext context, Image image, Rectangle pos)
            throws IOException {
        AFPRenderingContext afpContext = (AFPRenderingContext)context;

        //Manage resource level defaults
        AFPResourceManager resourceManager = afpContext.getResourceManager();
        // The current GOCA and IOCA defaults are saved so they can be put back after this image.
        AFPResourceLevelDefaults defaults = resourceManager.getResourceLevelDefaults();
        AFPResourceLevel levelGOCA = defaults.getDefaultResourceLevel(
                AFPResourceLevelDefaults.AFPDefaultResourceLevelType.GOCA);
        AFPResourceLevel levelIOCA = defaults.getDefaultResourceLevel(
                AFPResourceLevelDefaults.AFPDefaultResourceLevelType.IOCA);
        // level 0: inline
        AFPResourceLevel inlineLevel = new AFPResourceLevel(0);
        // Level 0 means inline, so the GOCA and IOCA objects produced for this PDF are embedded in
        // place and not written as separate resources.
        defaults.setDefaultResourceLevel(
                AFPResourceLevelDefaults.AFPDefaultResourceLevelType.GOCA, inlineLevel);
        defaults.setDefaultResourceLevel(
                AFPResourceLevelDefaults.AFPDefaultResourceLevelType.IOCA, inlineLevel);
        // Vectorization stays on only for the duration of the super.handleImage call.
        resourceManager.setPdfVectorization(true);
        // The finally block restores the shared defaults even when handling throws. Otherwise the
        // inline level would carry over to later images.
        try {
            return super.handleImage(context, image, pos);

        } finally {
            //reset default levels
            defaults.setDefaultResourceLevel(
                    AFPResourceLevelDefaults.AFPDefaultResourceLevelType.GOCA, levelGOCA);
            defaults.setDefaultResourceLevel(
                    AFPResourceLevelDefaults.AFPDefaultResourceLevelType.IOCA, levelIOCA);

            // Vectorization is switched off again after every image.
            resourceManager.setPdfVectorization(false);
        }
    }

}
