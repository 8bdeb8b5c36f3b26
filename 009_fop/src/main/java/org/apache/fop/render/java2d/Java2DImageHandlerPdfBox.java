/*
 * Paints Graphics2D images whose MIME type is application/pdf into a Java2D context, with an
 * optional bitmap fallback. When the slow-transparent-bitmaps hint is set, handleImage first
 * paints the image into Graphics2DPerformance. That graphics draws nothing and throws
 * UnsupportedOperationException once it has seen more than ten images with an alpha channel. The
 * exception is caught, as is one thrown by the real paint. The image is then painted into a
 * BufferedImage at its vertical resolution, at least 72 dpi, and drawn scaled onto the target
 * rectangle.
 */
package org.apache.fop.render.java2d;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.io.IOException;
import java.util.Map;

import org.apache.fop.fo.extensions.ExtensionElementMapping;
import org.apache.fop.render.ImageHandlerUtil;
import org.apache.fop.render.RenderingContext;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageConverterG2D2Bitmap;
import org.apache.xmlgraphics.image.loader.impl.ImageGraphics2D;
import org.apache.xmlgraphics.java2d.AbstractGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;
import org.apache.xmlgraphics.util.QName;

/**
 * ImageHandler implementation which handles PdfBox specific Graphics2D images.
 */
public class Java2DImageHandlerPdfBox extends Java2DImageHandlerGraphics2D
{
    /** Hint (fox:slow-transparent-bitmaps="true") that asks for the dry run counting transparent bitmaps. */
    public static final QName SLOW_TRANSPARENT_BITMAPS = new QName(ExtensionElementMapping.URI, null,
        "slow-transparent-bitmaps");

    /**
     * Dry-run graphics: shapes, text and similar calls are discarded, and only images with alpha
     * are counted. Device configuration and font metrics come from the real graphics, so the
     * painter can still query them.
     */
    private static class Graphics2DPerformance extends AbstractGraphics2D
    {
        private final Graphics2D mDelegate;

        /**
         * Counts per instance: a graphics made by create() starts again from zero.
         */
        private int mCounter;

        public Graphics2DPerformance(Graphics2D delegate) {
            super(false);
            this.gc = new GraphicContext();
            this.mDelegate = delegate;
        }

        private void increaseCounter()
        {
            mCounter++;
            // The eleventh transparent image aborts the painter's run; handleImage catches the
            // exception and switches to the bitmap path.
            if (mCounter > 10)
            {
                throw new UnsupportedOperationException();
            }
        }

        /** {@inheritDoc} */
        @Override
        public void draw(Shape s)
        {
        }

        /** {@inheritDoc} */
        @Override
        public void drawRenderedImage(RenderedImage img, AffineTransform xform)
        {
            checkTransparentImage(img);
        }

        private void checkTransparentImage(RenderedImage img)
        {
            if (img.getColorModel().hasAlpha())
            {
                increaseCounter();
            }
        }

        /** {@inheritDoc} */
        @Override
        public void drawRenderableImage(RenderableImage img, AffineTransform xform)
        {
            // Renderable images are counted by rendering their default RenderedImage and checking
            // its color model.
            drawRenderedImage(img.createDefaultRendering(), xform);
        }

        /** {@inheritDoc} */
        @Override
        public void drawString(String str, float x, float y)
        {
        }

        /** {@inheritDoc} */
        @Override
        public void fill(Shape s)
        {
        }

        /** {@inheritDoc} */
        @Override
        public GraphicsConfiguration getDeviceConfiguration()
        {
            return mDelegate.getDeviceConfiguration();
        }

        /** {@inheritDoc} */
        @Override
        public void setRenderingHints(Map hints)
        {
        }

        /** {@inheritDoc} */
        @Override
        public void addRenderingHints(Map hints)
        {
        }

        /** {@inheritDoc} */
        @Override
        public Graphics create()
        {
            return new Graphics2DPerformance(mDelegate);
        }

        /** {@inheritDoc} */
        @Override
        public void setXORMode(Color c1)
        {
        }

        /** {@inheritDoc} */
        @Override
        public FontMetrics getFontMetrics(Font f)
        {
            return mDelegate.getFontMetrics(f);
        }

        /** {@inheritDoc} */
        @Override
        public void copyArea(int x, int y, int width, int height, int dx, int dy)
        {
        }

