// Stands in for the vendor's patched fontbox, written from how 009_fop uses it.
package de.dorrevia.fontbox.cff;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.apache.fontbox.cff.CFFFont;
import org.apache.fontbox.cff.OnTheFlyCFFFont;

/**
 * Stand-in for the vendor's CFF font builder: builds a CFF (Type 1 flavoured) font from glyph
 * outlines given as Java shapes. Glyphs are added while the font is in use; the font returned by
 * {@link #getCFFFont()} always holds all glyphs added so far.
 */
public class OnTheFlyCFFProducer {

    private static final int RMOVETO = 21;
    private static final int RLINETO = 5;
    private static final int RRCURVETO = 8;
    private static final int ENDCHAR = 14;

    private final OnTheFlyCFFFont mFont = new OnTheFlyCFFFont(makeCharString(null, 0, null));

    private Rectangle2D mBounds = null;
    private AffineTransform mUserToGlyph = new AffineTransform();

    public void setPSName(String name) {
        mFont.setFontName(name);
    }

    public void setVersion(String version) {
        mFont.addValueToTopDict("version", version);
    }

    public void setNotice(String notice) {
        mFont.addValueToTopDict("Notice", notice);
    }

    public void setFullName(String name) {
        mFont.addValueToTopDict("FullName", name);
    }

    public void setFamilyName(String name) {
        mFont.addValueToTopDict("FamilyName", name);
    }

    public void setWeight(String weight) {
        mFont.addValueToTopDict("Weight", weight);
    }

    public void setItalicAngle(int angle) {
        mFont.addValueToTopDict("ItalicAngle", angle);
    }

    /**
     * @param position underline position (glyph units)
     * @param thickness underline thickness (glyph units)
     */
    public void setUnderline(int position, int thickness) {
        mFont.addValueToTopDict("UnderlinePosition", position);
        mFont.addValueToTopDict("UnderlineThickness", thickness);
    }

    /**
     * @param bounds the largest glyph bounds, in user space (see setUserToGlyphTransform)
     */
    public void setBounds(Rectangle2D bounds) {
        mBounds = bounds;
        updateBounds();
    }

    /**
     * @param transform maps user space (the outlines' space) to glyph space (1000 units per em,
     *     y up)
     */
    public void setUserToGlyphTransform(AffineTransform transform) {
        mUserToGlyph = new AffineTransform(transform);
        updateBounds();
    }

    private void updateBounds() {
        if (mBounds != null) {
            Rectangle2D box = mUserToGlyph.createTransformedShape(mBounds).getBounds2D();
            mFont.addValueToTopDict("FontBBox", Arrays.<Number>asList(
                    (int) Math.floor(box.getMinX()), (int) Math.floor(box.getMinY()),
                    (int) Math.ceil(box.getMaxX()), (int) Math.ceil(box.getMaxY())));
        }
    }

    /** @return the font, with all glyphs added so far */
    public CFFFont getCFFFont() {
        return mFont;
    }

    /**
     * @param c a character
     * @return the name of the character's glyph
     */
    public String mapCharacter(char c) {
        return String.format("uni%04X", (int) c);
    }

    /**
     * Adds (or replaces) a glyph.
     * @param name glyph name
     * @param charString the Type 2 charstring (see makeCharStringBytes)
     */
    public void putGlyph(String name, byte[] charString) {
        mFont.addGlyph(name, charString);
    }

    /**
     * Adds (or replaces) a glyph.
     * @param name glyph name
     * @param outline the outline, in glyph space
     * @param advance the advance width (glyph units)
     */
    public void putGlyph(String name, Shape outline, int advance) {
        putGlyph(name, makeCharString(outline, advance, null));
    }

    /**
     * Encodes an outline as a Type 2 charstring.
     * @param outline the outline
     * @param advance the advance width (glyph units)
     * @param transform maps the outline into glyph space (null: it is in glyph space)
     * @return the charstring
     */
    public byte[] makeCharStringBytes(Shape outline, int advance, AffineTransform transform) {
        return makeCharString(outline, advance, transform);
    }

