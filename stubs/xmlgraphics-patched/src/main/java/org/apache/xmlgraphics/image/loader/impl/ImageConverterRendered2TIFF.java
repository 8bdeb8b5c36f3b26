/*
 * Stand-in for org.apache.xmlgraphics.image.loader.impl.ImageConverterRendered2TIFF, a class of a
 * patched xmlgraphics-commons that no release serves: encodes a rendered image as a TIFF raw
 * stream through the served TIFF image writer.
 */
package org.apache.xmlgraphics.image.loader.impl;

import java.awt.image.RenderedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.writer.ImageWriter;
import org.apache.xmlgraphics.image.writer.ImageWriterParams;
import org.apache.xmlgraphics.image.writer.ImageWriterRegistry;

/** Converts rendered images into TIFF raw streams. */
public class ImageConverterRendered2TIFF {

    /** Custom object key marking a TIFF made by this converter. */
    public static final String SYNTHESIZED_TIFF = "SYNTHESIZED_TIFF";

    private static final String MIME_TIFF = "image/tiff";

    /**
     * Encodes the rendered image as TIFF.
     * @param source the image the rendered image comes from (URI and size are taken over)
     * @param image the rendered image
     * @param compressionMethod the TIFF compression, or null, "null" or "none" for none
     * @param markSynthesized whether to mark the result as made here
     * @return the TIFF raw stream
     * @throws IOException if encoding fails
     */
    public ImageRawStream getTiffImageStreamBasedOn(ImageRawStream source, RenderedImage image,
            String compressionMethod, boolean markSynthesized) throws IOException {
        ImageWriter writer = ImageWriterRegistry.getInstance().getWriterFor(MIME_TIFF);
        if (writer == null) {
            throw new IOException("No ImageWriter for " + MIME_TIFF);
        }
        ImageWriterParams params = new ImageWriterParams();
        if (compressionMethod != null && !"null".equalsIgnoreCase(compressionMethod)
                && !"none".equalsIgnoreCase(compressionMethod)) {
            params.setCompressionMethod(compressionMethod);
        }
        ImageInfo sourceInfo = source.getInfo();
        if (sourceInfo.getSize() != null) {
            params.setResolution((int) Math.round(sourceInfo.getSize().getDpiHorizontal()));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.writeImage(image, out, params);

        ImageInfo info = new ImageInfo(sourceInfo.getOriginalURI(), MIME_TIFF);
        info.setSize(sourceInfo.getSize());
        if (markSynthesized) {
            info.getCustomObjects().put(SYNTHESIZED_TIFF, Boolean.TRUE);
        }
        return new ImageRawStream(info, ImageFlavor.RAW_TIFF, new ByteArrayInputStream(out.toByteArray()));
    }
}
