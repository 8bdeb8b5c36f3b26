/*
 * Writes a 40 by 20 checkerboard as a CCITT T.6 (Group 4) TIFF into a temporary folder, renders a
 * tagged two-page FO document showing it once per page, and parses the PDF with PDFBox. The checks
 * cover the sharing of one image object by both pages, its CCITTFaxDecode filter, its placement
 * inside Figure marked content, and a pixel-exact decode.
 */
package org.apache.fop.render.pdf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A CCITT G4 TIFF through FOP's PDF output: baked and drawn by the vendor handler. */
class PDFImageHandlerRawCCITTFaxTest {

    /**
     * JUnit makes a fresh folder for the test; it is also FOP's base URI, so src='fax.tif'
     * resolves to the file written there.
     */
    @TempDir
    Path dir;

    @Test
    void ccittImageIsStoredOnceAndDrawnOnEveryPage() throws Exception {
        BufferedImage fax = new BufferedImage(40, 20, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 40; x++) {
                // (x / 5 + y / 5) % 2 gives 5-pixel squares: x 0..4 with y 0..4 gives 0, white; x
                // 5..9 on the same rows gives 1, black.
                fax.setRGB(x, y, (x / 5 + y / 5) % 2 == 0 ? 0xFFFFFF : 0);
            }
        }
        ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionType("CCITT T.6");
        // Try-with-resources closes the stream so the file is complete before FOP reads it.
        try (ImageOutputStream out = ImageIO.createImageOutputStream(dir.resolve("fax.tif").toFile())) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(fax, null, null), param);
        }
        writer.dispose();

        String block = "<fo:block><fo:external-graphic src='fax.tif'/></fo:block>";
        // The empty block with break-before='page' between the two copies of the image block puts
        // one image on each of the two pages.
        String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
                + "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='10cm' page-height='8cm'>"
                + "<fo:region-body margin='1cm'/></fo:simple-page-master></fo:layout-master-set>"
                + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
                + block + "<fo:block break-before='page'/>" + block
                + "</fo:flow></fo:page-sequence></fo:root>";
        FopFactory factory = FopFactory.newInstance(dir.toUri());
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        FOUserAgent userAgent = factory.newFOUserAgent();
        // tagged PDF: the image is placed as marked content
        userAgent.setAccessibility(true);
        Fop fop = factory.newFop(MimeConstants.MIME_PDF, userAgent, pdf);
        // An identity transformer passes the FO text as SAX events into FOP's handler, which
        // writes the PDF to the byte stream.
        TransformerFactory.newInstance().newTransformer().transform(
                new StreamSource(new ByteArrayInputStream(fo.getBytes(StandardCharsets.UTF_8))),
                new SAXResult(fop.getDefaultHandler()));

        try (PDDocument doc = Loader.loadPDF(pdf.toByteArray())) {
            assertEquals(2, doc.getNumberOfPages());
            PDImageXObject[] images = new PDImageXObject[2];
            for (int i = 0; i < 2; i++) {
                PDResources resources = doc.getPage(i).getResources();
                COSName name = resources.getXObjectNames().iterator().next();
                images[i] = (PDImageXObject) resources.getXObject(name);
                // ISO-8859-1 maps each content byte to one char, so the operators can be matched
                // as text.
                String content = new String(doc.getPage(i).getContents().readAllBytes(), StandardCharsets.ISO_8859_1);
                // With (?s) the dots span line breaks; the page must open Figure marked content
                // with MCID 0 and, inside it, draw the image by its resource name, restore the
                // graphics state and close with EMC.
                assertTrue(content.matches("(?s).*/Figure <</MCID 0>>\\s*BDC.*/" + name.getName() + " Do\\s*Q\\s*EMC.*"),
                        content);
            }
            // The same COS object behind both pages' resources means the image data is stored
            // once.
            assertSame(images[0].getCOSObject(), images[1].getCOSObject());
            assertEquals(COSName.CCITTFAX_DECODE, images[0].getCOSObject().getFilters());
            BufferedImage drawn = images[0].getImage();
            for (int y = 0; y < 20; y++) {
                for (int x = 0; x < 40; x++) {
                    assertEquals(fax.getRGB(x, y), drawn.getRGB(x, y), x + "," + y);
                }
            }
        }
    }
}
