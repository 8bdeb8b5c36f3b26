// Stands in for the vendor's patched fontbox, written from how 009_fop uses it.
package org.apache.fontbox.cff;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (part of the vendor's patched fontbox): a CFF Type 1 font whose glyphs are added one
 * by one after it was created. It lives in fontbox's package to set the fields the parser
 * would otherwise fill.
 */
public class OnTheFlyCFFFont extends CFFType1Font {

    private final List<byte[]> mGlyphs = new ArrayList<byte[]>();
    private final GlyphCharset mCharset = new GlyphCharset();

    /**
     * Creates the font with the .notdef glyph only.
     * @param notdef the Type 2 charstring of .notdef
     */
    public OnTheFlyCFFFont(byte[] notdef) {
        // the defaults of the CFF top dictionary, as the parser would set them
        addValueToTopDict("isFixedPitch", false);
        addValueToTopDict("ItalicAngle", 0);
        addValueToTopDict("UnderlinePosition", -100);
        addValueToTopDict("UnderlineThickness", 50);
        addValueToTopDict("PaintType", 0);
        addValueToTopDict("CharstringType", 2);
        addValueToTopDict("FontMatrix", Arrays.<Number>asList(0.001, 0.0, 0.0, 0.001, 0.0, 0.0));
        addValueToTopDict("FontBBox", Arrays.<Number>asList(0, 0, 0, 0));
        addValueToTopDict("StrokeWidth", 0);
        setCharset(mCharset);
        setGlobalSubrIndex(new byte[0][]);
        // the defaults of the CFF private dictionary, as the parser would set them
        addToPrivateDict("BlueValues", new ArrayList<Number>());
        addToPrivateDict("OtherBlues", new ArrayList<Number>());
        addToPrivateDict("FamilyBlues", new ArrayList<Number>());
        addToPrivateDict("FamilyOtherBlues", new ArrayList<Number>());
        addToPrivateDict("BlueScale", 0.039625);
        addToPrivateDict("BlueShift", 7);
        addToPrivateDict("BlueFuzz", 1);
        addToPrivateDict("StdHW", new ArrayList<Number>());
        addToPrivateDict("StdVW", new ArrayList<Number>());
        addToPrivateDict("StemSnapH", new ArrayList<Number>());
        addToPrivateDict("StemSnapV", new ArrayList<Number>());
        addToPrivateDict("ForceBold", false);
        addToPrivateDict("LanguageGroup", 0);
        addToPrivateDict("ExpansionFactor", 0.06);
        addToPrivateDict("initialRandomSeed", 0);
        addToPrivateDict("defaultWidthX", 0);
        addToPrivateDict("nominalWidthX", 0);
        addGlyph(".notdef", notdef);
    }

    /** @param name the PostScript name */
    public void setFontName(String name) {
        setName(name);
    }

    /**
     * Adds a glyph, or replaces the glyph of the same name.
     * @param name the glyph name
     * @param charString the Type 2 charstring
     */
    public void addGlyph(String name, byte[] charString) {
        Integer gid = mCharset.mGIDs.get(name);
        if (gid == null) {
            gid = mGlyphs.size();
            mGlyphs.add(charString);
            mCharset.mGIDs.put(name, gid);
            mCharset.mNames.add(name);
        } else {
            mGlyphs.set(gid, charString);
        }
        charStrings = mGlyphs.toArray(new byte[mGlyphs.size()][]);
    }

    /** Charset of glyph names in the order they were added (SID = GID). */
    private static final class GlyphCharset implements CFFCharset {
        private final Map<String, Integer> mGIDs = new HashMap<String, Integer>();
        private final List<String> mNames = new ArrayList<String>();

        public boolean isCIDFont() {
            return false;
        }

        public void addSID(int gid, int sid, String name) {
            throw new UnsupportedOperationException();
        }

        public void addCID(int gid, int cid) {
            throw new UnsupportedOperationException();
        }

        public int getSIDForGID(int gid) {
            return gid < mNames.size() ? gid : 0;
        }

        public int getGIDForSID(int sid) {
            return sid < mNames.size() ? sid : 0;
        }

        public int getGIDForCID(int cid) {
            return 0;
        }

        public int getSID(String name) {
            Integer gid = mGIDs.get(name);
            return gid == null ? 0 : gid;
        }

        public String getNameForGID(int gid) {
            return gid < mNames.size() ? mNames.get(gid) : null;
        }

        public int getCIDForGID(int gid) {
            return 0;
        }

        @Override
        public String toString() {
            return Arrays.toString(mNames.toArray());
        }
    }
}
