package org.apache.fop.render;

import java.awt.Rectangle;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlgraphics.image.loader.Image;

/**
 * Utility functions for generic painter with fallback.
 */
public final class PainterWithFallbackUtil {
    private static final Log log = LogFactory.getLog(PainterWithFallbackUtil.class);

    /** disallow instantiation */
    private PainterWithFallbackUtil() {}

    /**
     * Painter interface for elements that should be painted with native
     * renderer commands. If native painting is not supported, a fallback
     * path is resolved instead.
     */
    public static interface PainterWithFallback {
        /** some operations could be done here for shared painting operations, like
         *  setting clip or transformation
         */
        void before(RenderingContext context, Image image, Rectangle pos);

        /**
         * Paint possibly vector graphics natively with renderer.
         */
        void paint(RenderingContext context, Image image, Rectangle pos) throws IOException;

        /**
         * Resolve fallback path for not writable binary graphics by query info
         * for image handler capable processing image with specific flavour.
         */
        ImageHandler.ImageFallbackInfo resolveFallback(RenderingContext context, Image image, Rectangle pos)
                throws IOException;
    }

    /**
     * Paint specified image with painter's callbacks.
     * @param painter - object which implements method callbacks for painting image natively with
     *                  renderer, and obtaining fallback path if native painting of image with
     *                  renderer is failed.
     * @param context - rendering context for image processing.
     * @param image - image to be painted.
     * @param pos - image position rectangle.
     * @return fallback info if painting not finished by renderer.
     * @throws IOException if that happened during rendering.
     */
    public static ImageHandler.ImageFallbackInfo handleImage(
            PainterWithFallback painter, RenderingContext context, Image image, Rectangle pos)
            throws IOException {
        // before runs inside the try, so an UnsupportedOperationException thrown there also leads
        // to the fallback.
        try {
            painter.before(context, image, pos);
            painter.paint(context, image, pos);
            // Null tells the caller that native painting finished and no fallback is needed.
            return null;
        } catch (UnsupportedOperationException e) {
            // Only UnsupportedOperationException switches to the fallback; IOException and all
            // other exceptions reach the caller.
            log.debug("Cannot paint graphic natively. Falling back to bitmap painting.", e);
            // Whatever paint emitted before throwing is not undone here before the fallback is
            // resolved.
            return painter.resolveFallback(context, image, pos);
        }
    }
}
