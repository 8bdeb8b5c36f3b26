/*
 * Wraps Helvetica as the main typeface and Symbol as the alternate in a CombinedFont, then checks
 * it through FOP's Font at 12pt. A Greek character missing from Helvetica gets Symbol's width,
 * while a Latin one keeps Helvetica's. The ascender and name come from Helvetica, and a character
 * found in neither typeface stays missing.
 */
package org.apache.fop.fonts.combined;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.fop.fonts.Font;
import org.apache.fop.fonts.FontTriplet;
import org.apache.fop.fonts.Typeface;
import org.apache.fop.fonts.base14.Helvetica;
import org.apache.fop.fonts.base14.Symbol;
import org.junit.jupiter.api.Test;

/** A combined font as FOP's Font uses it: characters missing in the main font come from the alternate. */
class CombinedFontTest {

    /**
     * Measures a single typeface through the same Font wrapper at the same 12000 size, so its
     * widths compare directly with the combined font's.
     */
    private static int width(Typeface font, char c) {
        return new Font("F", new FontTriplet("x", "normal", 400), font, 12000).getCharWidth(c);
    }

    @Test
    void missingCharactersFallBackToAlternateFont() {
        Helvetica helvetica = new Helvetica();
        Symbol symbol = new Symbol();
        CombinedFont combined = new CombinedFont(helvetica, symbol);
        Font font = new Font("F", new FontTriplet("x", "normal", 400), combined, 12000);

        assertFalse(helvetica.hasChar('\u03A9'));
        assertTrue(font.hasChar('\u03A9'));
        assertEquals(width(symbol, '\u03A9'), font.getCharWidth('\u03A9'));
        assertEquals(width(helvetica, 'a'), font.getCharWidth('a'));
        // The combined ascender equals Helvetica's ascender at size 12000 divided by 1000, using
        // integer division.
        assertEquals(helvetica.getAscender(12000) / 1000, font.getAscender());
        assertFalse(font.hasChar('\u4E00'));
        assertEquals("Helvetica", combined.getFontName());
    }
}
