/*
 * Renders small FO documents to PNG and samples pixels to check how Java2D image handlers place
 * and scale images. The cases are an SVG drawn through Graphics2D, a 1-bit bitmap enlarged, and a
 * direct call to the PDF handler with a painting that draws many transparent bitmaps. renderPng
 * wraps one graphic in a 4 cm square page with a 5 mm body margin and returns the decoded PNG.
 * Pixel positions follow from 72 dpi.
 */
package org.apache.fop.render.java2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.fonts.FontInfo;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.ImageSize;
import org.apache.xmlgraphics.image.loader.impl.ImageGraphics2D;
import org.apache.xmlgraphics.java2d.Graphics2DImagePainter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Bitmaps through FOP's PNG output (Java2D). */
class Java2DImageHandlersTest {

    /**
     * A fresh folder per test; images written here resolve from the FO because the factory's base
     * URI is this folder.
     */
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
        // At 2 cm wide, the right half of the 10-unit viewBox, x 5 to 10, maps to about 42 to 71
        // px.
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
        // A 4 by 4 checkerboard of 1-bit cells, with the top-left cell white.
        BufferedImage checker = new BufferedImage(4, 4, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 4; x++) {
                checker.setRGB(x, y, (x + y) % 2 == 0 ? 0xFFFFFF : 0);
            }
        }
        ImageIO.write(checker, "png", dir.resolve("checker.png").toFile());
        // 2.5 cm is about 71 px, so each cell grows to about 18 px and many pixels lie on cell
        // borders, where smoothing would show.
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
        // The black count proves the image was drawn at all, since an all-white page would also
        // pass the loop.
        assertTrue(black > 0);
    }

    @Test
    void manyTransparentBitmapsFallBackToOneBitmapAtThePosition() throws Exception {
        BufferedImage page = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = page.createGraphics();
        g2d.setColor(Color.WHITE);
        g2d.fillRect(0, 0, 60, 60);
        // Scale 0.001 turns millipoints into pixels at 1 px per point, so the target rectangle
        // below covers pixels 20 to 30.
        g2d.scale(0.001, 0.001);
        Java2DRenderingContext context = new Java2DRenderingContext(
                FopFactory.newInstance(dir.toUri()).newFOUserAgent(), g2d, new FontInfo());
        context.putHints(Collections.singletonMap(Java2DImageHandlerPdfBox.SLOW_TRANSPARENT_BITMAPS, Boolean.TRUE));
        // 10 by 10 pixels at 72 dpi is 10 by 10 pt, matching the 10000-millipoint painter size and
        // the target rectangle.
        ImageInfo info = new ImageInfo("img.pdf", "application/pdf");
        ImageSize size = new ImageSize(10, 10, 72);
        size.calcSizeFromPixels();
        info.setSize(size);
        Graphics2DImagePainter painter = new Graphics2DImagePainter() {
            public void paint(Graphics2D g, Rectangle2D area) {
                // Eleven 1 by 1 transparent bitmaps, then a black fill of the whole area. Only the
                // fill is visible, so a black square shows the painting reached the page.
                for (int i = 0; i < 11; i++) {
                    g.drawImage(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB), 0, 0, null);
                }
                g.setColor(Color.BLACK);
                g.fill(area);
            }

            public Dimension getImageSize() {
                return new Dimension(10000, 10000);
            }
        };
        new Java2DImageHandlerPdfBox().handleImage(context, new ImageGraphics2D(info, painter),
                new Rectangle(20000, 20000, 10000, 10000));
        // (25, 25) inside the 20 to 30 px square must be black and (45, 45) outside it white, so
        // the result lands at the given position and nowhere else.
        assertEquals(0, page.getRGB(25, 25) & 0xFFFFFF);
        assertEquals(0xFFFFFF, page.getRGB(45, 45) & 0xFFFFFF);
    }
}
