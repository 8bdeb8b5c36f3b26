/*
 * Builds single-byte AFP fonts with the font tools and writes a character set and a code page to
 * files. It reads them back with FOP's CharacterSetBuilder to compare widths with the AWT source
 * font, and for PFB it also parses the embedded Type 1 program. The remaining tests each pin one
 * behaviour: a range ending at the last char value, the width table scale, negative binary
 * conversion, EBCDIC name order, declared field lengths, and write-parse-write round trips of
 * several fields.
 */
package org.apache.fop.afp.fonts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.EnumSet;

import org.apache.fop.afp.AFPEventProducer;
import org.apache.fop.afp.fonts.tools.AFPFont;
import org.apache.fop.afp.fonts.tools.AWTFontMetrics;
import org.apache.fop.afp.fonts.tools.CodePageControl;
import org.apache.fop.afp.fonts.tools.CodePageIndex;
import org.apache.fop.afp.fonts.tools.FontControl;
import org.apache.fop.afp.fonts.tools.FontNameMap;
import org.apache.fop.afp.fonts.tools.FontOptions;
import org.apache.fop.afp.fonts.tools.FontOrientation;
import org.apache.fop.afp.fonts.tools.FontPatterns;
import org.apache.fop.afp.fonts.tools.FontPatternsMap;
import org.apache.fop.afp.fonts.tools.FontPosition;
import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.afp.util.AFPResourceAccessor;
import org.apache.fop.apps.io.ResourceResolverFactory;
import org.apache.fop.events.DefaultEventBroadcaster;
import org.apache.fontbox.type1.Type1Font;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

/** An AWT font written as an AFP character set by the font tools, loaded by FOP's AFP font loader. */
class AFPFontToolsTest {

    /**
     * Runs for the MATRIX and PFB technologies. Both resources are written into the temp directory
     * that the loader later reads.
     */
    @ParameterizedTest
    @EnumSource(value = FontPatterns.Technology.class, names = {"MATRIX", "PFB"})
    void fopLoadsCharacterSetMadeFromAwtFont(FontPatterns.Technology technology, @TempDir Path dir)
            throws Exception {
        Font awtFont = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
        FontOptions options = new FontOptions(10);
        options.setTechnology(technology);
        AFPFont afpFont = new AFPFont("C0TEST", awtFont, options, null);
        CodePageIndex codePage = new CodePageIndex(new CodePageControl(1, false, true));
        // The space is added along with the others, though only A, M and i are width-checked
        // below.
        String text = " AMi";
        for (char c : text.toCharArray()) {
            assertTrue(afpFont.addCharacter(c));
            // Each character gets its Cp500 byte as its code point, masked to 0..255; for example,
            // 'A' encodes to 0xC1.
            codePage.addCharacter(c, new String(new char[] {c}).getBytes("Cp500")[0] & 0xFF, null);
        }
        // The file names match the resource names passed to buildSBCS, so the accessor rooted at
        // the temp directory finds them.
        try (OutputStream out = Files.newOutputStream(dir.resolve("C0TEST"))) {
            afpFont.writeToStream(out);
        }
        try (OutputStream out = Files.newOutputStream(dir.resolve("T1TEST"))) {
            codePage.writeToStream(out);
        }

        AFPResourceAccessor accessor = new AFPResourceAccessor(
                ResourceResolverFactory.createDefaultInternalResourceResolver(dir.toUri()));
        // Cp500 matches the encoding used to assign the code points above.
        CharacterSet charSet = new CharacterSetBuilder.SingleByteLoader().buildSBCS("C0TEST", "T1TEST",
                "Cp500", accessor, AFPEventProducer.Provider.get(new DefaultEventBroadcaster()));

        FontRenderContext frc = new FontRenderContext(null, false, true);
        for (char c : "AMi".toCharArray()) {
            // widths per 1000 units of the font size
            double awtWidth = awtFont.createGlyphVector(frc, new char[] {c}).getGlyphPosition(1).getX()
                    * 1000 / awtFont.getSize2D();
            // Size 1 gives the width in per-thousand units, the same scale as the AWT value. Up to
            // 25 units of difference are allowed.
            assertEquals(awtWidth, charSet.getWidth(c, 1), 25, "width of " + c);
        }
        assertTrue(charSet.hasChar('M'));
        // A positive ascender shows that the font metrics were read, not only the widths.
        assertTrue(charSet.getAscender() > 0);

        if (technology == FontPatterns.Technology.PFB) {
            // the outline font travels as a Type 1 font (PFB) inside the character set
            byte[] all = Files.readAllBytes(dir.resolve("C0TEST"));
            // The bytes are decoded as ISO-8859-1 so that char index equals byte index. The
            // six-byte PFB segment header (marker, type, four-byte length) sits just before the
            // %!FontType1 line, hence the minus 6.
            int start = new String(all, "ISO-8859-1").indexOf("%!FontType1") - 6;
            Type1Font type1 = Type1Font.createWithPFB(Arrays.copyOfRange(all, start, all.length));
            // uni004D is the glyph name for U+004D, 'M'. A bounding width above 500 glyph units
            // shows that the glyph has a real outline.
            assertTrue(type1.hasGlyph("uni004D"));
            assertTrue(type1.getPath("uni004D").getBounds2D().getWidth() > 500);
        }
    }

