/*
 * Paints Graphics2D (vector) images into a Java2D rendering context. handleImage gives the image's
 * own painter a copy of the target graphics, translated to the target rectangle and scaled so the
 * painted area fills it.
 */
package org.apache.fop.render.java2d;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.IOException;

import org.apache.fop.render.ImageHandler;
import org.apache.fop.render.RenderingContext;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageGraphics2D;

/**
 * ImageHandler implementation which paints Graphics2D images into the Java2D context.
 */
public class Java2DImageHandlerGraphics2D implements ImageHandler
{
    /** {@inheritDoc} */
    @Override
    public int getPriority()
    {
        return 200;
    }

    /** {@inheritDoc} */
    @Override
    public Class getSupportedImageClass()
    {
        return ImageGraphics2D.class;
    }

    /** {@inheritDoc} */
    @Override
    public ImageFlavor[] getSupportedImageFlavors()
    {
        return new ImageFlavor[] { ImageFlavor.GRAPHICS2D };
    }

    /** {@inheritDoc} */
    @Override
    public boolean isCompatible(
        final RenderingContext targetContext,
        final Image actualImage
    )
    {
        // A null image still matches, so the check can be made on the context alone. Otherwise the
        // image must be an ImageGraphics2D and the target must be a Java2DRenderingContext.
        return ((actualImage == null) || (actualImage instanceof ImageGraphics2D)) &&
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
        final Java2DRenderingContext context2D = (Java2DRenderingContext)context;
        final ImageGraphics2D image2D = (ImageGraphics2D)image;

        final ImageInfo info = image.getInfo();
        final Dimension dim = info.getSize().getDimensionMpt();
        // Works on a copy so the translate and scale below leave the caller's graphics unchanged.
        final Graphics2D g2d = (Graphics2D)context2D.getGraphics2D().create();
        try
        {
            g2d.translate(pos.x, pos.y);
            // Image size is in millipoints and the painted area is in points, hence the factor
            // 1000. For example, a 100000 mpt wide image in a pos 200000 wide gives sx = 2000, and
            // the 100-point area times 2000 is 200000.
            final double sx = (pos.width / dim.getWidth()) * 1000.0;
            final double sy = (pos.height / dim.getHeight()) * 1000.0;
            g2d.scale(sx, sy);
            final Rectangle2D area = new Rectangle2D.Double(0, 0, dim.getWidth() / 1000.0f, dim
                .getHeight() / 1000.0f);
            image2D.getGraphics2DImagePainter().paint(g2d, area);
        }
        finally
        {
            g2d.dispose();
        }
    }
}
