package org.apache.fop.afp.fonts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.apache.fop.afp.AFPEventProducer;
import org.apache.fop.afp.fonts.tools.AFPFont;
import org.apache.fop.afp.fonts.tools.CodePageControl;
import org.apache.fop.afp.fonts.tools.CodePageIndex;
import org.apache.fop.afp.fonts.tools.FontOptions;
import org.apache.fop.afp.fonts.tools.FontPatterns;
import org.apache.fop.afp.util.AFPResourceAccessor;
import org.apache.fop.apps.io.ResourceResolverFactory;
import org.apache.fop.events.DefaultEventBroadcaster;
import org.apache.fontbox.type1.Type1Font;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/** An AWT font written as an AFP character set by the font tools, loaded by FOP's AFP font loader. */
class AFPFontToolsTest {

    @ParameterizedTest
    @EnumSource(value = FontPatterns.Technology.class, names = {"MATRIX", "PFB"})
    void fopLoadsCharacterSetMadeFromAwtFont(FontPatterns.Technology technology, @TempDir Path dir)
            throws Exception {
        Font awtFont = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
        FontOptions options = new FontOptions(10);
        options.setTechnology(technology);
        AFPFont afpFont = new AFPFont("C0TEST", awtFont, options, null);
        CodePageIndex codePage = new CodePageIndex(new CodePageControl(1, false, true));
        String text = " AMi";
        for (char c : text.toCharArray()) {
            assertTrue(afpFont.addCharacter(c));
            codePage.addCharacter(c, new String(new char[] {c}).getBytes("Cp500")[0] & 0xFF, null);
        }
        try (OutputStream out = Files.newOutputStream(dir.resolve("C0TEST"))) {
            afpFont.writeToStream(out);
        }
        try (OutputStream out = Files.newOutputStream(dir.resolve("T1TEST"))) {
            codePage.writeToStream(out);
        }

        AFPResourceAccessor accessor = new AFPResourceAccessor(
                ResourceResolverFactory.createDefaultInternalResourceResolver(dir.toUri()));
        CharacterSet charSet = new CharacterSetBuilder.SingleByteLoader().buildSBCS("C0TEST", "T1TEST",
                "Cp500", accessor, AFPEventProducer.Provider.get(new DefaultEventBroadcaster()));

        FontRenderContext frc = new FontRenderContext(null, false, true);
        for (char c : "AMi".toCharArray()) {
            // widths per 1000 units of the font size
            double awtWidth = awtFont.createGlyphVector(frc, new char[] {c}).getGlyphPosition(1).getX()
                    * 1000 / awtFont.getSize2D();
            assertEquals(awtWidth, charSet.getWidth(c, 1), 25, "width of " + c);
        }
        assertTrue(charSet.hasChar('M'));
        assertTrue(charSet.getAscender() > 0);

        if (technology == FontPatterns.Technology.PFB) {
            // the outline font travels as a Type 1 font (PFB) inside the character set
            byte[] all = Files.readAllBytes(dir.resolve("C0TEST"));
            int start = new String(all, "ISO-8859-1").indexOf("%!FontType1") - 6;
            Type1Font type1 = Type1Font.createWithPFB(Arrays.copyOfRange(all, start, all.length));
            assertTrue(type1.hasGlyph("uni004D"));
            assertTrue(type1.getPath("uni004D").getBounds2D().getWidth() > 500);
        }
    }
}
