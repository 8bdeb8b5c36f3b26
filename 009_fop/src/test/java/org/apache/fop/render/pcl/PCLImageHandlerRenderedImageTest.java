/*
 * Renders FO documents to PCL and picks each image's bytes out of the output with a regular
 * expression. It checks that a bitmap's baked PCL bytes appear identical at each placement, and
 * that images without a URI keep their own bytes. renderPcl builds the FO around a given flow,
 * renders it, and fills three lists in step: the cursor arguments, the optional ESC*v0N before the
 * image, and the image bytes. JUnit makes a new instance per test, so the lists start empty in
 * each.
 */
package org.apache.fop.render.pcl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Bitmaps through FOP's PCL output: baked into PCL bytes by the vendor handler and drawn. */
class PCLImageHandlerRenderedImageTest {

    /**
     * The escape character that starts every PCL command the assertions look for.
     */
    private static final String ESC = "\u001b";

    /** Cursor position, the state set before the baked bytes, the baked bytes, the state after. */
    private static final Pattern IMAGE = Pattern.compile(
            "\u001b&a([^V]*)V(\u001b\\*v0N)?(\u001b\\*v0T.*?\u001b\\*rB)\u001b\\*v1N", Pattern.DOTALL);

    @TempDir
    Path dir;

    /**
     * Filled in step by renderPcl, one entry per matched image, in output order.
     */
    private final List<String> cursors = new ArrayList<>();
    private final List<String> resets = new ArrayList<>();
    private final List<String> baked = new ArrayList<>();

    private void renderPcl(String flow) throws Exception {
        String fo = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'"
                + " xmlns:fox='http://xmlgraphics.apache.org/fop/extensions'>"
                + "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='10cm' page-height='8cm'>"
                + "<fo:region-body margin='1cm'/></fo:simple-page-master></fo:layout-master-set>"
                + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
                + flow + "</fo:flow></fo:page-sequence></fo:root>";
        FopFactory factory = FopFactory.newInstance(dir.toUri());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Fop fop = factory.newFop(MimeConstants.MIME_PCL, factory.newFOUserAgent(), out);
        TransformerFactory.newInstance().newTransformer().transform(
                new StreamSource(new ByteArrayInputStream(fo.getBytes(StandardCharsets.UTF_8))),
                new SAXResult(fop.getDefaultHandler()));
        // ISO-8859-1 maps each byte to one char, so binary raster data survives. DOTALL lets the
        // lazy .*? cross newline bytes inside an image, up to the first ESC*rB.
        Matcher m = IMAGE.matcher(new String(out.toByteArray(), StandardCharsets.ISO_8859_1));
        while (m.find()) {
            cursors.add(m.group(1));
            resets.add(m.group(2));
            baked.add(m.group(3));
        }
    }

    @Test
    void bakedBytesAreDrawnAtEachPlacement() throws Exception {
        // An 8 by 8 checker of white and dark grey cells, written as img.png so all three graphics
        // share one URI.
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                img.setRGB(x, y, (x + y) % 2 == 0 ? 0xFFFFFF : 0x202020);
            }
        }
        ImageIO.write(img, "png", dir.resolve("img.png").toFile());
        String graphic = "<fo:block><fo:external-graphic src='img.png' content-width='1cm' content-height='1cm'/></fo:block>";
        renderPcl(graphic + graphic
                // cut off at the top and left of the page: baked apart
                + "<fo:block-container absolute-position='fixed' top='-5mm' left='-5mm'>" + graphic
                + "</fo:block-container>");

        // Three placements give three matches: two in the flow and one fixed.
        assertEquals(3, baked.size());
        // 1 cm at 150 dpi, in opaque source mode
        assertTrue(baked.get(0).startsWith(ESC + "*v0T" + ESC + "*v1N" + ESC + "*t150R" + ESC + "*r0f60t60s1A"
                + ESC + "*b"), baked.get(0));
        assertEquals(baked.get(0), baked.get(1));
        assertEquals(baked.get(0), baked.get(2));
        // the page's generator sets the state the baked bytes start from, and learns the one they end with
        assertEquals(Arrays.asList(null, ESC + "*v0N", ESC + "*v0N"), resets);
        // The part before 'h' is the horizontal position. The two flow images share it and differ
        // only vertically, while the fixed one starts at horizontal 0 with a negative vertical
        // value.
        assertEquals(cursors.get(0).split("h")[0], cursors.get(1).split("h")[0]);
        assertTrue(cursors.get(2).startsWith("0h-"), cursors.get(2));
    }

    @Test
    void imagesWithoutUriAreBakedApart() throws Exception {
        // same size, black on the left and on the right; FOP converts them to bitmaps without a URI
        String svg = "<fo:block><fo:instream-foreign-object fox:conversion-mode='bitmap'>"
                + "<svg xmlns='http://www.w3.org/2000/svg' width='20pt' height='20pt'>"
                + "<rect x='%s' y='0' width='10' height='20'/></svg></fo:instream-foreign-object></fo:block>";
        // x 0 and x 10 put the black half on the left and then on the right, so equal baked bytes
        // would mean one image was drawn for both.
        renderPcl(String.format(svg, "0") + String.format(svg, "10"));

        assertEquals(2, baked.size());
        assertNotEquals(baked.get(0), baked.get(1));
    }
}
