/*
 * Builds an outline font as it goes instead of bitmaps: characters are drawn at a fixed 60 point
 * size and turned into CFF charstrings by an OnTheFlyCFFProducer. The constructor sets relative
 * shape resolution in the font control, an ASCII name map, and producer header data taken from the
 * font and its "Mx" line metrics. It then stores a pattern set holding the producer's CFF font.
 * Each added character is mapped to a glyph name, its outline is converted to charstring bytes
 * (cached per character for the metrics scale), and a name map entry from its GCGID to that glyph
 * name is recorded.
 */
package org.apache.fop.afp.fonts.tools;

import de.dorrevia.fontbox.cff.OnTheFlyCFFProducer;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.image.BufferedImage;

import org.apache.fop.afp.fonts.GCGIDRegistry;

public class FontPatternsRendererPFB extends FontPatternsRenderer
{
    // Render fonts in PFB format using this fixed point size
    private static final float REFERENCE_POINT_SIZE = 60.0f;
    // Scale 1000 "User Space" to an upright "Glyph Space"
    private static final AffineTransform SCALE_1000_FLIP_Y = AffineTransform.getScaleInstance(1000.0, -1000.0);
    // Render this text to calculate some AFP specific metric values
    private static final String LINE_METRIC_STRING = "Mx";
    // This holds the font rendering (=font subset in progress)
    private OnTheFlyCFFProducer mOnTheFlyCFFProducer;
    /**
     * Taken from a cache chosen by mMetricsScale, so cached charstrings are only shared between
     * fonts with the same scale.
     */
    private FontDataCachesHolder.GlyphDataCachePFB mGlyphDataCache = null;
    private AffineTransform mScaleTransform = null;

    /**
     * {@inheritDoc}
     */
    protected FontPatternsRendererPFB(AFPFont afpFont, Font font, FontOptions fontOptions,
            FontDataCachesHolder.FontDataCache fontDataCache)
    {
        super(afpFont, font.deriveFont(REFERENCE_POINT_SIZE), fontOptions);
        mGlyphDataCache = (fontDataCache == null) ? null : fontDataCache.getFontDataCachePFB(mMetricsScale);
        // The same flipping scale goes to the producer and to each charstring conversion, so
        // outlines and advances share one coordinate space.
        mScaleTransform = AffineTransform.getScaleInstance(mMetricsScale, -mMetricsScale);
        setupFontControl();
        setupFontPatterns(fontOptions);
    }

    private void setupFontControl()
    {
        FontControl fontControl = mAFPFont.getFontControl();
        fontControl.mShapeResolutionX = FontPatterns.ResolutionUnit.RELATIVE;
        fontControl.mShapeResolutionY = FontPatterns.ResolutionUnit.RELATIVE;
    }

    private void setupFontPatterns(FontOptions fontOptions)
    {
        mAFPFont.setFontNameMap(new FontNameMap(FontNameMap.NameFormat.ASCII));
        // A 1x1 image supplies a graphics context only for measuring, with the flipped 1000 scale
        // applied.
        Graphics2D g2d = getMockGraphics2D();
        final FontMetrics fontMetrics = g2d.getFontMetrics(mFont);
        // prepare underscore metrics
        LineMetrics lineMetrics = fontMetrics.getLineMetrics(LINE_METRIC_STRING, g2d);

        mOnTheFlyCFFProducer = new OnTheFlyCFFProducer();
        mOnTheFlyCFFProducer.setPSName(mFont.getPSName());
        mOnTheFlyCFFProducer.setVersion("1.0");
        mOnTheFlyCFFProducer.setNotice("On-the-fly AFP font.");
        mOnTheFlyCFFProducer.setFullName(mFont.getFontName());
        mOnTheFlyCFFProducer.setFamilyName(mFont.getFamily());
        // Only the bold style flag is checked; every other style is written as Roman.
        mOnTheFlyCFFProducer.setWeight((mFont.getStyle() & Font.BOLD) != 0 ? "Bold" : "Roman");
        mOnTheFlyCFFProducer.setItalicAngle(Math.round(mFont.getItalicAngle()));
        mOnTheFlyCFFProducer.setUnderline(Math.round(lineMetrics.getUnderlineOffset()),
                Math.round(lineMetrics.getUnderlineThickness()));
        mOnTheFlyCFFProducer.setBounds(fontMetrics.getMaxCharBounds(g2d));
        mOnTheFlyCFFProducer.setUserToGlyphTransform(mScaleTransform);
        // prepare an initial set of font patterns to be filled
        FontPatternsPFB mFontPatternsPFB = new FontPatternsPFB(mOnTheFlyCFFProducer.getCFFFont());
        mAFPFont.setFontPatterns(mFontPatternsPFB);
    }