        /** {@inheritDoc} */
        @Override
        public boolean drawImage(java.awt.Image img, int x, int y, ImageObserver observer)
        {
            // Only images that are RenderedImage instances, such as BufferedImage, are checked.
            // Returning true tells the caller the image is complete.
            if (img instanceof RenderedImage)
            {
                drawRenderedImage((RenderedImage)img, null);
            }
            return true;
        }

        /** {@inheritDoc} */
        @Override
        public boolean
            drawImage(java.awt.Image img, int x, int y, int width, int height, ImageObserver observer)
        {
            if (img instanceof RenderedImage)
            {
                drawRenderedImage((RenderedImage)img, null);
            }
            return true;
        }

        /** {@inheritDoc} */
        @Override
        public void dispose()
        {
        }
    }

    /** {@inheritDoc} */
    @Override
    public int getPriority()
    {
        // One below the 200 of the Graphics2D handler this class extends.
        return 199;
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
        // Narrower than the parent check: a non-null image must also report application/pdf. The
        // handler also declines when the context's conversion-mode hint asks for bitmaps.
        if (((actualImage == null) || ((actualImage instanceof ImageGraphics2D)
            && "application/pdf".equals(actualImage.getInfo().getMimeType()))) &&
            (targetContext instanceof Java2DRenderingContext))
        {
            final String mode = (String)targetContext.getHint(ImageHandlerUtil.CONVERSION_MODE);
            return !ImageHandlerUtil.isConversionModeBitmap(mode);
        }
        return false;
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
        final Graphics2D g2d = (Graphics2D)context2D.getGraphics2D().create();
        try
        {
            // Translated before the try, so both the direct paint and the bitmap fallback start at
            // pos.
            g2d.translate(pos.x, pos.y);
            final Rectangle2D area = new Rectangle2D.Double(0, 0, dim.getWidth() / 1000.0f, dim
                .getHeight() / 1000.0f);

            // Only a hint value of Boolean.TRUE enables the dry run; a missing hint or any other
            // value skips it.
            final boolean slowTransparentBitmpaps = Boolean.TRUE.equals(context
                .getHint(SLOW_TRANSPARENT_BITMAPS));
            try
            {
                // Count transparent bitmaps in a dry run first; too many of them make
                // direct painting slow, so the image is then painted as a single bitmap
                if (slowTransparentBitmpaps)
                {
                    // The dry run gets the unscaled area, since only the count of transparent
                    // images matters.
                    final Graphics2DPerformance perfG2D = new Graphics2DPerformance(g2d);
                    image2D.getGraphics2DImagePainter().paint(perfG2D, area);
                }
                // Same scaling as the parent: maps the point-sized area onto the millipoint-sized
                // pos.
                final double sx = (pos.width / dim.getWidth()) * 1000.0;
                final double sy = (pos.height / dim.getHeight()) * 1000.0;
                g2d.scale(sx, sy);
                image2D.getGraphics2DImagePainter().paint(g2d, area);
            }
            catch (UnsupportedOperationException e)
            {
                // Bitmap fallback. The vertical DPI is truncated to an int and raised to 72 when
                // lower, and the same value drives both axes below.
                int dpi = (int)info.getSize().getDpiVertical();
                if (dpi < 72)
                {
                    dpi = 72;
                }
                final int resolution = dpi;
                // The anonymous subclass wraps paintToBufferedImage in its own paint() so it can
                // be called once here, rendering image2D at that resolution.
                final BufferedImage pageImage = new ImageConverterG2D2Bitmap() {
                    BufferedImage paint() {
                        return paintToBufferedImage(image2D, 24, false, resolution, false);
                    }
                }.paint();
                final AffineTransform at = new AffineTransform();
                // 72000 is 72 points per inch times 1000 millipoints per point. If the bitmap is
                // widthMpt / 72000 * dpi pixels wide, scaling by sx maps it onto pos.width. For
                // example, a 100000 mpt wide image at 144 dpi gives 200 pixels and sx = pos.width
                // / 100000 * 500, and 200 * 500 / 100000 = 1.
                double sx = pos.getWidth() / info.getSize().getWidthMpt();
                double sy = pos.getHeight() / info.getSize().getHeightMpt();
                float sourceResolution = 72;
                sourceResolution *= 1000.0F;
                sx *= sourceResolution / dpi;
                sy *= sourceResolution / dpi;
                at.scale(sx, sy);
                g2d.drawRenderedImage(pageImage, at);
            }
        }
        finally
        {
            g2d.dispose();
        }
    }
}
