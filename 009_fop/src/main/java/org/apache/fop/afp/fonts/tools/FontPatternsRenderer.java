/*
 * Measures AWT glyphs and records the results in the AFP font's index, position and orientation
 * tables for every rotation of the font. The constructor derives the scale from the resolution,
 * builds one FontRenderContext with it and seeds the font-wide maxima. Subclasses then call
 * addCharacterMetrics for each glyph they produce, or generateDummySpaceCharacterMetrics for a
 * made-up space, passing the index of the pattern data that the index entry should point to. Every
 * metric passes through mMetricsScale, so values are either in units of the target resolution or
 * in thousandths of the point size.
 */
package org.apache.fop.afp.fonts.tools;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.apache.fop.afp.fonts.GCGIDRegistry;
import org.apache.fop.afp.fonts.tools.AFPFont.MetricsUnitType;
import org.apache.fop.afp.fonts.tools.FontOrientation.OrientationEntry;
import org.apache.fop.afp.fonts.tools.FontOrientation.Rotation;
import org.apache.fop.afp.fonts.tools.FontPosition.PositionEntry;
import org.apache.fop.fonts.apps.FontBackup;

/**
 * Base class for font renderers.
 * This class handles font metrics creation.
 */
public abstract class FontPatternsRenderer
{
    /**
     * Seventy-two points make an inch, so multiplying a resolution in units per inch by this gives
     * units per point.
     */
    public static final double INCH_POINT_SIZE = 1d / 72d;
    protected static final Log LOG = LogFactory.getLog(FontPatternsRenderer.class);

    protected Font mFont = null;
    protected AFPFont mAFPFont = null;
    protected FontRenderContext mRenderContext = null;
    protected MetricsUnitType mMetricsType = null;
    protected float mPointSize;
    protected double mResolution;
    protected double mScale;
    protected double mMetricsScale;
    protected char mSpaceChar = ' ';


    public FontPatternsRenderer(AFPFont afpFont, Font font, FontOptions fontOptions)
    {
        mMetricsType = fontOptions.getMetricsType();
        mPointSize = font.getSize2D();
        mFont = font;
        mAFPFont = afpFont;
        mResolution = fontOptions.getResolutionValue();
        // Example: at 240 units per inch the scale is 240 / 72 = 3.333, so a 6-point advance
        // becomes 20.
        mScale = mResolution * INCH_POINT_SIZE;
        mSpaceChar = fontOptions.getSpaceChar();

        AffineTransform transform = AffineTransform.getScaleInstance(mScale, mScale);
        // Antialiasing is off and fractional metrics are on, so bounds and advances keep their
        // fractions until they are scaled and rounded.
        mRenderContext = new FontRenderContext(transform, false, true);
        // Relative metrics map the point size to 1000: for a 12-point font the factor is 83.33, so
        // a 6-point advance becomes 500 whatever the resolution.
        mMetricsScale = (mMetricsType == MetricsUnitType.FIXED)
                      ? mScale
                      : 1000d / mPointSize;

        // Must run last, because getDefaultGraphics reads mRenderContext and mFont set above; a
        // subclass override of getDefaultGraphics runs here, before that subclass's own fields are
        // set.
        setupFontMetrics();
    }

    private void setupFontMetrics()
    {
        Graphics2D graphics = getDefaultGraphics();
        try
        {
            FontMetrics metrics = graphics.getFontMetrics();
            // The font-wide values do not depend on rotation; each rotation simply gets the same
            // starting maxima, with the line height as the first capital M height.
            for (Rotation rotation : mAFPFont.getRotations())
            {
                int maxAscent = (int)Math.round(metrics.getMaxAscent() * mMetricsScale);
                int maxDescent = (int)Math.round(metrics.getMaxDescent() * mMetricsScale);
                int maxAdvance = (int)Math.round(metrics.getMaxAdvance() * mMetricsScale);
                int height = (int)Math.round(metrics.getHeight() * mMetricsScale);

                PositionEntry position = mAFPFont.getPosition(rotation);
                position.setCapitalMHeight(height);
                position.updateMaxAscenderHeight(maxAscent);
                position.updateMaxDescenderDepth(maxDescent);

                OrientationEntry orientation = mAFPFont.getOrientation(rotation);
                orientation.updateMaxCharIncrement(maxAdvance);
                orientation.updateMaxBaselineExtend(maxAscent, maxDescent);
            }
        }
        finally
        {
            graphics.dispose();
        }
    }

    protected Graphics2D getDefaultGraphics()
    {
        // The 1x1 image only serves to obtain a Graphics2D that carries the scaled transform and
        // the font; the caller must dispose of it.
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D graphics = image.createGraphics();
        graphics.setTransform(mRenderContext.getTransform());
        graphics.setFont(mFont);
        return graphics;
    }

    /**
     * Perform a font conversion action for a given character.
     * @param sourceCharacter the character to check
     * @return true if the glyph has been generated, false otherwise.
     */
    public abstract boolean addCharacter(char sourceCharacter);

