/*
 * Checks two AFP image-data helpers: picking one page out of a multi-page TIFF named with a #page
 * fragment, and direct JPEG compression of an image with alpha. A two-page TIFF, red then blue, is
 * written with ImageIO and wrapped as a raw TIFF stream with a page-2 URI. The extracted result is
 * read back to count its pages and sample a pixel. The JPEG test compresses an ARGB image and
 * decodes the output to count its bands.
 */
package org.apache.fop.render.afp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.ImageSize;
import org.apache.xmlgraphics.image.loader.impl.ImageRawStream;
import org.junit.jupiter.api.Test;

/** AFP image data: a page of a multi-page TIFF becomes a TIFF of its own; JPEG encoding. */
class MultipageTIFFUtilTest {

    /**
     * An 8 by 4 page in one colour, so any single pixel tells which page was read.
     */
    private static BufferedImage page(Color color) {
        BufferedImage image = new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 8, 4);
        g.dispose();
        return image;
    }

    @Test
    void selectedPageIsExtracted() throws Exception {
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        // Takes the first TIFF writer ImageIO offers; the write sequence puts both images into one
        // file, red first.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(tiff)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            writer.writeToSequence(new IIOImage(page(Color.RED), null, null), null);
            writer.writeToSequence(new IIOImage(page(Color.BLUE), null, null), null);
            writer.endWriteSequence();
        }
        // The #page=2 fragment selects the page; the size is filled in from 8 by 4 pixels at 72
        // dpi.
        ImageInfo info = new ImageInfo("file:/pages.tif#page=2", "image/tiff");
        ImageSize size = new ImageSize(8, 4, 72);
        size.calcSizeFromPixels();
        info.setSize(size);
        ImageRawStream image = new ImageRawStream(info, ImageFlavor.RAW_TIFF,
                new ByteArrayInputStream(tiff.toByteArray()));

        Integer pageIndex = MultipageTIFFUtil.getSelectedPageIndex(image);
        // The fragment is one-based and the index zero-based, so page=2 gives 1.
        assertEquals(Integer.valueOf(1), pageIndex);
        ImageRawStream extracted = MultipageTIFFUtil.extractPage(image, pageIndex, null);

        try (ImageInputStream in = ImageIO.createImageInputStream(extracted.createInputStream())) {
            ImageReader reader = ImageIO.getImageReaders(in).next();
            reader.setInput(in);
            // One image containing a blue pixel shows that only the second page was copied.
            assertEquals(1, reader.getNumImages(true));
            assertEquals(Color.BLUE.getRGB(), reader.read(0).getRGB(2, 2));
        }
        // the extracted TIFF is no page selection any more
        assertNull(MultipageTIFFUtil.getSelectedPageIndex(extracted));
    }

    @Test
    void directJpegCompressionDropsTheAlphaChannel() throws Exception {
        BufferedImage image = new BufferedImage(8, 4, BufferedImage.TYPE_INT_ARGB);
        AFPImageEncodingHelper helper = AFPImageEncodingHelper.newHelper((byte) 0x83, 1, 8, 4, 24);
        // The ARGB image must be accepted for direct compression first, so that compress below
        // really takes the direct path with alpha present.
        assertTrue(helper.supportsDirectCompress(image, false));
        helper.compress(image, false);
        // the alpha channel went into the JPEG, which then had four channels or was not written
        BufferedImage written = ImageIO.read(new ByteArrayInputStream(helper.getCompressedData().get(0)));
        // Three bands means the decoded JPEG is plain RGB, with no alpha.
        assertEquals(3, written.getRaster().getNumBands());
    }
}
