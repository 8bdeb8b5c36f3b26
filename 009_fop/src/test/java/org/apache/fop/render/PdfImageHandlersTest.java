/*
 * Checks which image handler FOP's registry picks for a PDF page under Java2D, AFP and native-PDF
 * AFP output, and that each output carries the page. A two-page PDF is written once into a shared
 * temporary folder before the tests run. Each test builds a FopFactory over that folder, renders
 * the same FO document, and inspects the resulting bytes or pixels. The load helper asks the
 * registry for the flavors a rendering context supports before loading, so the handler found
 * afterwards matches the image that context would really get. The last test bakes the native PDF
 * page and shows that drawing it needs the environment that holds its data.
 */
package org.apache.fop.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;

import javax.imageio.ImageIO;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.afp.AFPPaintingState;
import org.apache.fop.afp.AFPResourceManager;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.render.afp.AFPImageHandlerPdfBox;
import org.apache.fop.render.afp.AFPNativePdfHandlerRawStream;
import org.apache.fop.render.afp.AFPRenderingContext;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.BakedImageDrawFailedException;
import org.apache.fop.render.bake.IsolatedBakeEnvironment;
import org.apache.fop.render.java2d.Java2DImageHandlerPdfBox;
import org.apache.fop.render.java2d.Java2DRenderingContext;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.ImageManager;
import org.apache.xmlgraphics.image.loader.impl.ImageRawStream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PDF images through the handlers that FOP finds by META-INF/services. */
class PdfImageHandlersTest {

    @TempDir
    static Path dir;

    /**
     * A 10 cm by 8 cm page with a 1 cm body margin; page 2 of the PDF is placed first, so the
     * first graphic on the page is a non-first page of the file.
     */
    private static final String FO = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
            + "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='10cm' page-height='8cm'>"
            + "<fo:region-body margin='1cm'/></fo:simple-page-master></fo:layout-master-set>"
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block><fo:external-graphic src='img.pdf#page=2'/></fo:block>"
            + "<fo:block><fo:external-graphic src='img.pdf#page=1'/></fo:block>"
            + "</fo:flow></fo:page-sequence></fo:root>";

