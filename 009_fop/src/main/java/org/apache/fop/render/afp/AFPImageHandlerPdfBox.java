/*
 * Renders a PDF page, loaded as a Graphics2D image, into AFP output through the inherited
 * Graphics2D handling, while forcing the graphic and image resources it creates to be inline.
 * isCompatible accepts such images only in an AFP rendering context and only when bitmap
 * conversion is not requested. handleImage switches the shared resource level defaults to inline
 * for the duration of the parent call and then restores them.
 */
package org.apache.fop.render.afp;

import java.awt.Rectangle;
import java.io.IOException;

import org.apache.fop.afp.AFPResourceLevel;
import org.apache.fop.afp.AFPResourceLevelDefaults;
import org.apache.fop.afp.AFPResourceManager;
import org.apache.fop.afp.modca.ResourceObject;
import org.apache.fop.render.ImageHandlerUtil;
import org.apache.fop.render.RenderingContext;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;

/**
 * ImageHandler implementation which converts a PDF resource into a IOCA (or GOCA)
 * graphics object.
 */
public class AFPImageHandlerPdfBox extends AFPImageHandlerGraphics2D {

    private static final ImageFlavor[] FLAVORS = new ImageFlavor[] {
        ImageFlavor.GRAPHICS2D
    };

    @Override
    public int getPriority() {
        // One below the plain Graphics2D handler's 200, so PDF pages come here first.
        return 199;
    }

    @Override
    public ImageFlavor[] getSupportedImageFlavors() {
        return FLAVORS;
    }

    @Override
    public boolean isCompatible(RenderingContext targetContext, Image convertedImage) {
        ImageFlavor flavor = convertedImage == null ? null : convertedImage.getFlavor();
        // A null image or a null flavor also counts as a match; otherwise the image must be
        // Graphics2D with MIME type application/pdf.
        boolean isRightImage = (flavor == null
                || (ImageFlavor.GRAPHICS2D.equals(flavor)
                        && "application/pdf".equals(convertedImage.getInfo().getMimeType())));
        boolean supported = isRightImage
                && (targetContext instanceof AFPRenderingContext);
        if (supported) {
            String mode = (String) targetContext.getHint(ImageHandlerUtil.CONVERSION_MODE);
            if (ImageHandlerUtil.isConversionModeBitmap(mode)) {
                supported = false; //Delegate to bitmap handlers
            }
        }
        return supported;
    }

    @Override
    public void handleImage(RenderingContext context, Image image, Rectangle pos)
            throws IOException {
        AFPRenderingContext afpContext = (AFPRenderingContext)context;

        //Manage resource level defaults
        AFPResourceManager resourceManager = afpContext.getResourceManager();
        // The defaults belong to the resource manager, so the switch is seen by everything the
        // parent call creates.
        AFPResourceLevelDefaults defaults = resourceManager.getResourceLevelDefaults();
        AFPResourceLevel levelGOCA = defaults.getDefaultResourceLevel(
                ResourceObject.TYPE_GRAPHIC);
        AFPResourceLevel levelIOCA = defaults.getDefaultResourceLevel(
                ResourceObject.TYPE_IMAGE);
        // level 0: inline
        AFPResourceLevel inlineLevel = new AFPResourceLevel(AFPResourceLevel.ResourceType.INLINE);
        // Both resource types share one INLINE level object.
        defaults.setDefaultResourceLevel(
                ResourceObject.TYPE_GRAPHIC, inlineLevel);
        defaults.setDefaultResourceLevel(
                ResourceObject.TYPE_IMAGE, inlineLevel);
        // The finally block puts back the saved levels even if the parent call throws, so later
        // images keep their configured levels.
        try {
            super.handleImage(context, image, pos);

        } finally {
            //reset default levels
            defaults.setDefaultResourceLevel(
                    ResourceObject.TYPE_GRAPHIC, levelGOCA);
            defaults.setDefaultResourceLevel(
                    ResourceObject.TYPE_IMAGE, levelIOCA);
        }
    }

}
