package org.apache.fop.render.pcl;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.render.ImageHandler;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.BakedImageData;
import org.apache.fop.render.bake.BakedImageDrawFailedException;
import org.apache.fop.render.bake.ImageBaker;
import org.apache.fop.render.bake.IsolatedBakeEnvironment;
import org.apache.fop.render.bake.IsolatedBakeEnvironmentManager;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageRendered;

/**
 * Image handler for RenderedImage instances (Java2D).
 */
public class PCLImageHandlerRenderedImage implements ImageHandler, ImageBaker {

    /** Logger for this class */
    private static final Log log = LogFactory.getLog(PCLImageHandlerRenderedImage.class);

    /** Key for the hint to bake the image with its own print environment
     * so that it can be drawn using a macro.
     * The hint value is of type Boolean.
     */
    public static final Object USE_MACRO_FOR_IMAGE = "USE_MACRO_FOR_IMAGE";

    /** The bake environments of the images drawn through {@link #handleImage}. */
    private final IsolatedBakeEnvironmentManager mBakeEnvironments = new IsolatedBakeEnvironmentManager();

    /**
     * {@inheritDoc}
     */
    public int getPriority() {
        return 300;
    }

    /** {@inheritDoc} */
    public Class getSupportedImageClass() {
        return ImageRendered.class;
    }

    /**
     * {@inheritDoc}
     */
    public ImageFlavor[] getSupportedImageFlavors() {
        // Loaded bitmaps come as BUFFERED_IMAGE, an ImageRendered too.
        return new ImageFlavor[] {ImageFlavor.BUFFERED_IMAGE, ImageFlavor.RENDERED_IMAGE};
    }

    /**
     * {@inheritDoc}
     */
    public boolean isCompatible(RenderingContext targetContext, Image image) {

        // A null image is accepted so compatibility can be checked before the image is loaded.
        return (image == null || image instanceof ImageRendered)
            && (targetContext instanceof PCLRenderingContext);
    }

    /**
     * FOP calls this: the image is baked once per size into the environment of its image info
     * and the baked bytes are drawn.
     */
    public void handleImage(RenderingContext context, Image image, Rectangle pos)
            throws IOException {
        String uri = image.getInfo().getOriginalURI();
        // An image without a URI (such as the marks FOP paints as a bitmap) is told apart from no
        // other, so it is baked in an environment of its own.
        BakeEnvironment environment = uri == null ? new IsolatedBakeEnvironment()
                : mBakeEnvironments.needBakeEnvironment(getIsolatedBakeEnvironmentKey(image.getInfo()));
        BakeKey key = new BakeKey(null, uri, pos.getSize(), null, null);
        BakedImage bakedImage = environment.getData(key, BakedImage.class);
        if (bakedImage != null) {
            try {
                bakedImage.draw(context, pos, environment);
                return;
            } catch (BakedImageDrawFailedException e) {
                // baked for another overhang at the top or left of the page: baked again below
            }
        }
        bakedImage = bake(image, context, pos, key, environment);
        environment.putData(key, bakedImage);
        bakedImage.draw(context, pos, environment);
    }

    /** {@inheritDoc} */
    public String getIsolatedBakeEnvironmentKey(ImageInfo info)
    {
        // Images whose info gives the same string share one isolated bake environment.
        return info.toString();
    }

    /** {@inheritDoc} */
    public BakedImage bake(Image img, RenderingContext context, Rectangle bound, BakeKey key, BakeEnvironment bakeEnvironment)
    {
        // Without a dimension nothing is baked and no data is stored.
        if (key.getDimension() == null) return null;

        bakeImageData(img, context, bound, key, bakeEnvironment);
        return new PCLBakedRenderedImage(key);
    }

