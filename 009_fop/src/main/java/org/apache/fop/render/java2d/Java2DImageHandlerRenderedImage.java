/*
 * Draws bitmap (ImageRendered) images into a Java2D rendering context with one transform that
 * translates to the target rectangle and scales pixels to its size. Before drawing,
 * tweakRenderingHints combines that transform with the graphics' own transform. If a 1-bit image
 * is being enlarged, it switches to nearest-neighbor interpolation.
 */
package org.apache.fop.render.java2d;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.io.IOException;

import org.apache.fop.render.ImageHandler;
import org.apache.fop.render.RenderingContext;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageRendered;

/**
 * This is an ImageHandler implementation which paints RenderedImage instances into the Java2D
 * context.
 */
public class Java2DImageHandlerRenderedImage implements ImageHandler
{

    /** {@inheritDoc} */
    @Override
    public int getPriority()
    {
        return 300;
    }

    /** {@inheritDoc} */
    @Override
    public Class getSupportedImageClass()
    {
        return ImageRendered.class;
    }

    /** {@inheritDoc} */
    @Override
    public ImageFlavor[] getSupportedImageFlavors()
    {
        // Loaded bitmaps come as BUFFERED_IMAGE, an ImageRendered too.
        return new ImageFlavor[] { ImageFlavor.BUFFERED_IMAGE, ImageFlavor.RENDERED_IMAGE };
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCompatible(
        final RenderingContext targetContext,
        final Image actualImage
    )
    {
        // A null image matches when only the context is known; otherwise the image must be an
        // ImageRendered and the target a Java2DRenderingContext.
        return ((actualImage == null) || (actualImage instanceof ImageRendered)) &&
            (targetContext instanceof Java2DRenderingContext);
    }

    /** {@inheritDoc} */
    @Override
    public void handleImage(
        final RenderingContext context,
        final Image image,
        final Rectangle pos
    )
        throws IOException
    {
        final Java2DRenderingContext java2dContext = (Java2DRenderingContext)context;
        final ImageInfo info = image.getInfo();
        final ImageRendered imageRend = (ImageRendered)image;
        final AffineTransform at = new AffineTransform();
        at.translate(pos.x, pos.y);
        // Pixels become millipoints via 72000 / dpi, each axis with its own DPI. For example, a
        // 300 px wide image at 300 dpi is 72000 mpt wide; with pos.width 72000, sx = 1 * 240, and
        // 300 px * 240 = 72000.
        double sx = pos.getWidth() / info.getSize().getWidthMpt();
        double sy = pos.getHeight() / info.getSize().getHeightMpt();
        float sourceResolution = 72;
        sourceResolution *= 1000.0F;
        sx *= sourceResolution / info.getSize()
            .getDpiHorizontal();
        sy *= sourceResolution / info.getSize()
            .getDpiVertical();
        at.scale(sx, sy);

        // Hints are set on a copy, so the caller's graphics keeps its own.
        final Graphics2D g2d = (Graphics2D)java2dContext.getGraphics2D().create();
        tweakRenderingHints(imageRend, g2d, at);
        g2d.drawRenderedImage(imageRend.getRenderedImage(), at);
        g2d.dispose();
    }

    private void tweakRenderingHints(ImageRendered imageRend, Graphics2D g2d, AffineTransform at)
    {
        final AffineTransform absoluteTransform = g2d.getTransform();
        absoluteTransform.preConcatenate(at);
        // The length of each column vector of the combined transform gives the scale along that
        // axis even under rotation. For example, a 90-degree turn at scale 2 has scaleX 0 and
        // shearY 2, giving 2.
        final double totalScaleX = Point.distance(0, 0, absoluteTransform.getScaleX(),
            absoluteTransform.getShearY());
        final double totalScaleY = Point.distance(0, 0, absoluteTransform.getShearX(),
            absoluteTransform.getScaleY());

        // Only 1-bit images (pixel size 1) drawn at scale 1 or more on both axes get
        // nearest-neighbor, which keeps their pixels hard-edged. All other images keep the copied
        // graphics' interpolation hint.
        if ((imageRend.getRenderedImage().getColorModel().getPixelSize() == 1) &&
            ((totalScaleX >= 1) && (totalScaleY >= 1)))
        {
            /* 1-bit images that are scaled up are painted with nearest-neighbor
             * interpolation. */
            g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        }
    }
}
