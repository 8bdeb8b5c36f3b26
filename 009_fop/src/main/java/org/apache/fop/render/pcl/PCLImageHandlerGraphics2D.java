package org.apache.fop.render.pcl;

import de.dorrevia.mtext.unpaintable.UnpaintableAcceptor;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.io.IOException;

import org.apache.fop.render.ImageHandler;
import org.apache.fop.render.ImageHandlerUtil;
import org.apache.fop.render.PainterWithFallbackUtil;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.intermediate.IFException;
import org.apache.fop.render.unpaintable.G2DImagePainterViaUnpaintableProcessor;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;
import org.apache.xmlgraphics.java2d.Graphics2DImagePainter;

/**
 * {@link ImageHandler} implementation that handles {@link ImageGraphics2D} instances.
 */
public class PCLImageHandlerGraphics2D implements ImageHandler {

    /** {@inheritDoc} */
    public int getPriority() {
        return 400;
    }

    /** {@inheritDoc} */
    public ImageFlavor[] getSupportedImageFlavors() {
        return new ImageFlavor[] {
                ImageFlavor.GRAPHICS2D,
                ImageFlavor.PDFBOX_G2D,
                ImageFlavor.PCLBOX_G2D};
    }

    /** {@inheritDoc} */
    public boolean isCompatible(RenderingContext targetContext, ImageInfo originalInfo,
            Rectangle position, Image actualImage) {
        // A null image passes the type check, so in that case only the rendering context decides
        // compatibility.
        boolean supported = (actualImage == null || actualImage instanceof ImageGraphics2D)
                && (targetContext instanceof PCLRenderingContext);
        if (supported) {
            String mode = (String)targetContext.getHint(ImageHandlerUtil.CONVERSION_MODE);
            if (ImageHandlerUtil.isConversionModeBitmap(mode)) {
                // In bitmap conversion mode this handler declines, so a bitmap-capable handler
                // takes the image instead.
                return false; //Skip Graphics2D image if bitmap fallback is active
            }
        }
        return supported;
    }

    /** {@inheritDoc} */
    public ImageFallbackInfo handleImage(RenderingContext context, Image image, Rectangle pos)
                throws IOException {
        return PainterWithFallbackUtil.handleImage(new PCLGraphics2DPainterWithFallback(),
                context, image, pos);

    }

