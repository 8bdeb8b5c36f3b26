/*
 * Renders a two-page FO document to AFP in a dynamic font registered in place of a configured one.
 * It then scans the output's structured fields for the embedded character set and code page, and
 * checks that the text is written in the font's own codes. The embedded pair is loaded back
 * through FOP's single-byte loader so its widths can be compared with AWT's. A second test maps
 * 300 displayable characters through a multi font and checks each code's sub font and width.
 */
package org.apache.fop.afp.fonts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.afp.AFPEventProducer;
import org.apache.fop.afp.fonts.tools.AFPDynamicFont;
import org.apache.fop.afp.fonts.tools.AFPMultiFont;
import org.apache.fop.afp.fonts.tools.FontPatterns;
import org.apache.fop.afp.util.AFPResourceAccessor;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.apps.io.ResourceResolverFactory;
import org.apache.fop.events.DefaultEventBroadcaster;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.render.afp.AFPDocumentHandler;
import org.apache.fop.render.intermediate.IFContext;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/** FOP renders text to AFP in a dynamic font: its character set and code page travel in the file. */
class AFPDynamicFontTest {

    /**
     * Each page sequence uses different characters, AMi and then Zq, so the font's resources grow
     * between pages. The width check below measures all five characters.
     */
    private static final String FO = "<fo:root xmlns:fo='http://www.w3.org/1999/XSL/Format'>"
            + "<fo:layout-master-set><fo:simple-page-master master-name='p' page-width='10cm' page-height='8cm'>"
            + "<fo:region-body margin='1cm'/></fo:simple-page-master></fo:layout-master-set>"
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block font-family='Dynamic' font-size='12pt'>AMi</fo:block>"
            + "</fo:flow></fo:page-sequence>"
            + "<fo:page-sequence master-reference='p'><fo:flow flow-name='xsl-region-body'>"
            + "<fo:block font-family='Dynamic' font-size='12pt'>Zq</fo:block>"
            + "</fo:flow></fo:page-sequence></fo:root>";

