/*
 * Renders to PostScript an FO document with one in-line SVG, two references to an SVG file and two
 * to a CCITT T.6 TIFF, all written once into a shared temporary folder, and counts markers in the
 * output. Without a configuration the images are drawn in place; with optimize-resources each file
 * image becomes one form drawn with execform. Other tests swap the SVG file to check gradients,
 * text and fonts inside forms and bitmaps inside paint procedures, and one bakes SVGs straight
 * through PSBakingImageHandlerSVG to see which can become forms.
 */
package org.apache.fop.render.ps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;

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
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.fonts.base14.Base14FontCollection;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.BakedImageDrawFailedException;
import org.apache.fop.render.bake.ImageBaker;
import org.apache.fop.render.bake.IsolatedBakeEnvironment;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.ImageManager;
import org.apache.xmlgraphics.ps.PSGenerator;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SVG and CCITT images through the PS handlers that bake them, drawn in place and as forms. */
class PSImageFormsTest {

    @TempDir
    static Path dir;

    /**
     * A single red 40 by 20 rectangle: shapes only, with no text, gradient or transparency.
     */
    private static final String SVG = "<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
            + "<rect x='0' y='0' width='40' height='20' fill='#FF0000'/></svg>";

    /**
     * The in-line SVG has no URI; FO.replace swaps both external img.svg references but leaves
     * this in-line copy, so tests that substitute a file still count one in-line drawing plus two
     * drawings of their file.
     */
    private static final String FO = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
            + "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='10cm' page-height='10cm'>"
            + "<fo:region-body margin='1cm'/></fo:simple-page-master></fo:layout-master-set>"
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block><fo:instream-foreign-object>" + SVG + "</fo:instream-foreign-object></fo:block>"
            + "<fo:block><fo:external-graphic src='img.svg'/><fo:external-graphic src='img.svg'/></fo:block>"
            + "<fo:block><fo:external-graphic src='fax.tif'/><fo:external-graphic src='fax.tif'/></fo:block>"
            + "</fo:flow></fo:page-sequence></fo:root>";

    @BeforeAll
    static void writeImages() throws IOException {
        Files.write(dir.resolve("img.svg"), SVG.getBytes(StandardCharsets.UTF_8));
        // A new binary image starts with every pixel at index 0, black; fillRect paints the left
        // 16 by 16 half with the graphics' current colour.
        BufferedImage fax = new BufferedImage(32, 16, BufferedImage.TYPE_BYTE_BINARY);
        fax.getGraphics().fillRect(0, 0, 16, 16);
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("tiff");
        ImageWriter writer = writers.next();
        ImageWriteParam param = writer.getDefaultWriteParam();
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        // "CCITT T.6" is the ImageIO TIFF writer's name for Group 4 fax compression.
        param.setCompressionType("CCITT T.6");
        try (ImageOutputStream out = ImageIO.createImageOutputStream(dir.resolve("fax.tif").toFile())) {
            writer.setOutput(out);
            writer.write(null, new IIOImage(fax, null, null), param);
        }
        writer.dispose();
    }

    private static String render(String config) throws Exception {
        return render(config, FO);
    }

