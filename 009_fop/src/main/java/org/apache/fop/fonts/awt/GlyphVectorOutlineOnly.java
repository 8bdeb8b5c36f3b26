package org.apache.fop.fonts.awt;

import java.awt.font.GlyphVector;

/**
 * A glyph vector that only has outlines: it is drawn by filling its outline, not by drawing the
 * glyphs with the font.
 */
public abstract class GlyphVectorOutlineOnly extends GlyphVector {
}
