/*
 * Cuts one page out of a multi-page TIFF raw stream for AFP. getSelectedPageIndex reads the page
 * index from the image's original URI unless the image carries the SYNTHESIZED_TIFF custom object.
 * The public extractPage turns the hints into a compression method, and it logs and rewraps any
 * ImageException as an IOException. The private extractPage opens an ImageIO reader over a
 * memory-cached copy of the stream and reads the chosen page as a rendered image. It re-encodes
 * that page as a new TIFF raw stream, then disposes the reader and closes the streams it opened.
 */
package org.apache.fop.render.afp;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.MemoryCacheImageInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlgraphics.image.loader.ImageException;
import org.apache.xmlgraphics.image.loader.impl.ImageConverterRendered2TIFF;
import org.apache.xmlgraphics.image.loader.impl.ImageRawStream;
import org.apache.xmlgraphics.image.loader.util.ImageUtil;

/**
 * Util for processing multipage tiffs for AFP.
 *
 */
class MultipageTIFFUtil {
    private static final Log log = LogFactory.getLog(MultipageTIFFUtil.class);

    private MultipageTIFFUtil() {
    }

    /**
     * If image is a selected page request (i.e. original URI contains #page=xxx), return
     * xxx.
     *
     * @param imageRawStream image
     * @return page index, or null, if not selected page
     */
    public static Integer getSelectedPageIndex(ImageRawStream imageRawStream) {
        // Objects.equals treats a missing SYNTHESIZED_TIFF entry (null) as false, so only an
        // explicit Boolean.TRUE skips the URI lookup.
        boolean isSynthesizedTIFF = Objects.equals(Boolean.TRUE,
                imageRawStream.getInfo().getCustomObjects()
                .get("SYNTHESIZED_TIFF"));
        if (isSynthesizedTIFF) {
            return null;
        } else {
            return ImageUtil.needPageIndexFromURI(imageRawStream.getInfo()
                    .getOriginalURI());
        }
    }

    /**
     * Take image and return a new image that contains the requested page only.
     *
     * @param image image
     * @param pageIndex page to be extracted.
     * @param hints hints, may contain the TIFF compression method
     * @return image containing the requested page
     * @throws IOException if the page cannot be extracted
     */
    public static ImageRawStream extractPage(ImageRawStream image, int pageIndex, Map hints)
            throws IOException {
        try {
            // Null hints give a null compression method; otherwise the hint value is turned into a
            // string.
            String compressionMethod = hints != null
                    ? String.valueOf(hints.get("tiffCompressionMethod"))
                    : null;
            return extractPage(image, pageIndex, compressionMethod);
        } catch (ImageException e) {
            // Callers see only IOException; the cause and the page and resource details are kept
            // in the message and chain.
            String message = String.format(
                    "Following exception occured during mining page #%d for resource %s \n%s ",
                    pageIndex, image.getInfo(), e.getMessage());
            log.warn(message, e);
            throw new IOException(message, e);
        }
    }

    private static ImageRawStream extractPage(ImageRawStream image, int pageIndex,
            String compressionMethod) throws ImageException, IOException {
        ImageReader reader = makeImageReader(image);
        try {
            // Passing true lets the reader scan the whole stream to count pages.
            int availablePages = reader.getNumImages(true);
            // A single-page TIFF asked for page 0 is returned as is, with no decoding or
            // re-encoding.
            if (availablePages == 1 && pageIndex == 0) {
                return image;
            }
            // falls back to the first page if the requested one does not exist
            int index = availablePages > pageIndex ? pageIndex : 0;

            RenderedImage renderedImage = reader.readAsRenderedImage(index,
                    new ImageReadParam());
            ImageConverterRendered2TIFF imageConverterRendered2TIFF = new ImageConverterRendered2TIFF();
            ImageRawStream tiffImageStreamBasedOn = imageConverterRendered2TIFF
                    .getTiffImageStreamBasedOn(image, renderedImage, compressionMethod,
                            true);
            return tiffImageStreamBasedOn;
        } finally {
            // The input is taken before dispose so it can still be closed after it; closing it
            // also closes the source InputStream through the override in makeImageReader.
            ImageInputStream imageStream = (ImageInputStream) reader.getInput();
            reader.dispose();
            if (imageStream != null) {
                imageStream.close();
            }
        }
    }

    private static ImageReader makeImageReader(ImageRawStream image) throws ImageException, IOException {
        final InputStream inputStream = image.createInputStream();
        if (inputStream == null) {
            throw new ImageException("InputStream for given image is not available.");
        }

        // MemoryCacheImageInputStream does not close the stream it wraps, so this override closes
        // the source as well.
        ImageInputStream imageStream = new MemoryCacheImageInputStream(inputStream) {
            @Override
            public void close() throws IOException {
                try {
                    super.close();
                } finally {
                    inputStream.close();
                }
            }
        };
        if (imageStream == null || imageStream.length() == 0) {
            throw new ImageException("ImageInputStream for given image is not available.");
        }
        // The first reader that ImageIO matches to the stream's format is used.
        Iterator<ImageReader> iterator = ImageIO.getImageReaders(imageStream);
        if (iterator == null || !iterator.hasNext()) {
            throw new ImageException("Image file format not supported by ImageIO. ImageReader is not "
                    + "available for given image.");
        }

        ImageReader reader = iterator.next();
        // From here the reader reads pages from this cached stream, which extractPage closes in
        // its finally block.
        reader.setInput(imageStream);
        return reader;
    }
}