    private static Graphics2D getMockGraphics2D()
    {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();
        g2d.setTransform(SCALE_1000_FLIP_Y);
        return g2d;
    }

    private byte[] getData(GlyphVector vector)
    {
        // Wrapping the outline in an Area merges overlapping contours into one shape before it is
        // encoded.
        Shape outline = new Area(vector.getOutline());
        // The advance is the x position after the last glyph, times the metrics scale, rounded.
        // Example: 33.3 with a scale of 10 gives 333.
        int advance = (int)Math.round(vector.getGlyphPosition(vector.getNumGlyphs()).getX() * mMetricsScale);
        return mOnTheFlyCFFProducer.makeCharStringBytes(outline, advance, mScaleTransform);
    }

    private byte[] getData(GlyphVector vector, char sourceCharacter)
    {
        if (mGlyphDataCache == null)
        {
            return getData(vector);
        }
        FontDataCachesHolder.CachedGlyphData data = mGlyphDataCache.getData(sourceCharacter);
        if (data == null)
        {
            byte[] rawData = getData(vector);
            mGlyphDataCache.putData(sourceCharacter, new FontDataCachesHolder.CachedGlyphData(rawData));
            return rawData;
        }
        return data.getRawData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addCharacter(char sourceCharacter)
    {
        if (!mFont.canDisplay(sourceCharacter))
        {
            if (sourceCharacter == mSpaceChar)
            {
                generateDummySpaceCharacter(mSpaceChar);
                return true;
            }
            return false;
        }

        // produce font subset entry
        String glyphName = mOnTheFlyCFFProducer.mapCharacter(sourceCharacter);
        GlyphVector glyphVector = makeGlyphVector(sourceCharacter);

        // render glyph vector to a CharString
        byte[] glyphData = getData(glyphVector, sourceCharacter);
        mOnTheFlyCFFProducer.putGlyph(glyphName, glyphData);
        // add metrics for this character
        addCharacterMetrics(sourceCharacter, glyphVector, 0, null);
        // register CodePage to CharacterSet conversion
        String gcgid = GCGIDRegistry.getInstance().getName(sourceCharacter);
        mAFPFont.getFontNameMap().mEntries.add(new FontNameMap.MapEntry(gcgid, glyphName));
        return true;
    }

    private void generateDummySpaceCharacter(char spaceChar)
    {
        Shape emptyShape = new Path2D.Double();
        // The blank glyph's advance is one full point size times the metrics scale.
        int advance = (int)Math.round(mPointSize * mMetricsScale);
        String gcgid = GCGIDRegistry.getInstance().getName(spaceChar);
        String glyphName = mOnTheFlyCFFProducer.mapCharacter(spaceChar);
        mOnTheFlyCFFProducer.putGlyph(glyphName, emptyShape, advance);
        mAFPFont.getFontNameMap().mEntries.add(new FontNameMap.MapEntry(gcgid, glyphName));
        generateDummySpaceCharacterMetrics(0, spaceChar, gcgid);
    }

}
