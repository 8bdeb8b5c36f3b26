package org.apache.fop.render.java2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Bitmaps through FOP's PNG output (Java2D). */
class Java2DImageHandlersTest {

    @TempDir
    Path dir;

    private BufferedImage renderPng(String graphic) throws Exception {
        String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
                + "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='4cm' page-height='4cm'>"
                + "<fo:region-body margin='5mm'/></fo:simple-page-master></fo:layout-master-set>"
                + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
                + "<fo:block line-height='0'>" + graphic + "</fo:block></fo:flow></fo:page-sequence></fo:root>";
        FopFactory factory = FopFactory.newInstance(dir.toUri());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Fop fop = factory.newFop(MimeConstants.MIME_PNG, factory.newFOUserAgent(), out);
        TransformerFactory.newInstance().newTransformer().transform(
                new StreamSource(new ByteArrayInputStream(fo.getBytes(StandardCharsets.UTF_8))),
                new SAXResult(fop.getDefaultHandler()));
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    void graphics2DImageFillsItsArea() throws Exception {
        // right half black
        Files.write(dir.resolve("half.svg"), ("<svg xmlns='http://www.w3.org/2000/svg' width='10pt' height='10pt'"
                + " viewBox='0 0 10 10'><rect x='5' y='0' width='5' height='10' fill='black'/></svg>")
                .getBytes(StandardCharsets.UTF_8));
        BufferedImage page = renderPng(
                "<fo:external-graphic src='half.svg' content-width='2cm' content-height='2cm'/>");
        // the image spans 5 mm to 25 mm of the page: 14 to 71 px at 72 dpi
        assertEquals(0xFFFFFF, page.getRGB(30, 42) & 0xFFFFFF);
        assertEquals(0, page.getRGB(55, 42) & 0xFFFFFF);
        assertEquals(0xFFFFFF, page.getRGB(90, 42) & 0xFFFFFF);
        assertEquals(0xFFFFFF, page.getRGB(55, 90) & 0xFFFFFF);
    }

    @Test
    void enlargedOneBitImageKeepsHardEdges() throws Exception {
        BufferedImage checker = new BufferedImage(4, 4, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                checker.setRGB(x, y, (x + y) % 2 == 0 ? 0xFFFFFF : 0);
            }
        }
        ImageIO.write(checker, "png", dir.resolve("checker.png").toFile());
        BufferedImage page = renderPng(
                "<fo:external-graphic src='checker.png' content-width='2.5cm' content-height='2.5cm'/>");
        int black = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                int rgb = page.getRGB(x, y) & 0xFFFFFF;
                // nearest neighbour: no grey where black and white cells meet
                assertTrue(rgb == 0 || rgb == 0xFFFFFF, x + "," + y + ": " + Integer.toHexString(rgb));
                black += rgb == 0 ? 1 : 0;
            }
        }
        assertTrue(black > 0);
    }
}
