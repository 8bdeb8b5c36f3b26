/*
 * Checks that CheckMissingCharactersGraphics2D, wrapped around a recording Graphics2D, rewrites
 * characters the current font cannot show before they reach the target. With a replacement
 * character it substitutes that character; with null it throws FontRuntimeException. Where the
 * font holds a similar character, that one is used instead, in strict mode as well. The recorder
 * keeps each string it receives instead of drawing it, so the tests compare exactly what passed
 * through.
 */
package org.apache.fop.render.java2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.text.CharacterIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.fop.fonts.exceptions.FontRuntimeException;
import org.apache.xmlgraphics.java2d.DelegatingGraphics2D;
import org.junit.jupiter.api.Test;

/** Characters the current font lacks are replaced, or reported. */
class CheckMissingCharactersGraphics2DTest {

    /** Records the strings that reach the target. */
    private static final class Recording extends DelegatingGraphics2D {
        /**
         * Owned by the test, which reads it after the draws; several recorders may add to one
         * list.
         */
        private final List<String> mStrings;

        Recording(Graphics2D g, List<String> strings) {
            super(g);
            mStrings = strings;
        }

        @Override
        public void drawString(String str, float x, float y) {
            mStrings.add(str);
        }

        /**
         * Flattens the iterator into plain text from first() to DONE, so attributed draws can be
         * compared like plain strings.
         */
        @Override
        public void drawString(AttributedCharacterIterator iterator, float x, float y) {
            StringBuilder sb = new StringBuilder();
            for (char c = iterator.first(); c != CharacterIterator.DONE; c = iterator.next()) {
                sb.append(c);
            }
            mStrings.add(sb.toString());
        }
    }

    @Test
    void missingCharactersAreReplaced() {
        Graphics2D target = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        Font font = target.getFont();
        // Scans up from U+E000 for the first character the default font cannot show, so the test
        // does not depend on which fonts are installed.
        char missing = '\uE000';
        while (font.canDisplay(missing)) {
            missing++;
        }
        List<String> drawn = new ArrayList<>();

        Graphics2D g = new CheckMissingCharactersGraphics2D(new Recording(target, drawn), '?');
        g.drawString("a" + missing + "b", 0f, 0f);
        assertEquals("a?b", drawn.get(0));

        // A null replacement makes it strict. This recorder adds to the same list, but the
        // throwing draw is expected to add nothing.
        Graphics2D strict = new CheckMissingCharactersGraphics2D(new Recording(target, drawn), null);
        String text = "a" + missing;
        assertThrows(FontRuntimeException.class, () -> strict.drawString(text, 0f, 0f));
    }

    @Test
    void similarCharacterWinsOverReplacement() throws Exception {
        Graphics2D target = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        Font font;
        // LiberationSans is loaded from PDFBox's resources on the class path, so the same font is
        // used on every machine.
        try (InputStream in = getClass().getResourceAsStream(
                "/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf")) {
            font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(10f);
        }
        // old-style zero (U+F730) is missing, its glyph name's alternative "zero" is there
        assertFalse(font.canDisplay('\uF730'));
        List<String> drawn = new ArrayList<>();

        Graphics2D g = new CheckMissingCharactersGraphics2D(new Recording(target, drawn), '?');
        g.setFont(font);
        // The plain draw keeps 1 and turns U+F730 into 0. The attributed draw gives 0, plus '?'
        // for U+E000, which this font lacks.
        g.drawString("1\uF730", 0f, 0f);
        g.drawString(new AttributedString("\uF730\uE000").getIterator(), 0f, 0f);
        assertEquals(Arrays.asList("10", "0?"), drawn);

        // Strict mode still takes the similar character, so nothing is thrown; its output is the
        // third entry because both recorders fill the same list.
        Graphics2D strict = new CheckMissingCharactersGraphics2D(new Recording(target, drawn), null);
        strict.setFont(font);
        strict.drawString("\uF730", 0f, 0f);
        assertEquals("0", drawn.get(2));
    }
}