    @Test
    void rangeUpToTheLastCharacterEnds() {
        AFPFont afpFont = new AFPFont("C0TEST", new Font(Font.SANS_SERIF, Font.PLAIN, 10), new FontOptions(10), null);
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> afpFont.addCharacters('\uFFFE', '\uFFFF'));
    }

    @Test
    void widthTableIsPerThousandOfTheFontSize() {
        AWTFontMetrics metrics = new AWTFontMetrics(new Font(Font.SANS_SERIF, Font.PLAIN, 10));
        // getWidth at size 1000 must equal the table entry for 'M' scaled by 1000, within 1000.
        assertEquals(metrics.getWidth('M', 1000), metrics.getWidths()['M'] * 1000, 1000);
    }

    @Test
    void binaryConversionKeepsNegativeValues() {
        // In two's complement, -1 is four 0xFF bytes, so the sign has to survive as all bits set.
        assertArrayEquals(new byte[] {-1, -1, -1, -1}, AFPBinaryUtils.convert(-1));
    }

    @Test
    void gcgidNamesSortInEbcdicOrder() {
        // In EBCDIC a space (0x40) sorts before the digit 0 (0xF0), so the blank-padded name comes
        // first.
        assertTrue(new CodePageIndex.EBCDICComparator().compare("LA02    ", "LA020000") < 0);
    }

    @Test
    void writtenFieldsHoldTheLengthTheyDeclare() throws IOException {
        // One character, 'A' at code 0xC1, gives the code page a non-empty body to measure.
        CodePageIndex codePage = new CodePageIndex(new CodePageControl(1, true, true));
        codePage.addCharacter('A', 0xC1, null);
        FontOptions options = new FontOptions(10);
        options.setRotations(EnumSet.of(FontOrientation.Rotation.CLOCKWISE_90));
        for (AbstractAFPObject field : new AbstractAFPObject[] {codePage, new FontOrientation(options),
                new FontPosition(options)}) {
            byte[] data = bytes(field);
            // Bytes 1 and 2 hold the big-endian length, which counts every byte except the leading
            // one. The field's class name labels any failure.
            assertEquals(data.length - 1, (data[1] & 0xFF) << 8 | data[2] & 0xFF, field.getClass().getName());
        }
    }

    @Test
    void parsedFieldsReadWhatWasWritten() throws IOException {
        // An anonymous subclass adds an entry through the protected entry list in its instance
        // initializer. Parsing the written bytes and writing them again must give the same bytes.
        byte[] fnn = bytes(new FontNameMap(FontNameMap.NameFormat.ASCII) { {
                mEntries.add(new MapEntry("LA010000", "A")); } });
        assertArrayEquals(fnn, bytes(new FontNameMap(fnn)));
        // The same write, parse and write round trip, here for the patterns map with one entry.
        byte[] fnm = bytes(new FontPatternsMap() { { addMapEntry(3, 4, 0x12345); } });
        assertArrayEquals(fnm, bytes(new FontPatternsMap(fnm)));

        FontOptions options = new FontOptions(10);
        options.setTechnology(FontPatterns.Technology.PFB);
        options.setRotations(EnumSet.of(FontOrientation.Rotation.CLOCKWISE_90));
        FontControl control = new FontControl(options);
        // A data size is set before writing. The parsed control is compared by written length
        // only.
        control.updateDataSize(100);
        byte[] fnc = bytes(control);
        assertEquals(fnc.length, bytes(new FontControl(fnc)).length);
        // The anonymous subclass reaches the protected getOrientationEntry. Its assertion runs in
        // the initializer, right after the written orientation field is parsed.
        new FontOrientation(bytes(new FontOrientation(options))) { {
                assertNotNull(getOrientationEntry(Rotation.CLOCKWISE_90)); } };
        assertEquals(4, new FontOrientation.ControlFlags((byte) 0x80).getFontIndex());
    }

    /**
     * Serializes any field into a byte array through the field's own writeToStream.
     */
    private static byte[] bytes(AbstractAFPObject field) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        field.writeToStream(out);
        return out.toByteArray();
    }
}
