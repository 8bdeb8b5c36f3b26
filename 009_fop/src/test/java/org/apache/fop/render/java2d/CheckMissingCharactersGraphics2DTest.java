package org.apache.fop.render.java2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.apache.fop.fonts.exceptions.FontRuntimeException;
import org.apache.xmlgraphics.java2d.DelegatingGraphics2D;
import org.junit.jupiter.api.Test;

/** Characters the current font lacks are replaced, or reported. */
class CheckMissingCharactersGraphics2DTest {

    /** Records the strings that reach the target. */
    private static final class Recording extends DelegatingGraphics2D {
        private final List<String> mStrings;

        Recording(Graphics2D g, List<String> strings) {
            super(g);
            mStrings = strings;
        }

        @Override
        public void drawString(String str, float x, float y) {
            mStrings.add(str);
        }
    }

    @Test
    void missingCharactersAreReplaced() {
        Graphics2D target = new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics();
        Font font = target.getFont();
        char missing = '\uE000';
        while (font.canDisplay(missing)) {
            missing++;
        }
        List<String> drawn = new ArrayList<>();

        Graphics2D g = new CheckMissingCharactersGraphics2D(new Recording(target, drawn), '?');
        g.drawString("a" + missing + "b", 0f, 0f);
        assertEquals("a?b", drawn.get(0));

        Graphics2D strict = new CheckMissingCharactersGraphics2D(new Recording(target, drawn), null);
        String text = "a" + missing;
        assertThrows(FontRuntimeException.class, () -> strict.drawString(text, 0f, 0f));
    }
}