    /**
     * A null configuration uses the temporary folder as base URI; otherwise the XML is written to
     * fop.xconf in that folder and the factory is built from that file.
     */
    private static String render(String config, String fo) throws Exception {
        FopFactory factory;
        if (config == null) {
            factory = FopFactory.newInstance(dir.toUri());
        } else {
            File conf = dir.resolve("fop.xconf").toFile();
            Files.write(conf.toPath(), config.getBytes(StandardCharsets.UTF_8));
            factory = FopFactory.newInstance(conf);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Fop fop = factory.newFop(MimeConstants.MIME_POSTSCRIPT, factory.newFOUserAgent(), out);
        TransformerFactory.newInstance().newTransformer().transform(
                new StreamSource(new ByteArrayInputStream(fo.getBytes(StandardCharsets.UTF_8))),
                new SAXResult(fop.getDefaultHandler()));
        // ISO-8859-1 keeps one char per output byte, so binary data does not upset the marker
        // searches.
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static int countOf(String s, String text) {
        int count = 0;
        // Each search starts one past the last hit, so overlapping matches count: "aa" occurs
        // twice in "aaa".
        for (int i = s.indexOf(text); i >= 0; i = s.indexOf(text, i + 1)) {
            count++;
        }
        return count;
    }

    /**
     * Loads the image in one of the flavours the registry's handlers accept for this context, so
     * getHandler sees what rendering would.
     */
    private static Image load(FOUserAgent ua, RenderingContext context, String name) throws Exception {
        ImageManager manager = ua.getImageManager();
        ImageInfo info = manager.getImageInfo(dir.resolve(name).toUri().toString(), ua.getImageSessionContext());
        return manager.getImage(info, ua.getImageHandlerRegistry().getSupportedFlavors(context, null),
                ua.getImageSessionContext());
    }

    @Test
    void imagesAreBakedAndDrawnInPlace() throws Exception {
        FopFactory factory = FopFactory.newInstance(dir.toUri());
        FOUserAgent ua = factory.newFOUserAgent();
        // An empty FontInfo is enough, as this context only serves the handler lookups below.
        PSRenderingContext context = new PSRenderingContext(ua, new PSGenerator(new ByteArrayOutputStream()),
                new FontInfo());
        assertInstanceOf(PSBakingImageHandlerSVG.class,
                ua.getImageHandlerRegistry().getHandler(context, load(ua, context, "img.svg")));
        // the vendor's CCITT handler stands in the place of FOP's
        assertInstanceOf(ImageBaker.class,
                ua.getImageHandlerRegistry().getHandler(context, load(ua, context, "fax.tif")));

        String ps = render(null);
        // Without optimize-resources all three SVG drawings and both bitmaps are written in place
        // and no form is called.
        assertEquals(3, countOf(ps, "%FOPBeginSVG"));
        assertEquals(2, countOf(ps, "%AXGBeginBitmap: fax.tif"));
        assertEquals(0, countOf(ps, "execform"));
    }

    @Test
    void optimizeResourcesDefinesEachImageOnceAsAForm() throws Exception {
        String ps = render("<fop version='1.0'><renderers><renderer mime='application/postscript'>"
                + "<optimize-resources>true</optimize-resources></renderer></renderers></fop>");
        // One form resource each for img.svg and fax.tif.
        assertEquals(2, countOf(ps, "%%BeginResource: form "));
        String svgForm = formDefinition(ps, "image/svg+xml img.svg");
        String svgName = formName(svgForm);
        // The SVG drawing inside the form is wrapped as EPS, and the form dictionary is defined
        // under the resource's own name.
        assertTrue(svgForm.contains("BeginEPSF\n%FOPBeginSVG"), svgForm);
        assertTrue(svgForm.contains("/" + svgName + "\n<< /FormType 1"), svgForm);
        String faxForm = formDefinition(ps, "image/tiff fax.tif");
        String faxName = formName(faxForm);
        // The TIFF form reads its CCITT-encoded bytes from a separate name:Data object through a
        // CCITTFaxDecode filter.
        assertTrue(faxForm.contains("/DataSource " + faxName + ":Data"), faxForm);
        assertTrue(faxForm.contains("/CCITTFaxDecode filter"), faxForm);
        // each image drawn twice, defined once; the in-line SVG (no URI) stays in place
        assertEquals(2, countOf(ps, svgName + " execform"));
        assertEquals(2, countOf(ps, faxName + " execform"));
        assertEquals(2, countOf(ps, "%FOPBeginSVG"));
        assertEquals(0, countOf(ps, "Temp_Form"));
    }

    @Test
    void svgGradientsArePaintedAsShadings() throws Exception {
        Files.write(dir.resolve("gradient.svg"), ("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
                + "<linearGradient id='g'><stop offset='0' stop-color='red'/><stop offset='1' stop-color='blue'/>"
                + "</linearGradient><rect width='40' height='20' fill='url(#g)'/></svg>").getBytes(StandardCharsets.UTF_8));
        // FO.replace swaps both external references; the in-line SVG stays the red rectangle,
        // hence two shadings and not three.
        String ps = render(null, FO.replace("img.svg", "gradient.svg"));
        // a gradient-filled shape, not a shape filled with the current (black) colour
        assertEquals(2, countOf(ps, "/ShadingType 2"));
        assertEquals(2, countOf(ps, "makepattern setcolor"));
    }

    @Test
    void svgTextWithoutAFontFamilyIsDrawn() throws Exception {
        Files.write(dir.resolve("label.svg"), ("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
                + "<text x='0' y='15' font-size='10'>Ab</text></svg>").getBytes(StandardCharsets.UTF_8));
        String ps = render(null, FO.replace("img.svg", "label.svg"));
        // the text asks for the default font family: the images were left out (NullPointerException)
        assertEquals(3, countOf(ps, "%FOPBeginSVG"));
        // Each of the two label.svg drawings shows its string once; the in-line red rectangle has
        // no text.
        assertEquals(2, countOf(ps, "(Ab)\n"));
    }

    @Test
    void fontsUsedOnlyInSvgFormsAreSetUpInTheForm() throws Exception {
        Files.write(dir.resolve("serif.svg"), ("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
                + "<text x='0' y='15' font-family='serif' font-size='10'>Caf\u00e9</text></svg>").getBytes(StandardCharsets.UTF_8));
        String ps = render("<fop version='1.0'><renderers><renderer mime='application/postscript'>"
                + "<optimize-resources>true</optimize-resources></renderer></renderers></fop>",
                FO.replace("img.svg", "serif.svg"));
        // Cuts the output from the form's title onward so the index checks below look only at that
        // form and what follows it.
        String form = ps.substring(ps.indexOf("%%Title: (image/svg+xml serif.svg)"));
        // FOP writes the document's fonts before its forms: Times-Roman, used only here, kept the
        // standard encoding, so the WinAnsi-coded \351 printed as an O with a stroke
        int reencode = form.indexOf("/Times-Roman exch definefont pop");
        // reencode > 0 also proves the definition was found, since the cut text starts with the
        // title.
        assertTrue(reencode > 0 && reencode < form.indexOf("(Caf\\351)"), form);
    }

    @Test
    void svgBitmapsInFormsAreReadFromTheFormData() throws Exception {
        for (int level = 2; level <= 3; level++) {
            // half-transparent: painted as a bitmap with in-line (currentfile) data; a file per
            // level, as the handlers keep their forms by image
            Files.write(dir.resolve("faded" + level + ".svg"), ("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
                    + "<rect width='40' height='20' fill='red' opacity='0.5'/></svg>").getBytes(StandardCharsets.UTF_8));
            String ps = render("<fop version='1.0'><renderers><renderer mime='application/postscript'>"
                    + "<language-level>" + level + "</language-level>"
                    + "<optimize-resources>true</optimize-resources></renderer></renderers></fop>",
                    FO.replace("img.svg", "faded" + level + ".svg"));
            String form = formDefinition(ps, "image/svg+xml faded" + level + ".svg");
            // Cuts the paint procedure from "/PaintProc {" to the first "} bind" in the form.
            String paintProc = form.substring(form.indexOf("/PaintProc {"), form.indexOf("} bind"));
            // a paint procedure cannot read in-line data: PostScript stops with a syntax error
            assertFalse(paintProc.contains("currentfile"), paintProc);
            // Level 3 runs the stored data object as a procedure; level 2 goes through a
            // SubFileDecode filter before executing it.
            assertTrue(paintProc.contains(level == 3 ? formName(form) + ":Data cvx exec"
                    : "/SubFileDecode filter cvx exec"), paintProc);
            // The data itself is read from currentfile when the form is defined, outside the paint
            // procedure.
            assertTrue(form.contains("/" + formName(form) + ":Data currentfile "), form);
            // the bitmap's filters are those of the document's level (FlateDecode is level 3)
            assertEquals(level == 3, form.contains("/FlateDecode"), form);
        }
    }

    private static String formDefinition(String ps, String title) {
        // Finds the form by its %%Title comment, then backs up to the nearest %%BeginResource
        // before it and cuts up to the next %%EndResource; the assertion shows the whole output
        // when the title is missing.
        int start = ps.indexOf("%%Title: (" + title + ")");
        assertTrue(start > 0, ps);
        start = ps.lastIndexOf("%%BeginResource: form ", start);
        return ps.substring(start, ps.indexOf("%%EndResource", start));
    }

    private static String formName(String form) {
        // The form's name is the rest of the first line after "%%BeginResource: form ".
        return form.substring("%%BeginResource: form ".length(), form.indexOf('\n'));
    }

    @Test
    void formsWithTextStayOutOfTheBakeEnvironment() throws Exception {
        Files.write(dir.resolve("text.svg"), ("<svg xmlns='http://www.w3.org/2000/svg' width='40' height='20'>"
                + "<text x='0' y='15' font-family='Helvetica' font-size='10'>A</text></svg>")
                .getBytes(StandardCharsets.UTF_8));
        FOUserAgent ua = FopFactory.newInstance(dir.toUri()).newFOUserAgent();
        FontInfo fontInfo = new FontInfo();
        // Base-14 fonts are set up so the Helvetica text in text.svg has a font to map to.
        new Base14FontCollection(false).setup(0, fontInfo);
        PSRenderingContext formContext = new PSRenderingContext(ua,
                new PSGenerator(new ByteArrayOutputStream()), fontInfo, true);
        PSBakingImageHandlerSVG handler = new PSBakingImageHandlerSVG();
        // 40000 by 20000, a thousand times the SVG's 40 by 20 size.
        Rectangle pos = new Rectangle(0, 0, 40000, 20000);

        Image text = load(ua, formContext, "text.svg");
        // Each bake gets a fresh IsolatedBakeEnvironment and a BakeKey holding only the image's
        // original URI.
        BakedImage textForm = handler.bake(text, formContext, pos,
                new BakeKey(null, text.getInfo().getOriginalURI(), null, null, null), new IsolatedBakeEnvironment());
        // The SVG with text yields a baked image that reports itself not bakeable, while the
        // shapes-only SVG below does.
        assertFalse(textForm.isBakeable());

        Image shapes = load(ua, formContext, "img.svg");
        BakedImage shapesForm = handler.bake(shapes, formContext, pos,
                new BakeKey(null, shapes.getInfo().getOriginalURI(), null, null, null), new IsolatedBakeEnvironment());
        assertTrue(shapesForm.isBakeable());
        // its form data lives in the environment it was baked into
        assertThrows(BakedImageDrawFailedException.class,
                () -> shapesForm.draw(formContext, pos, new IsolatedBakeEnvironment()));
    }
}
