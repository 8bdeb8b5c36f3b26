/*
 * Wraps a Graphics2D so that text is checked against the current font before the wrapped graphics
 * draws it. A character the font cannot display is swapped for a single-character glyph-name
 * alternative or for the configured replacement character. When neither is displayable, a
 * FontRuntimeException is thrown. Plain strings are rewritten in full by mapString before drawing,
 * while attributed text is mapped lazily by an iterator wrapper as the delegate reads it. Both
 * paths read getFont() when mapping, so the font that is current at draw time decides what gets
 * replaced.
 */
package org.apache.fop.render.java2d;

import java.awt.Font;
import java.awt.Graphics2D;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;
import java.util.Map;
import java.util.Set;

import org.apache.fop.fonts.exceptions.FontRuntimeException;
import org.apache.xmlgraphics.fonts.Glyphs;
import org.apache.xmlgraphics.java2d.DelegatingGraphics2D;

/** Decorator of Graphics2D that replaces/check missing characters. */
public class CheckMissingCharactersGraphics2D extends
        DelegatingGraphics2D {

    /**
     * Fallback when no glyph-name alternative fits; it may be null, in which case such characters
     * make drawing throw instead of being replaced.
     */
    private final Character mReplacementCharacter;

    public CheckMissingCharactersGraphics2D(Graphics2D g,
            Character replacementCharacter) {
        super(g);
        mReplacementCharacter = replacementCharacter;
    }

    /**
     * Builds the same decorator around another Graphics2D with the same replacement character, so
     * graphics derived through the delegating base keep the checks.
     */
    protected DelegatingGraphics2D wrap(Graphics2D g) {
        return new CheckMissingCharactersGraphics2D(g, mReplacementCharacter);
    }

    /**
     * A character the font can display in place of ch: an alternative of its glyph name (e.g.
     * "zero" for "zerooldstyle"), else the replacement character, which may be null.
     */
    private Character getReplacementCharacter(Font font, char ch) {
        String[] alternatives = Glyphs.getCharNameAlternativesFor(Glyphs.charToGlyphName(ch));
        for (int i = 0; alternatives != null && i < alternatives.length; i++) {
            String chars = Glyphs.getUnicodeSequenceForGlyphName(alternatives[i]);
            // Only alternatives that map to exactly one char are accepted, since the result must
            // stand in for one char; longer sequences are skipped.
            if (chars != null && chars.length() == 1 && font.canDisplay(chars.charAt(0))) {
                return chars.charAt(0);
            }
        }
        return mReplacementCharacter;
    }

    /**
     * Changes only the chars returned by navigation methods; index, run and attribute queries pass
     * straight through, which stays consistent because every mapping is one char for one char.
     */
    private class AttributedCharacterIteratorDelegate implements
            AttributedCharacterIterator {
        private final AttributedCharacterIterator mDelegate;

        public AttributedCharacterIteratorDelegate(
                AttributedCharacterIterator aci) {
            mDelegate = aci;
        }

        private char mapChar(char ch) {
            // DONE marks the end of iteration and must reach the caller unchanged; checking it
            // against the font could replace it or throw.
            if (ch == CharacterIterator.DONE) {
                return ch;
            }
            Font font = getFont();

            if (!font.canDisplay(ch)) {
                Character mappedChar = getReplacementCharacter(font, ch);

                if (mappedChar == null) {
                    // The whole text is not at hand in an iterator, so null is passed where
                    // mapString passes the string.
                    throw FontRuntimeException
                            .missingCharacter(font.getFamily(), ch, null);
                }
                // The configured replacement character may itself be absent from the font, so it
                // is checked before use.
                if (!font.canDisplay(mappedChar)) {
                    throw FontRuntimeException.missingReplacementCharacter(
                            font.getFamily(), ch, mappedChar, null);
                }
                return mappedChar; // auto-unboxing
            } else {
                return ch;
            }
        }

        @Override
        public char first() {
            return mapChar(mDelegate.first());
        }

        @Override
        public char last() {
            return mapChar(mDelegate.last());
        }

        @Override
        public char current() {
            return mapChar(mDelegate.current());
        }

        @Override
        public char next() {
            return mapChar(mDelegate.next());
        }

        @Override
        public char previous() {
            return mapChar(mDelegate.previous());
        }

        @Override
        public char setIndex(int position) {
            return mapChar(mDelegate.setIndex(position));
        }

        @Override
        public int getBeginIndex() {
            return mDelegate.getBeginIndex();
        }

        @Override
        public int getEndIndex() {
            return mDelegate.getEndIndex();
        }

        @Override
        public int getIndex() {
            return mDelegate.getIndex();
        }

        @Override
        public Object clone() {
            try {
                // Cloning the delegate as well lets the copy be advanced without moving this
                // iterator, and the copy still maps chars.
                return new AttributedCharacterIteratorDelegate(
                        (AttributedCharacterIterator) mDelegate.clone());
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        public int getRunStart() {
            return mDelegate.getRunStart();
        }

        @Override
        public int getRunStart(Attribute attribute) {
            return mDelegate.getRunStart(attribute);
        }

        @Override
        public int getRunStart(Set<? extends Attribute> attributes) {
            return mDelegate.getRunStart(attributes);
        }

        @Override
        public int getRunLimit() {
            return mDelegate.getRunLimit();
        }

        @Override
        public int getRunLimit(Attribute attribute) {
            return mDelegate.getRunLimit(attribute);
        }

        @Override
        public int getRunLimit(Set<? extends Attribute> attributes) {
            return mDelegate.getRunLimit(attributes);
        }

        @Override
        public Map<Attribute, Object> getAttributes() {
            return mDelegate.getAttributes();
        }

        @Override
        public Object getAttribute(Attribute attribute) {
            return mDelegate.getAttribute(attribute);
        }

        @Override
        public Set<Attribute> getAllAttributeKeys() {
            return mDelegate.getAllAttributeKeys();
        }

        /**
         * The unchecked cast to T makes the compiler treat t as unchecked, so any Throwable from
         * clone, checked or not, propagates as is without wrapping; the RuntimeException return
         * type only lets callers write throw.
         */
        private <T extends Throwable> RuntimeException rethrow(Throwable t)
                throws T {
            throw (T) t;
        }
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, float x,
            float y) {
        // The iterator is wrapped rather than copied, so a missing character throws only when the
        // delegate reaches it while reading.
        super.drawString(new AttributedCharacterIteratorDelegate(iterator), x,
                y);
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        super.drawString(new AttributedCharacterIteratorDelegate(iterator), x,
                y);
    }

    @Override
    public void drawString(String string, float x, float y) {
        // The whole string is mapped before drawing starts, so a missing character throws before
        // anything is drawn.
        string = mapString(string);
        super.drawString(string, x, y);
    }

    @Override
    public void drawString(String string, int x, int y) {
        string = mapString(string);
        super.drawString(string, x, y);
    }

    private String mapString(String string) {
        // sb stays null until the first replacement; with "aXb", where only X is undisplayable and
        // '?' replaces it, sb gets "a" at i = 1, then '?' and 'b', giving "a?b". When every char
        // is displayable, the original string is returned uncopied.
        StringBuilder sb = null;
        Font font = getFont();
        for (int i = 0; i < string.length(); i++) {
            char ch = string.charAt(i);
            if (!font.canDisplay(ch)) {
                Character mappedChar = getReplacementCharacter(font, ch);
                if (mappedChar == null) {
                    throw FontRuntimeException.missingCharacter(font
                            .getFamily(), ch, string);
                }
                if (!font.canDisplay(mappedChar)) {
                    throw FontRuntimeException.missingReplacementCharacter(
                            font.getFamily(), ch, mappedChar,
                            string);
                }
                if (sb == null) {
                    sb = new StringBuilder(string.length());
                    sb.append(string.substring(0, i));
                }
                // The cast unboxes mappedChar, which the null check above guarantees is set.
                sb.append((char) mappedChar);
            } else {
                if (sb != null) {
                    sb.append(ch);
                }
            }
        }
        return sb == null ? string : sb.toString();
    }
}