    private static byte[] makeCharString(Shape outline, int advance, AffineTransform transform) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean widthWritten = false;
        if (outline != null) {
            PathIterator it = outline.getPathIterator(transform);
            double[] c = new double[6];
            // absolute position as written, rounded, so rounding does not add up
            int x = 0;
            int y = 0;
            int startX = 0;
            int startY = 0;
            while (!it.isDone()) {
                int type = it.currentSegment(c);
                switch (type) {
                case PathIterator.SEG_MOVETO:
                    int mx = (int) Math.round(c[0]);
                    int my = (int) Math.round(c[1]);
                    if (!widthWritten) {
                        writeNumber(out, advance);
                        widthWritten = true;
                    }
                    writeNumber(out, mx - x);
                    writeNumber(out, my - y);
                    out.write(RMOVETO);
                    x = mx;
                    y = my;
                    startX = mx;
                    startY = my;
                    break;
                case PathIterator.SEG_LINETO:
                    int lx = (int) Math.round(c[0]);
                    int ly = (int) Math.round(c[1]);
                    writeNumber(out, lx - x);
                    writeNumber(out, ly - y);
                    out.write(RLINETO);
                    x = lx;
                    y = ly;
                    break;
                case PathIterator.SEG_QUADTO:
                    // the quadratic curve as a cubic one: control points 2/3 of the way
                    double qx0 = x;
                    double qy0 = y;
                    double c1x = qx0 + 2.0 / 3.0 * (c[0] - qx0);
                    double c1y = qy0 + 2.0 / 3.0 * (c[1] - qy0);
                    double c2x = c[2] + 2.0 / 3.0 * (c[0] - c[2]);
                    double c2y = c[3] + 2.0 / 3.0 * (c[1] - c[3]);
                    int[] q = curve(out, x, y, c1x, c1y, c2x, c2y, c[2], c[3]);
                    x = q[0];
                    y = q[1];
                    break;
                case PathIterator.SEG_CUBICTO:
                    int[] p = curve(out, x, y, c[0], c[1], c[2], c[3], c[4], c[5]);
                    x = p[0];
                    y = p[1];
                    break;
                case PathIterator.SEG_CLOSE:
                    // subpaths close by themselves in Type 2; only the position goes back
                    x = startX;
                    y = startY;
                    break;
                default:
                    break;
                }
                it.next();
            }
        }
        if (!widthWritten) {
            writeNumber(out, advance);
        }
        out.write(ENDCHAR);
        return out.toByteArray();
    }

    private static int[] curve(ByteArrayOutputStream out, int x, int y, double x1, double y1,
            double x2, double y2, double x3, double y3) {
        int ax = (int) Math.round(x1);
        int ay = (int) Math.round(y1);
        int bx = (int) Math.round(x2);
        int by = (int) Math.round(y2);
        int cx = (int) Math.round(x3);
        int cy = (int) Math.round(y3);
        writeNumber(out, ax - x);
        writeNumber(out, ay - y);
        writeNumber(out, bx - ax);
        writeNumber(out, by - ay);
        writeNumber(out, cx - bx);
        writeNumber(out, cy - by);
        out.write(RRCURVETO);
        return new int[] {cx, cy};
    }

    /** Writes an integer operand in the shortest Type 2 form. */
    private static void writeNumber(ByteArrayOutputStream out, int v) {
        if (v >= -107 && v <= 107) {
            out.write(v + 139);
        } else if (v >= 108 && v <= 1131) {
            int w = v - 108;
            out.write((w >> 8) + 247);
            out.write(w & 0xFF);
        } else if (v >= -1131 && v <= -108) {
            int w = -v - 108;
            out.write((w >> 8) + 251);
            out.write(w & 0xFF);
        } else {
            out.write(28);
            out.write((v >> 8) & 0xFF);
            out.write(v & 0xFF);
        }
    }
}
