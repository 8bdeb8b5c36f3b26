package org.apache.fop.render;

import java.awt.Rectangle;
import java.io.IOException;

import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;

/** This interface abstracts image handlers for different formats. */
public interface ImageHandler {

    /**
     * @return the image flavors supported by this handler
     * @see Image#getFlavors()
     */
    ImageFlavor[] getSupportedImageFlavors();

    /**
     * Check if this handler is compatible with the supplied image (meaning thereby that is
     * has ability to handle or convert it into supported image for that image handler).
     * @param context the rendering context
     * @param info - info object describing image properties.
     * @param pos the position of the rectangle in which the image is placed
     * @param image - actual image object to check at handler's compatibility to it.
     * @return true if handler is compatible with the supplied image.
     */
    boolean isCompatible(RenderingContext context, ImageInfo info, Rectangle pos, Image image);

    /**
     * Renders a image.
     * @param context the renderer context
     * @param image The image
     * @param pos The position of the rectangle in which the image is placed
     * @return fallback info if the image has to be painted by a fallback path,
     *         null if the image was processed without a fallback
     * @throws IOException When the image could not be successfully rendered
     */
    ImageFallbackInfo handleImage(RenderingContext context, Image image, Rectangle pos)
                throws IOException;

    /** @return priority of that handler instance. */
    int getPriority();

    /**
     * This dummy class just gathers three objects, no encapsulation at all.
     * <p/>
     * If non-empty instance of that class returned as result for renderer. That means that image
     * was not processed by renderer, and it would be processed as fallback.
     * Name of the instance field describes what to do with image.
     */
    static final class ImageFallbackInfo {
        /** Image object to paint as rendering fallback */
        public final Image mImage;
        
        /** Image handler to query for that fallback object */
        public final ImageHandler mImageHandler;
        
        /** User rectangle to paint image at */
        public final Rectangle mRect;
        
        /**
         * Ctor
         * @param image - image object
         * @param imageHandler - image handler to query
         * @param rect - user coordinates rectangle at which image should be painted
         */
        public ImageFallbackInfo(Image image, ImageHandler imageHandler, Rectangle rect) {
            // Fields are public and final, and no argument is checked for null. A non-null
            // instance returned from handleImage means the image still has to be painted through
            // mImageHandler within mRect; null means handling is complete.
            mImage = image;
            mImageHandler = imageHandler;
            mRect = rect;
        }
    }
}