    /**
     * Called for each character processed. The GCGID font index are updated
     *   accordingly.
     * @param sourceCharacter the currently processed character
     * @param glyphVector the glyph vector of the sourceCharacter
     * @param mapIndex the index of the corresponding bitmap data
     * @param adjustedBounds bounds to use instead of the glyph's visual bounds, or null
     * @return always true
     */
    protected boolean addCharacterMetrics(char sourceCharacter, GlyphVector glyphVector, int mapIndex,
                                          Rectangle2D adjustedBounds)
    {
        char[] source = {sourceCharacter};

        LineMetrics lineMetric = mFont.getLineMetrics(source, 0, 1, mRenderContext);
        Rectangle2D glyphBounds = glyphVector.getVisualBounds();
        Rectangle2D bounds = (adjustedBounds == null)
                           ? glyphBounds
                           : adjustedBounds;

        String gcgid = GCGIDRegistry.getInstance().getName(sourceCharacter);
        // The advance is the x position after the last glyph, so it includes trailing side bearing
        // that the visual bounds leave out.
        int advance = (int) Math.round(glyphVector.getGlyphPosition(glyphVector.getNumGlyphs()).getX() * mMetricsScale);
        int aSpace = (int)Math.round(bounds.getX() * mMetricsScale);
        int bSpace = (int)Math.round(bounds.getWidth() * mMetricsScale);
        // A, B and C split the advance into left bearing, ink width and remainder, and C is
        // derived, so the three always sum to the advance. For example, an advance of 500 with
        // bounds starting at 40 and 400 wide gives C = 60; a glyph that overhangs its origin gets
        // a negative A.
        int cSpace = advance - aSpace - bSpace;

        // In visual bounds y grows downward from the baseline, so the top of the ink is negative:
        // a glyph from -8.6 to 0.2 points at factor 83.33 gives baseline 717, height 733 and
        // descent 16.
        int baseLine = (int) Math.round(-bounds.getY() * mMetricsScale);
        int height   = (int) Math.round(bounds.getHeight() * mMetricsScale);
        int ascent = baseLine;
        int descent = height - baseLine;
        int underscoreWidth = (int) Math.round(lineMetric.getUnderlineThickness() * mMetricsScale);
        int underscorePos   = (int) Math.round(lineMetric.getUnderlineOffset() * mMetricsScale);

        // A glyph with no ink is expected for spaces, control characters and private-use
        // characters; for any other character a warning is logged and the AWT font is copied out,
        // but the entry is still added below.
        if (bSpace == 0 && height == 0)
        {
            int type = Character.getType(sourceCharacter);
            if (type != Character.SPACE_SEPARATOR && type != Character.CONTROL
                    && type != Character.PRIVATE_USE)
            {
                StringBuilder message = new StringBuilder("Empty glyph detected in font '");
                message.append(mAFPFont.getName());
                message.append("', character '");
                message.append(sourceCharacter);
                message.append("', code 0x");
                message.append(String.format("%04X", (int) sourceCharacter));
                message.append(".");
                LOG.warn(message.toString());
                // A null path means the copy could not be written; only the wording of the second
                // warning changes.
                String path = FontBackup.backupFont(mFont);
                message = new StringBuilder("Copy of source AWT font '");
                message.append(mAFPFont.getName());
                message.append("' ");
                if (path == null)
                {
                    message.append("could not be saved.");
                }
                else
                {
                    message.append("saved into '");
                    message.append(path);
                    message.append("'.");
                }
                LOG.warn(message.toString());
            }
        }

        for (Rotation rotation : mAFPFont.getRotations())
        {
            mAFPFont.getIndex(rotation).addIndexEntry(gcgid, advance,
                                                      ascent,
                                                      descent,
                                                      mapIndex,
                                                      aSpace,
                                                      bSpace,
                                                      cSpace,
                                                      baseLine);
            // Update PositionEntry
            PositionEntry position = mAFPFont.getPosition(rotation);
            position.updateLowerCaseHeight(sourceCharacter, height);
            position.updateCapitalMHeight(sourceCharacter, height);
            position.updateMaxAscenderHeight(ascent);
            position.updateMaxDescenderDepth(descent);
            position.updateUnderscore(underscoreWidth, underscorePos);

            // Update OrientationEntry
            OrientationEntry orientation = mAFPFont.getOrientation(rotation);
            orientation.updateMaxCharIncrement(advance);
            orientation.updateMinASpace(aSpace);
            orientation.updateSpaceCharIncrement(sourceCharacter, advance);
            orientation.updateMaxBaselineOffset(baseLine);
            orientation.updateMaxBaselineExtend(ascent, descent);
        }
        return true;
    }

    /**
     * Adds metrics for a dummy space character whose advance equals the point size.
     * @param mapIndex the index of the corresponding bitmap data
     * @param spaceChar the space character
     * @param gcgid the GCGID of the space character
     */
    protected void generateDummySpaceCharacterMetrics(int mapIndex, char spaceChar, String gcgid)
    {
        // In relative mode this is the point size times 1000 / point size, so 1000 up to rounding;
        // at 240 units per inch a 12-point space gives 40.
        int advance = (int) Math.round(mPointSize * mMetricsScale);
        for (Rotation rotation : mAFPFont.getRotations())
        {
            // The whole advance is B space, with no ascent, descent or bearings, so the space has
            // an empty box exactly as wide as its advance.
            mAFPFont.getIndex(rotation).addIndexEntry(gcgid, advance, 0, 0,
                                                      mapIndex,
                                                      0,
                                                      advance,
                                                      0,
                                                      0);
            OrientationEntry orientation = mAFPFont.getOrientation(rotation);
            orientation.updateMaxCharIncrement(advance);
            // These are set rather than updated, so they overwrite any space and figure space
            // increments recorded earlier for that rotation.
            orientation.setSpaceCharIncrement(advance);
            orientation.setFigureSpaceIncrement(advance);
        }
    }

    protected GlyphVector makeGlyphVector(char sourceCharacter)
    {
        char[] source = {sourceCharacter};
        // Uses the same render context as the metrics, so the vector's bounds match the scale that
        // addCharacterMetrics expects.
        return mFont.createGlyphVector(mRenderContext, source);
    }


    public float getPointSize()
    {
        return mPointSize;
    }


    public double getMetricsScale()
    {
        return mMetricsScale;
    }
}