    /** Bakes image data. */
    protected void bakeImageData(Image img, RenderingContext context, Rectangle bound, BakeKey key, BakeEnvironment bakeEnvironment)
    {
        BakeKey dataKey = deriveDataKey(key, context, bound);

        DataWithPrintEnvironment data = convertImageRenderedToPCLBytes(context, (ImageRendered)img, bound);

        bakeEnvironment.putData(dataKey, new PCLBakedRenderedImageData(data.mData, data.mPrintEnvironment));
    }

    /**
     * Convert RenderedImage to PCL bytes
     * @param context rendering context
     * @param image RenderedImage to paint.
     * @param pos the position of the image
     */
    private static DataWithPrintEnvironment convertImageRenderedToPCLBytes(RenderingContext context, ImageRendered image, Rectangle pos)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PCLRenderingContext pclRenderingContext = (PCLRenderingContext)context;
        PCLGenerator gen = pclRenderingContext.getPCLGenerator();

        // With the macro hint the image gets a fresh environment of its own, and only then is
        // that environment returned with the bytes. (FOP 2.12's generator keeps the printer
        // state itself.)
        PCLPrintEnvironment printEnvironment = getUseMacroForImage(context) ? new PCLPrintEnvironment(false) : null;

        // The temporary generator writes into the in-memory buffer, so the bytes are independent
        // of the page stream and can be replayed by draw. It starts from a new generator's
        // printer state, which draw sets before the bytes.
        PCLGenerator tempGen = new PCLGenerator(out, gen.getMaximumBitmapResolution());
        tempGen.setDitheringQuality(gen.getDitheringQuality());

        Dimension dimension = new Dimension(pos.width, pos.height);

        try {
            writeRenderedImageToGenerator(pclRenderingContext, image, dimension, tempGen);
            out.flush();
        } catch (IOException e) {
            throw new IllegalStateException("Corrupted code: Unexpected exception caught.", e); //cannot happen
        }