    @BeforeAll
    static void writePdf() throws IOException {
        // Both pages are 100 by 40 points, filled black over their whole area and then labelled,
        // so both graphics take the same space.
        try (PDDocument doc = new PDDocument()) {
            for (int i = 1; i <= 2; i++) {
                PDPage page = new PDPage(new PDRectangle(100, 40));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.addRect(0, 0, 100, 40);
                    cs.fill();
                    cs.beginText();
                    cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                    cs.newLineAtOffset(5, 15);
                    cs.showText("Page " + i);
                    cs.endText();
                }
            }
            // Saved as img.pdf, the relative name that both the FO and the load helper use.
            doc.save(dir.resolve("img.pdf").toFile());
        }
    }

    /**
     * A null config gives a factory based on the temp folder, so img.pdf resolves. Otherwise the
     * config is written to fop.xconf in that same folder and the factory is built from that file.
     */
    private static FopFactory factory(String config) throws Exception {
        if (config == null) {
            return FopFactory.newInstance(dir.toUri());
        }
        File conf = dir.resolve("fop.xconf").toFile();
        Files.write(conf.toPath(), config.getBytes(StandardCharsets.UTF_8));
        return FopFactory.newInstance(conf);
    }

    /**
     * Feeds the FO through an identity transform into FOP's SAX handler. Each call builds a new
     * Fop with a fresh user agent, so calls share nothing but the factory.
     */
    private static byte[] render(FopFactory factory, String mime) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Fop fop = factory.newFop(mime, factory.newFOUserAgent(), out);
        TransformerFactory.newInstance().newTransformer().transform(
                new StreamSource(new ByteArrayInputStream(FO.getBytes(StandardCharsets.UTF_8))),
                new SAXResult(fop.getDefaultHandler()));
        return out.toByteArray();
    }

    /**
     * Loads page 2 through the #page=2 fragment, asking only for flavors the registry's handlers
     * support in the given context, so the returned image has a form that context can take.
     */
    private static Image load(FOUserAgent ua, RenderingContext context) throws Exception {
        ImageManager manager = ua.getImageManager();
        ImageInfo info = manager.getImageInfo(dir.resolve("img.pdf").toUri() + "#page=2",
                ua.getImageSessionContext());
        return manager.getImage(info,
                ua.getImageHandlerRegistry().getSupportedFlavors(context, null),
                ua.getImageSessionContext());
    }

    /**
     * Overlapping hits count too, because the search restarts one char after each hit. ISO-8859-1
     * maps every byte to exactly one char, so binary data cannot shift the count.
     */
    private static int countOf(byte[] data, String text) {
        String s = new String(data, StandardCharsets.ISO_8859_1);
        int count = 0;
        for (int i = s.indexOf(text); i >= 0; i = s.indexOf(text, i + 1)) {
            count++;
        }
        return count;
    }

    @Test
    void pdfPageIsPaintedByTheJava2DHandler() throws Exception {
        FopFactory factory = factory(null);
        FOUserAgent ua = factory.newFOUserAgent();
        // The 10 by 10 graphics only serves to build the context for the handler lookup; the PNG
        // below comes from a separate render.
        Graphics2D g2d = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        Java2DRenderingContext context = new Java2DRenderingContext(ua, g2d, new FontInfo());
        assertInstanceOf(Java2DImageHandlerPdfBox.class,
                ua.getImageHandlerRegistry().getHandler(context, load(ua, context)));

        // At 72 dpi, PDF page 2 (100 by 40 pt) covers about x 28 to 128 and y 28 to 68. So (40,
        // 35) falls in its black fill and (5, 5) in the white margin.
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(render(factory, MimeConstants.MIME_PNG)));
        // the black PDF page lands inside the region body (1cm = about 28 px at 72 dpi)
        assertEquals(0, png.getRGB(40, 35) & 0xFFFFFF);
        assertEquals(0xFFFFFF, png.getRGB(5, 5) & 0xFFFFFF);
    }

    @Test
    void pdfPageIsVectorisedByTheAFPHandler() throws Exception {
        FopFactory factory = factory(null);
        FOUserAgent ua = factory.newFOUserAgent();
        // Fresh resource manager and painting state, with native PDF support not set (unlike the
        // last test), so the registry is expected to choose the vectorising handler.
        AFPRenderingContext context = new AFPRenderingContext(ua,
                new AFPResourceManager(ua.getResourceResolver()), new AFPPaintingState(),
                new FontInfo(), Collections.emptyMap());
        assertInstanceOf(AFPImageHandlerPdfBox.class,
                ua.getImageHandlerRegistry().getHandler(context, load(ua, context)));
        // Only checks that AFP output is produced; its content is not inspected.
        assertTrue(render(factory, MimeConstants.MIME_AFP).length > 0);
    }

    @Test
    void nativePdfIsBakedIntoTheAFPStream() throws Exception {
        // Turns on native-pdf for the AFP renderer through a config written to fop.xconf.
        FopFactory factory = factory("<fop version='1.0'><renderers><renderer mime='application/x-afp'>"
                + "<images mode='color' native-pdf='true'/></renderer></renderers></fop>");
        byte[] afp = render(factory, MimeConstants.MIME_AFP);
        // both pages of the PDF, each embedded once as an object container
        assertEquals(2, countOf(afp, "%PDF"));

        FOUserAgent ua = factory.newFOUserAgent();
        AFPPaintingState state = new AFPPaintingState();
        // Mirrors the configuration's native-pdf flag, so the handler lookup below runs under the
        // same condition as the render above.
        state.setNativePDFImagesSupported(true);
        AFPRenderingContext context = new AFPRenderingContext(ua,
                new AFPResourceManager(ua.getResourceResolver()), state, new FontInfo(), Collections.emptyMap());
        Image image = load(ua, context);
        AFPNativePdfHandlerRawStream handler = assertInstanceOf(AFPNativePdfHandlerRawStream.class,
                ua.getImageHandlerRegistry().getHandler(context, image));
        // 100000 by 40000 millipoints is the PDF page's 100 by 40 pt.
        Rectangle pos = new Rectangle(0, 0, 100000, 40000);
        // The key names only the image's original URI, with its other fields null. The environment
        // passed here is not kept anywhere after the call.
        BakedImage baked = handler.bake(image, context, pos,
                new BakeKey(null, image.getInfo().getOriginalURI(), null, null, null), new IsolatedBakeEnvironment());
        assertInstanceOf(ImageRawStream.class, image);
        // the baked image holds no bytes: an environment without its data cannot draw it
        assertThrows(BakedImageDrawFailedException.class,
                () -> baked.draw(context, pos, new IsolatedBakeEnvironment()));
    }
}
