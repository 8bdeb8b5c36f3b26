/*
 * Registers code pages built in memory with CharsetTool by name. The tests check single- and
 * two-byte encoding, the fallback for unmapped characters and codes, and GCGID name lookups in
 * both directions.
 */
package org.apache.fop.afp.fonts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.fop.afp.util.CharsetTool;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A code page built at run time, used by name through the charset tool. */
class StaticCodepageCharsetTest {

    /**
     * CharsetTool keeps registered code pages in shared state, so each test's registration is
     * cleared here to keep its names out of the next test.
     */
    @AfterEach
    void clear() {
        CharsetTool.clearCodepageCharsets();
    }

    @Test
    void encodesAndDecodesThroughCharsetTool() throws Exception {
        // The second argument is the codepoint width in bytes: 1 here, 2 in the two-byte test.
        StaticCodepageCharset charset = new StaticCodepageCharset("T1TEST", 1);
        charset.put(0x40, ' ');
        charset.put(0x81, 'a');
        charset.put(0xC1, 'A');
        charset.put(0x6F, '?');
        charset.updateReplacements(new byte[] {0x40}, GCGIDRegistry.getInstance().getName('A'));
        CharsetTool.addCodepageCharset(charset);

        // Traced through the map: 'A' gives 0xC1, ' ' gives 0x40 and 'a' gives 0x81.
        assertArrayEquals(new byte[] {(byte) 0xC1, 0x40, (byte) 0x81}, CharsetTool.encode("A a", "T1TEST"));
        // no codepoint for 'b': the first encodable replacement character is used
        assertArrayEquals(new byte[] {0x6F}, CharsetTool.encode("b", "T1TEST"));
        // unknown codepoints decode to the character of the default GCGID
        assertEquals("aA", CharsetTool.decode(new byte[] {(byte) 0x81, 0x12}, "T1TEST"));
    }

    @Test
    void encodesTwoByteCodepoints() throws Exception {
        StaticCodepageCharset charset = new StaticCodepageCharset("T2TEST", 2);
        charset.put(0x4040, ' ');
        charset.put(0x42C1, 'A');
        charset.updateReplacements(new byte[] {0x40, 0x40}, GCGIDRegistry.getInstance().getName('A'));
        CharsetTool.addCodepageCharset(charset);

        // Two-byte codepoints are written high byte first, so 0x42C1 becomes 0x42 then 0xC1.
        assertArrayEquals(new byte[] {0x42, (byte) 0xC1, 0x40, 0x40}, CharsetTool.encode("A ", "T2TEST"));
    }

    @Test
    void gcgidNamesRoundTrip() {
        GCGIDRegistry registry = GCGIDRegistry.getInstance();
        assertEquals("LA020000", registry.getName('A'));
        assertEquals('\u00E9', registry.getCharValue("LE110000"));
        assertEquals('\u4E00', registry.getCharValue(registry.getName('\u4E00')));
        // An unknown GCGID gives -1 rather than a character.
        assertEquals(-1, registry.getCharValue("XX990000"));
        // encodeName pads the four-character name with EBCDIC spaces (0x40) to eight bytes.
        assertArrayEquals(new byte[] {(byte) 0xD3, (byte) 0xC1, (byte) 0xF0, (byte) 0xF2, 0x40, 0x40, 0x40, 0x40},
                GCGIDRegistry.encodeName("LA02"));
    }
}