        return new DataWithPrintEnvironment(out.toByteArray(), getUseMacroForImage(context) ? printEnvironment : null);
    }

    /**
     * Write RenderedImage to PCLGenerator.
     * @param context rendering context
     * @param image RenderedImage to paint.
     * @param dimension width and height
     * @param gen PCLGenerator to paint.
     */
    private static void writeRenderedImageToGenerator(PCLRenderingContext context, ImageRendered image, Dimension dimension, PCLGenerator gen)
            throws IOException
    {
        RenderedImage ri = image.getRenderedImage();

        // Draw image (FOP 2.12's generator selects the pattern itself; it places images with a
        // positive width and height, unmirrored)
        Dimension absDimension = new Dimension(
                Math.abs(dimension.width),
                Math.abs(dimension.height));

        gen.paintBitmap(
                ri, absDimension, context.isSourceTransparencyEnabled(), context.getPCLUtil());
    }

    /**
     * Derives data key from specified key.
     * @return derived data key
     */
    private static BakeKey deriveDataKey(BakeKey baseKey, RenderingContext context, Rectangle position)
    {
        PCLRenderingContext pclRenderingContext = (PCLRenderingContext)context;
        Point2D transformedImageULCorner = pclRenderingContext.transformedPoint(position.x, position.y);

        // Only the negative part of the transformed upper-left corner enters the key, so every
        // placement fully on the page shares one data entry, while each placement cut off at the
        // top or left gets its own. For example, a corner at (-120, 40) gives (-120, 0) and a
        // corner at (300, 500) gives (0, 0).
        Point2D.Double croppedSize = new Point2D.Double(
                Math.min(0, transformedImageULCorner.getX()),
                Math.min(0, transformedImageULCorner.getY()));
        return baseKey.deriveWithCustomData(croppedSize);
    }

    /**
     * Implementation of <code>BakedImage</code> that writes baked PCL bytes of a rendered image.
     */
    protected static class PCLBakedRenderedImage implements BakedImage
    {
        /** Base bake key. */
        protected final BakeKey mBaseKey;

        /**
         * Construction from bake key.
         */
        public PCLBakedRenderedImage(BakeKey key) {
            mBaseKey = key;
        }

        /** {@inheritDoc} */
        public void draw(RenderingContext context, Rectangle position, BakeEnvironment bakeEnvironment)
                throws BakedImageDrawFailedException, IOException
        {
            // Try to draw image data
            PCLBakedRenderedImageData pclBakedRenderedImageData = getData(context, position, bakeEnvironment);

            PCLRenderingContext pclContext = (PCLRenderingContext)context;
            Point2D transformedImageULCorner = getRectangleULCorner(pclContext, position);
            PCLGenerator gen = pclContext.getPCLGenerator();
            // The baked bytes carry no position of their own, so the cursor must be placed before
            // they are copied out.
            gen.setCursorPos(transformedImageULCorner.getX(), transformedImageULCorner.getY());

            // The bytes start from a new generator's transparency modes and end with the
            // context's source transparency, so the page's generator tracks the printer state.
            gen.setTransparencyMode(true, true);
            gen.getOutputStream().write(pclBakedRenderedImageData.mData);
            gen.setTransparencyMode(pclContext.isSourceTransparencyEnabled(), true);
        }

        /**
         * Returns upper-left corner of a rectangle in print coordinates.
         *
         * @param pclContext the rendering context
         * @param position the rectangle
         *
         * @return the PRINT coordinates of the rectangle's ULCorner
         */
        protected Point2D getRectangleULCorner(PCLRenderingContext pclContext, Rectangle position)
        {
            Point2D transformedPoint1 = pclContext.transformedPoint(
                    position.x, position.y);
            Point2D transformedPoint2 = pclContext.transformedPoint(
                    position.x + position.width, position.y + position.height);

            // The transform may reverse an axis, so the smaller coordinate of the two opposite
            // corners is taken on each axis as the upper-left.
            Point2D transformedULCorner = new Point2D.Double(
                    Math.min(transformedPoint1.getX(), transformedPoint2.getX()),
                    Math.min(transformedPoint1.getY(), transformedPoint2.getY()));
            return transformedULCorner;
        }

        /**
         * Returns baked data as <code>PCLBakedRenderedImageData</code>.
         * @return baked image data for the derived data key
         */
        protected PCLBakedRenderedImageData getData(RenderingContext context, Rectangle bound, BakeEnvironment bakeEnvironment) throws BakedImageDrawFailedException
        {
            // This must match the key made at bake time from the bake bound, or the lookup finds
            // nothing.
            BakeKey dataKey = deriveDataKey(mBaseKey, context, bound);
            PCLBakedRenderedImageData data = bakeEnvironment.getData(dataKey, PCLBakedRenderedImageData.class);
            if (data == null) {
                // Reached when this draw position derives a key that was never baked, such as a
                // different top or left overhang.
                throw new BakedImageDrawFailedException("Missing data.");
            }
            return data;
        }
    }

    /**
     * Default implementation of <code>BakedImageData</code>.
     */
    protected static final class PCLBakedRenderedImageData implements BakedImageData {
        public final byte[] mData;
        public final PCLPrintEnvironment mPrintEnvironment;

        public PCLBakedRenderedImageData(byte[] data, PCLPrintEnvironment printEnvironment) {
            mData = data;
            mPrintEnvironment = printEnvironment;
        }
    }

    private static boolean getUseMacroForImage(RenderingContext ctx) {
        boolean result;
        // A missing hint or one that is not a Boolean counts as false.
        if (ctx.getHint(USE_MACRO_FOR_IMAGE) instanceof Boolean) {
            result = (Boolean)ctx.getHint(USE_MACRO_FOR_IMAGE);
        } else {
            result = false;
        }
        return result;
    }

    private static class DataWithPrintEnvironment {
        byte[] mData;
        PCLPrintEnvironment mPrintEnvironment;

        public DataWithPrintEnvironment(byte[] data, PCLPrintEnvironment printEnvironment) {
            mData = data;
            mPrintEnvironment = printEnvironment;
        }
    }
}