    /**
     * Runs once for MATRIX and once for PFB. The temp directory is both FOP's base URI and the
     * place where the extracted resources are saved for reloading.
     */
    @ParameterizedTest
    @EnumSource(value = FontPatterns.Technology.class, names = {"MATRIX", "PFB"})
    void awtFontTravelsAsCharacterSetAndCodePage(FontPatterns.Technology technology, @TempDir Path dir)
            throws Exception {
        Font awtFont = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
        AFPDynamicFont font = new AFPDynamicFont("Dynamic", awtFont, null, technology, null);
        FopFactory fopFactory = FopFactory.newInstance(dir.toUri());
        FOUserAgent userAgent = fopFactory.newFOUserAgent();
        // The handler override registers the dynamic font under the key FDyn with family Dynamic,
        // style normal and weight 400, which is what font-family='Dynamic' in the FO resolves to.
        // The font also receives the FontInfo it was registered in.
        userAgent.setDocumentHandlerOverride(new AFPDocumentHandler(new IFContext(userAgent)) {
            @Override
            public void setFontInfo(FontInfo fontInfo) {
                super.setFontInfo(fontInfo);
                fontInfo.addMetrics("FDyn", font);
                fontInfo.addFontProperties("FDyn", "Dynamic", "normal", 400);
                font.setFontInfo(fontInfo);
            }
        });
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Fop fop = fopFactory.newFop(MimeConstants.MIME_AFP, userAgent, out);
        TransformerFactory.newInstance().newTransformer().transform(
                new StreamSource(new StringReader(FO)), new SAXResult(fop.getDefaultHandler()));
        byte[] afp = out.toByteArray();

        // the character set (BFN..EFN) and the code page (BCP..ECP) embedded in the file; the last
        // copies hold the characters of both pages
        Map<String, byte[]> resources = new HashMap<>();
        int start = -1;
        // Steps field by field. Each field starts with one leading byte and a two-byte big-endian
        // length that counts everything after that byte, so the next field is 1 + length further
        // on. For example, length bytes 0x00 0x20 move pos by 33.
        for (int pos = 0; pos < afp.length; pos += 1 + ((afp[pos + 1] & 0xFF) << 8 | afp[pos + 2] & 0xFF)) {
            // Bytes 3 to 5 hold the three-byte field identifier, which is compared with the begin
            // and end identifiers named in the comment above.
            int id = (afp[pos + 3] & 0xFF) << 16 | (afp[pos + 4] & 0xFF) << 8 | afp[pos + 5] & 0xFF;
            if (id == 0xD3A889 || id == 0xD3A887) {
                // A begin field only records where the resource starts; the matching end field
                // closes it.
                start = pos;
            } else if (id == 0xD3A989 || id == 0xD3A987) {
                // The resource name is the 8 bytes after the nine-byte field introducer, decoded
                // as EBCDIC (Cp500). A name seen again replaces the earlier copy in the map, which
                // is why the last copies are the ones kept.
                String name = new String(afp, start + 9, 8, "Cp500");
                // Copies from the begin field through the end of the end field, both included,
                // taking the end field's own length.
                resources.put(name, Arrays.copyOfRange(afp, start, pos + 1 + ((afp[pos + 1] & 0xFF) << 8
                        | afp[pos + 2] & 0xFF)));
            }
        }
        // 12000 is the FO's 12pt size in millipoints. These names are the ones the loader below is
        // asked for.
        String charSetName = font.getCharacterSet(12000).getName();
        String codePageName = font.getCharacterSet(12000).getCodePage();
        assertNotNull(resources.get(charSetName), charSetName + " in " + resources.keySet());
        assertNotNull(resources.get(codePageName), codePageName + " in " + resources.keySet());
        for (Map.Entry<String, byte[]> resource : resources.entrySet()) {
            // Each resource is saved under its own name in the temp directory, where the resource
            // accessor below looks it up.
            Files.write(dir.resolve(resource.getKey()), resource.getValue());
        }

        // the text is written in the codes of the generated code page
        byte[] text = {(byte) font.mapChar('A'), (byte) font.mapChar('M'), (byte) font.mapChar('i')};
        // ISO-8859-1 turns each byte into exactly one char, so the substring check is a
        // byte-sequence search in the raw AFP.
        String afpText = new String(afp, StandardCharsets.ISO_8859_1);
        assertTrue(afpText.contains(new String(text, StandardCharsets.ISO_8859_1)), "text in file");

        // FOP's AFP font loader reads the embedded pair back, with the widths of the AWT font
        AFPResourceAccessor accessor = new AFPResourceAccessor(
                ResourceResolverFactory.createDefaultInternalResourceResolver(dir.toUri()));
        // The loader reads the saved files by name, and the ISO-8859-1 encoding fits the
        // single-byte codes coming from mapChar.
        CharacterSet loaded = new CharacterSetBuilder.SingleByteLoader().buildSBCS(charSetName,
                codePageName, "ISO-8859-1", accessor,
                AFPEventProducer.Provider.get(new DefaultEventBroadcaster()));
        // Uses an identity transform, no antialiasing and fractional metrics, so advances are not
        // rounded to whole pixels.
        FontRenderContext frc = new FontRenderContext(null, false, true);
        for (char c : "AMiZq".toCharArray()) {
            // The second glyph position of a one-glyph vector is its advance. Dividing by the size
            // of 10 and multiplying by 1000 gives per-thousand units; for example, an advance of
            // 6.67 gives 667.
            double awtWidth = awtFont.createGlyphVector(frc, new char[] {c}).getGlyphPosition(1).getX()
                    * 1000 / awtFont.getSize2D();
            // At size 1 the loaded width is in the same per-thousand units. Up to 25 units of
            // difference are allowed.
            assertEquals(awtWidth, loaded.getWidth((char) font.mapChar(c), 1), 25, "width of " + c);
        }
    }

    @Test
    void multiFontGivesEachCharacterTheWidthOfItsSubFont() {
        Font awtFont = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
        AFPMultiFont font = new AFPMultiFont("Multi", awtFont, null, FontPatterns.Technology.PFB, null, null);
        FontRenderContext frc = new FontRenderContext(null, false, true);
        int used = 0;
        // c increases on every pass, but only characters AWT can display are counted. The loop
        // therefore ends after 300 displayable characters starting at '!', which is more than fit
        // in one 256-code sub font.
        for (char c = '!'; used < 300; c++) {
            if (!awtFont.canDisplay(c)) {
                continue;
            }
            used++;
            // This is the code the multi font assigns. The sub font looked up by the character
            // must match the one looked up by this code.
            char code = font.mapChar(c);
            // more than 256 characters: the later ones go to a second sub font
            assertEquals(font.getSubFont(c), font.getSubFont((int) code), "sub font of " + (int) c);
            // FOP's metrics: width per 1000 units of the font size, times the size (12000 mpt)
            double awtWidth = awtFont.createGlyphVector(frc, new char[] {c}).getGlyphPosition(1).getX()
                    * 1000 / awtFont.getSize2D() * 12000;
            // A tolerance of 1000 in these scaled units is 1000 / 12000, about 0.08 of a
            // per-thousand unit.
            assertEquals(awtWidth, font.getWidth(code, 12000), 1000, "width of " + (int) c);
        }
    }
}