    /** Implements {@link PainterWithFallbackUtil.PainterWithFallback} for PCL. */
    protected static class PCLGraphics2DPainterWithFallback
        implements PainterWithFallbackUtil.PainterWithFallback {

        /** {@inheritDoc} */
        public void before(
                RenderingContext context, Image image, Rectangle pos) {
            //nop
        }

        /** {@inheritDoc} */
        public void paint(RenderingContext context, Image image, Rectangle pos) throws IOException {
            // These casts rely on isCompatible having accepted only a PCL context with an
            // ImageGraphics2D or a null image.
            PCLRenderingContext pclContext = (PCLRenderingContext)context;
            ImageGraphics2D imageG2D = (ImageGraphics2D)image;
            PCLDocumentHandler documentHandler
                    = (PCLDocumentHandler)context.getUserAgent().getDocumentHandler();

            //Serialize the Graphics2DImagePainter to PCL
            boolean painted = false;
            boolean groupStarted = false;
            try {
                // Output goes to a temporary generator so the whole image can be either committed
                // or dropped as one unit.
                documentHandler.startTemporaryGenerator();

                PCLGraphics2D graphics = createGraphics2DInMillipoints(
                        documentHandler, pclContext);
                groupStarted = true;

                Graphics2DImagePainter painter = imageG2D.getGraphics2DImagePainter();
                ImageFlavor flavor = image.getFlavor();
                boolean isPDFBoxG2D = ImageFlavor.PDFBOX_G2D.equals(flavor);
                boolean isPCLBoxG2D = ImageFlavor.PCLBOX_G2D.equals(flavor);
                // Only these two flavors, and only HP-GL/2 graphics, get the wrapped painter;
                // plain Graphics2D images always use their own painter.
                if ((isPDFBoxG2D || isPCLBoxG2D) && (graphics instanceof PCLGraphics2DHpgl)) {
                    UnpaintableAcceptor unpaintableAcceptor =
                        ((PCLGraphics2DHpgl) graphics).newUnpaintableAcceptor();
                    // The processor wrapper is used only if the HP-GL/2 graphics supplies an
                    // acceptor; otherwise the original painter is kept. At a resolution of 600 the
                    // scale factor is 72 / 600 = 0.12.
                    if (unpaintableAcceptor != null) {
                        // Scale from device resolution to points
                        painter = new G2DImagePainterViaUnpaintableProcessor(painter,
                                unpaintableAcceptor, 72.0 / documentHandler.getResolution(),
                                false);
                    }
                }
                PCLGenerator gen = documentHandler.getPCLGenerator();
                gen.setCursorPos(0.0, 0.0); //HPGL2 ops require the logical cursor
                                            //to be at the logical-page origin

                graphics.startRendering();

                painter.paint(graphics, pos);

                graphics.endRendering();

                documentHandler.commitTemporaryGenerator(true);
                // Set only after the commit, so the finally block never rolls back content that
                // has already been committed.
                painted = true;
            } finally {
                // Runs whether painting succeeds or fails, closing the group if
                // createGraphics2DInMillipoints opened it.
                try {
                    if (groupStarted) {
                        endGroupWithIdentityTransform(pclContext);
                    }
                } catch (IOException e) {
                    if (painted) {
                        throw e;
                    }
                } finally {
                    if (!painted) {
                        // Reached only when commit did not happen, so partly written output from a
                        // failed paint is discarded rather than left in the stream.
                        documentHandler.rollbackTemporaryGenerator();
                    }
                }
            }
        }

        /**
         * Creates a new Graphics2D based on the rendering context, with the transformations
         * in place so the origin is expected in millipoints. The Graphics2D produces PCL content.
         *
         * @param documentHandler the PCL document handler
         * @param pclContext the PCL rendering context
         * @return the new Graphics2D
         * @throws IOException if an I/O error occurs
         */
        protected PCLGraphics2D createGraphics2DInMillipoints(
                PCLDocumentHandler documentHandler, PCLRenderingContext pclContext)
                        throws IOException {
            //Set up a context with the appropriate scale
            GraphicContext ctx = (GraphicContext)pclContext.getGraphicContext().clone();
            //all rendering is performed in millipoints. Adjust the transformation matrix
            //accordingly.
            AffineTransform ctxTransform = AffineTransform.getScaleInstance(0.001, 0.001);
            // The context transform is applied to a point first, and the result is then divided by
            // 1000. For example, a translation of 10000 becomes 10 units.
            ctxTransform.concatenate(ctx.getTransform());
            // Cancels the painter's current transform, so the transform set on the Graphics2D is
            // the only one applied to the output.
            startGroupWithIdentityTransform(pclContext);
            ctx.setTransform(ctxTransform);
            PCLGraphics2D graphics = documentHandler.createGraphics2D();
            graphics.setGraphicContext(ctx);
            return graphics;
        }

        /**
         * Starts a group in the output writer in which the transformation has been cancelled out.
         * @param pclContext the PCL rendering context
         * @throws IOException if an I/O error occurs
         */
        protected void startGroupWithIdentityTransform(PCLRenderingContext pclContext)
                throws IOException {
            try {
                AffineTransform transform = pclContext.getTransform();
                // A non-invertible transform, such as one with a zero scale, cannot be cancelled
                // out and ends up as an IOException.
                AffineTransform inverseTransform = transform.createInverse();
                //use startGroup with inverse transform to cancel out the current transformation
                pclContext.getPainter().startGroup(inverseTransform);
            } catch (NoninvertibleTransformException | IFException e) {
                // Checked exceptions are wrapped because callers only declare IOException.
                throw new IOException(e);
            }

        }

        /**
         * Ends a group in the output writer in which the transformation has been cancelled out.
         * @param pclContext the PCL rendering context
         * @throws IOException if an I/O error occurs
         */
        protected void endGroupWithIdentityTransform(PCLRenderingContext pclContext)
                throws IOException {
            try {
                pclContext.getPainter().endGroup();
            } catch (IFException e) {
                throw new IOException(e);
            }
        }

        /** {@inheritDoc} */
        public ImageFallbackInfo resolveFallback(
                RenderingContext context, Image image, Rectangle pos) throws IOException {
            PCLRenderingContext pclContext = (PCLRenderingContext)context;
            boolean isPCL5CEnabled = pclContext.getPCLUtil().isPCL5CEnabled();
            // Fallback bitmaps are produced in color only when PCL5C is enabled; otherwise they
            // are black and white.
            final ImageHandlerUtil.ColorMode colorMode = isPCL5CEnabled
                    ? ImageHandlerUtil.ColorMode.COLOR : ImageHandlerUtil.ColorMode.BLACK_AND_WHITE;
            ImageHandler imageHandlerRenderedImage = new PCLImageHandlerRenderedImage();
            AffineTransform baseTransform = pclContext.getGraphicContext().getTransform();
            return ImageHandlerUtil.handleImageBitmapFallback(context, image, pos,
                    imageHandlerRenderedImage, colorMode, baseTransform);
        }

    }

}
