/*
 * Encodes small BufferedImages with PDFImageEncoded, places each on a one-page FOP PDFDocument,
 * serializes it and parses the bytes back with PDFBox, then checks how transparency came out: a
 * translucent ARGB image carries a soft mask, while a two-entry palette with a transparent index
 * gets a colour-key Mask array instead.
 */
package org.apache.fop.render.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;

import org.apache.fop.pdf.PDFDocument;
import org.apache.fop.pdf.PDFPage;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSArray;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.impl.ImageRendered;
import org.junit.jupiter.api.Test;

/** Pre-encoded images written by FOP's PDF library and read back. */
class PDFImageEncodedTest {

    /**
     * Returns the image XObject of page 0, taking the first XObject name since the page holds just
     * the one image.
     */
    private static PDImageXObject writeAndRead(BufferedImage image) throws Exception {
        ImageInfo info = new ImageInfo("test:image", "image/png");
        PDFImageEncoded.PDFImageEncodedData data = PDFImageEncoded.encodeRendered(
                new ImageRendered(info, image, null));
        PDFDocument doc = new PDFDocument("test");
        PDFPage page = doc.getFactory().makePage(doc.getFactory().makeResources(), 10, 10);
        // Registers the page in the page tree so the parsed document has a page 0 to read
        // resources from.
        doc.getPages().notifyKidRegistered(page);
        doc.addImage(page, new PDFImageEncoded(info, "test:image", data));
        doc.addObject(page);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Header, body and trailer go into one stream in this order, making a complete file PDFBox
        // can load.
        doc.outputHeader(out);
        doc.output(out);
        doc.outputTrailer(out);
        PDDocument pdf = Loader.loadPDF(out.toByteArray());
        PDResources res = pdf.getPage(0).getResources();
        return (PDImageXObject) res.getXObject(res.getXObjectNames().iterator().next());
    }

    @Test
    void translucentImageGetsSoftMask() throws Exception {
        // New ARGB pixels are all zero, fully transparent, so besides opaque red at (0,0) and blue
        // at alpha 0x80 at (1,0) the other four pixels stay transparent.
        BufferedImage image = new BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, 0xFFFF0000);
        image.setRGB(1, 0, 0x800000FF);
        PDImageXObject xobj = writeAndRead(image);

        assertEquals(3, xobj.getWidth());
        assertEquals(8, xobj.getBitsPerComponent());
        assertNotNull(xobj.getSoftMask());
        BufferedImage back = xobj.getImage();
        assertEquals(0xFFFF0000, back.getRGB(0, 0));
        assertEquals(0x80, back.getRGB(1, 0) >>> 24);
        assertEquals(0, back.getRGB(2, 1) >>> 24);
    }

    @Test
    void paletteWithTransparentIndexGetsColourKeyMask() throws Exception {
        // One bit per pixel, two entries: index 0 is black and transparent (the last argument),
        // index 1 opaque red.
        IndexColorModel palette = new IndexColorModel(1, 2,
                new byte[] {0, (byte) 255}, new byte[] {0, 0}, new byte[] {0, 0}, 0);
        BufferedImage image = new BufferedImage(4, 1, BufferedImage.TYPE_BYTE_BINARY, palette);
        // All pixels start at index 0, the transparent one; setting opaque red picks index 1 for
        // (1,0).
        image.setRGB(1, 0, 0xFFFF0000);
        PDImageXObject xobj = writeAndRead(image);

        assertNull(xobj.getSoftMask());
        assertEquals(1, xobj.getBitsPerComponent());
        assertEquals("Indexed", xobj.getColorSpace().getName());
        COSArray mask = (COSArray) xobj.getCOSObject().getDictionaryObject(COSName.MASK);
        assertEquals(0, mask.getInt(0));
        assertEquals(0xFFFF0000, xobj.getImage().getRGB(1, 0));
    }
}
