package org.apache.fop.render.pdf.bake;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFImage;
import org.apache.fop.pdf.PDFXObject;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.BakedImageDrawFailedException;
import org.apache.fop.render.bake.raw.BakedImageDataRawStream;
import org.apache.fop.render.pdf.PDFContentGenerator;
import org.apache.fop.render.pdf.PDFRenderingContext;
import org.apache.xmlgraphics.image.loader.impl.ImageRawStream;

/**
 * Baked PDF image whose raw stream bytes are kept in the bake environment. The image XObject is
 * written into a PDF document once and placed at every draw.
 */
public abstract class AbstractPDFBakedImageRawStream implements BakedImage {
    /** Key of the raw bytes in the bake environment; its URI is the XObject key. */
    protected final BakeKey mDataKey;

    /**
     * @param dataKey key of the raw bytes in the bake environment
     */
    protected AbstractPDFBakedImageRawStream(BakeKey dataKey) {
        mDataKey = dataKey;
    }

    /**
     * Stores the raw bytes of the image under the data key, unless the environment holds them.
     *
     * @param image raw stream image
     * @param dataKey key of the raw bytes
     * @param environment bake environment
     * @throws IOException if the image cannot be read
     */
    public static void bakeRawImageData(ImageRawStream image, BakeKey dataKey,
            BakeEnvironment environment) throws IOException {
        if (environment.getData(dataKey, BakedImageDataRawStream.class) == null) {
            try (InputStream in = image.createInputStream()) {
                environment.putData(dataKey, new BakedImageDataRawStream(IOUtils.toByteArray(in)));
            }
        }
    }

    /**
     * Creates the PDF image from the raw bytes.
     *
     * @param xObjectKey key of the XObject
     * @param context rendering context
     * @param position image position
     * @param rawImageData raw image bytes
     * @return the PDF image
     */
    protected abstract PDFImage newPDFImage(String xObjectKey, RenderingContext context,
            Rectangle position, byte[] rawImageData);

    /** {@inheritDoc} */
    @Override
    public void draw(RenderingContext context, Rectangle position, BakeEnvironment environment)
            throws BakedImageDrawFailedException, IOException {
        PDFContentGenerator generator = ((PDFRenderingContext) context).getGenerator();
        PDFDocument pdfDoc = generator.getDocument();
        String xObjectKey = mDataKey.getURI();
        PDFXObject xObject = pdfDoc.getXObject(xObjectKey);
        if (xObject == null) {
            BakedImageDataRawStream data = environment.getData(mDataKey, BakedImageDataRawStream.class);
            if (data == null) {
                throw new BakedImageDrawFailedException("Missing data.");
            }
            xObject = pdfDoc.addImage(generator.getResourceContext(),
                    newPDFImage(xObjectKey, context, position, data.mData));
        } else {
            generator.getResourceContext().addXObject(xObject);
        }
        placeImage(generator, context, position, xObject);
    }

    /**
     * Places the image XObject at the position.
     *
     * @param generator content generator
     * @param context rendering context
     * @param position image position
     * @param xObject the image XObject
     */
    protected void placeImage(PDFContentGenerator generator, RenderingContext context,
            Rectangle position, PDFXObject xObject) {
        generator.placeImage((float) position.getX() / 1000f, (float) position.getY() / 1000f,
                (float) position.getWidth() / 1000f, (float) position.getHeight() / 1000f, xObject);
    }
}
