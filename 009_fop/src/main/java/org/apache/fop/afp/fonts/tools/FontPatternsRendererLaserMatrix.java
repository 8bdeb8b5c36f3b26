/*
 * Turns each displayable character into a one-bit bitmap pattern for a laser matrix font by
 * drawing it with Java2D, trimming the blank border and storing the bytes in the font's pattern
 * set. The constructor derives the font at the size from the options, picks a glyph cache for that
 * point size and resolution, seeds the font control box size from the font's largest character,
 * and installs an empty pattern set and pattern map in the AFP font. These steps must finish
 * before addCharacter runs, because each added character appends a pattern, adds a map entry
 * pointing at it, and records metrics from the trimmed pixel bounds. When the cache already holds
 * a character, its stored bounds and bytes are reused instead of drawing it again.
 */
package org.apache.fop.afp.fonts.tools;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;

import org.apache.fop.afp.fonts.GCGIDRegistry;
import org.apache.fop.fonts.awt.GlyphVectorOutlineOnly;

/**
 * Renders glyphs into bitmap patterns for laser matrix fonts.
 */
public class FontPatternsRendererLaserMatrix extends FontPatternsRenderer
{
    // the empty frame around the rendered glyph image grows in steps of this size
    private static final int FRAME_SIZE_STEP = 5;
    /**
     * Created in setupFontPatterns; addCharacter appends each bitmap here and gets back the
     * address used in the pattern map entry.
     */
    private FontPatternsLaserMatrix mFontPatternsLaserMatrix = null;
    /**
     * Stays null when no font data cache is passed, and then every character is drawn again.
     */
    private FontDataCachesHolder.GlyphDataCacheMatrix mGlyphDataCache = null;

    /**
     * {@inheritDoc}
     */
    protected FontPatternsRendererLaserMatrix(AFPFont afpFont, Font font, FontOptions fontOptions,
            FontDataCachesHolder.FontDataCache fontDataCache)
    {
        // The font is derived to the size from the options before the superclass stores it, so
        // every glyph vector and metric below uses that size.
        super(afpFont, font.deriveFont(fontOptions.mSize), fontOptions);
        // The cache lookup uses mPointSize and mResolution, which are read only after the
        // superclass constructor has run.
        mGlyphDataCache = (fontDataCache == null) ? null : fontDataCache.getFontDataCacheMatrix(mPointSize,
                mResolution);
        // Seeds the box size from the font's maximum character bounds; each added character later
        // calls updateBoxSize again with its own trimmed size.
        setupFontControlBoundingBox();
        setupFontPatterns(fontOptions);
    }

    private void setupFontControlBoundingBox()
    {
        Graphics2D graphics = getDefaultGraphics();
        try
        {
            FontMetrics metrics = graphics.getFontMetrics();
            Rectangle2D originalBounds = metrics.getMaxCharBounds(graphics);
            PixelBounds pixelBounds = getPixelBounds(originalBounds);
            // Height is passed before width, the same order addCharacter uses.
            mAFPFont.getFontControl().updateBoxSize(pixelBounds.ySize, pixelBounds.xSize);
        }
        finally
        {
            graphics.dispose();
        }
    }

    private void setupFontPatterns(FontOptions fontOptions)
    {
        mFontPatternsLaserMatrix = new FontPatternsLaserMatrix(fontOptions.getAlignment());
        // A new, empty map replaces any earlier one; addCharacter fills it with one entry per
        // pattern.
        mAFPFont.setFontPatternsMap(new FontPatternsMap());
        mAFPFont.setFontPatterns(mFontPatternsLaserMatrix);
    }

    /**
     * Pixel (xPos, yPos) of the glyph lands at the image origin. The offsets are divided by mScale
     * because getPixelBounds multiplied glyph units by mScale, so dividing turns pixels back into
     * the units the render context transform expects.
     */
    protected BufferedImage getSimpleImage(int xSize, int ySize, int xPos, int yPos, GlyphVector vector)
    {
        BufferedImage image = new BufferedImage(xSize, ySize, BufferedImage.TYPE_BYTE_BINARY);
        Graphics2D graphics = image.createGraphics();
        graphics.setTransform(mRenderContext.getTransform());
        // An outline-only vector is filled as a shape rather than passed to drawGlyphVector with
        // the font.
        if (vector instanceof GlyphVectorOutlineOnly)
        {
            // outline-only vectors are filled as a shape instead of being drawn as glyphs
            Shape shape = vector.getOutline((float)(-xPos / mScale), (float)(-yPos / mScale));
            graphics.fill(shape);
        }
        else
        {
            graphics.setFont(mFont);
            graphics.drawGlyphVector(vector, (float)(-xPos / mScale), (float)(-yPos / mScale));
        }

        graphics.dispose();
        return image;
    }

    /**
     * Renders the glyph vector into a bitmap and calculate the resulting overall x and y size and the x and y offsets.
     *
     * @param pixelBounds initial pixel bounds of the glyph, updated to the bounds of the rendered pattern
     * @param vector glyph vector to render
     * @return buffered image of the given glyph vector
     */
    protected BufferedImage getImage(PixelBounds pixelBounds, GlyphVector vector)
    {
        // Starts at -(5 - 1) = -4, so the first pass uses a frame of 1 pixel, then 6, 11 and so
        // on.
        int frameSize = -(FRAME_SIZE_STEP - 1);
        BufferedImage image;
        Raster raster;
        do
        {
            frameSize += FRAME_SIZE_STEP;
            int xSize = pixelBounds.xSize + 2 * frameSize;
            int ySize = pixelBounds.ySize + 2 * frameSize;
            // The origin moves back by frameSize on both axes, leaving a margin of frameSize
            // pixels around the estimated glyph box.
            image = getSimpleImage(xSize, ySize, pixelBounds.xPos - frameSize, pixelBounds.yPos - frameSize, vector);
            raster = image.getData(new Rectangle(image.getWidth(), image.getHeight()));
        }
        while (!isFrameEdgeEmpty(raster));
        int limit;
        // eliminate empty space (called padding in some font dialogs) around glyph
        int xStart;
        limit = raster.getWidth();
        // The scan starts at 1 because column 0 is known to be empty, and it ends at the first
        // column with a set pixel. Example: columns 0 to 2 empty and column 3 set gives xStart =
        // 3.
        for (xStart = 1; (xStart < limit) && isLeftLineEmpty(raster, xStart); xStart++);
        int xEnd;
        // The limit leaves out the columns already counted from the left. For a blank image xStart
        // reaches the width, so the limit is 0 and xEnd stays 1.
        limit = raster.getWidth() - xStart;
        for (xEnd = 1; (xEnd < limit) && isRightLineEmpty(raster, xEnd); xEnd++);
        int yStart;
        limit = raster.getHeight();
        for (yStart = 1; (yStart < limit) && isTopLineEmpty(raster, yStart); yStart++);
        int yEnd;
        limit = raster.getHeight() - yStart;
        for (yEnd = 1; (yEnd < limit) && isBottomLineEmpty(raster, yEnd); yEnd++);
        int newXsize = raster.getWidth() - xStart - xEnd;
        int newYsize = raster.getHeight() - yStart - yEnd;
        // A blank glyph leaves a zero or negative size. It becomes a 1x1 image taken at (0, 0),
        // and xPos and yPos keep their estimated values.
        boolean isEmpty = (newXsize <= 0) || (newYsize <= 0);
        int shiftX = isEmpty ? 0 : xStart;
        int shiftY = isEmpty ? 0 : yStart;
        pixelBounds.xSize = isEmpty ? 1 : newXsize;
        pixelBounds.ySize = isEmpty ? 1 : newYsize;
        if (!isEmpty)
        {
            // Moves the position to the trimmed corner. Example: xPos 2, frame 1 and xStart 3 give
            // 2 - 1 + 3 = 4.
            pixelBounds.xPos = pixelBounds.xPos - frameSize + xStart;
            pixelBounds.yPos = pixelBounds.yPos - frameSize + yStart;
        }
        return image.getSubimage(shiftX, shiftY, pixelBounds.xSize, pixelBounds.ySize);
    }

    protected boolean isFrameEdgeEmpty(Raster raster)
    {
        return isLeftLineEmpty(raster, 0) && isRightLineEmpty(raster, 0) && isTopLineEmpty(raster, 0)
                && isBottomLineEmpty(raster, 0);
    }

    protected boolean isLeftLineEmpty(Raster raster, int delta)
    {
        return isVerticalLineEmpty(raster, delta);
    }

    /**
     * delta counts inward from the right edge, so delta 0 checks column width - 1.
     */
    protected boolean isRightLineEmpty(Raster raster, int delta)
    {
        return isVerticalLineEmpty(raster, raster.getWidth() - delta - 1);
    }

    protected boolean isTopLineEmpty(Raster raster, int delta)
    {
        return isHorizontalLineEmpty(raster, delta);
    }

    protected boolean isBottomLineEmpty(Raster raster, int delta)
    {
        return isHorizontalLineEmpty(raster, raster.getHeight() - delta - 1);
    }

    protected boolean isHorizontalLineEmpty(Raster raster, int y)
    {
        int size = raster.getWidth();
        for (int x = 0; x < size; x++)
        {
            if (isPixelOn(raster, x, y))
            {
                return false;
            }
        }
        return true;
    }

    protected boolean isVerticalLineEmpty(Raster raster, int x)
    {
        int size = raster.getHeight();
        for (int y = 0; y < size; y++)
        {
            if (isPixelOn(raster, x, y))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Unpainted pixels of the binary image read 0, so any nonzero first sample counts as drawn.
     */
    private boolean isPixelOn(Raster raster, int x, int y)
    {
        int[] pixel = raster.getPixel(x, y, (int[])null);
        return (pixel[0] > 0);
    }

    /**
     * On a cache hit the stored bounds are copied into the caller's pixelBounds, so the map entry
     * and metrics match the cached bitmap. On a miss the bounds are stored after getImage has
     * already trimmed them.
     */
    private byte[] getData(PixelBounds pixelBounds, GlyphVector vector, char sourceCharacter)
    {
        // retrieve "CachedGlyphData" from a shared "GlyphDataCache" or build it on the fly
        if (mGlyphDataCache == null)
        {
            return getData(pixelBounds, vector);
        }

        FontDataCachesHolder.CachedGlyphDataMatrix data = mGlyphDataCache.getData(sourceCharacter);
        if (data == null)
        {
            byte[] rawData = getData(pixelBounds, vector);
            mGlyphDataCache.putData(sourceCharacter, new FontDataCachesHolder.CachedGlyphDataMatrix(pixelBounds, rawData));
            return rawData;
        }
        PixelBounds bounds = data.getBounds();
        pixelBounds.xPos = bounds.xPos;
        pixelBounds.yPos = bounds.yPos;
        pixelBounds.xSize = bounds.xSize;
        pixelBounds.ySize = bounds.ySize;
        return data.getRawData();
    }

    private byte[] getData(PixelBounds pixelBounds, GlyphVector vector)
    {
        BufferedImage image = getImage(pixelBounds, vector);
        Raster raster = image.getData(new Rectangle(image.getWidth(), image.getHeight()));

        // The cast holds because a TYPE_BYTE_BINARY image keeps its pixels in bytes, with one bit
        // per pixel and each row padded to a whole byte.
        DataBufferByte buffer = (DataBufferByte)raster.getDataBuffer();
        return buffer.getData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean addCharacter(char sourceCharacter)
    {
        // A character the font cannot display is rejected, except the configured space character,
        // which gets a blank pattern instead.
        if (!mFont.canDisplay(sourceCharacter))
        {
            if (sourceCharacter == mSpaceChar)
            {
                // try to generate a dummy space character
                generateDummySpaceCharacter(mSpaceChar);
                return true;
            }
            return false;
        }

        GlyphVector glyphVector = makeGlyphVector(sourceCharacter);
        Rectangle2D glyphBounds = glyphVector.getVisualBounds();

        // The visual bounds give only a first estimate; getData replaces it with the trimmed pixel
        // bounds of the drawn bitmap.
        PixelBounds pixelBounds = getPixelBounds(glyphBounds);
        // render glyph vector to a pattern matrix
        byte[] data = getData(pixelBounds, glyphVector, sourceCharacter);
        int address = mFontPatternsLaserMatrix.addPattern(data);
        // The index of the new map entry, not the pattern address, is what the character metrics
        // refer to.
        int mapIndex = mAFPFont.getPatternsMap().addMapEntry(pixelBounds.xSize, pixelBounds.ySize, address);

        // update metrics and box size using the real sizes and offsets of this pattern
        Rectangle2D finalBounds = getRegularBounds(pixelBounds);
        addCharacterMetrics(sourceCharacter, glyphVector, mapIndex, finalBounds);
        mAFPFont.getFontControl().updateBoxSize(pixelBounds.ySize, pixelBounds.xSize);

        return true;
    }

    private void generateDummySpaceCharacter(char spaceChar)
    {
        // A single zero byte is one row of 8 unset pixels, which matches the 8 by 1 map entry
        // below.
        int address = mFontPatternsLaserMatrix.addPattern(new byte[]{0}); // 8x1 pixels
        int mapIndex = mAFPFont.getPatternsMap().addMapEntry(8, 1, address);
        String gcgid = GCGIDRegistry.getInstance().getName(spaceChar);
        mAFPFont.getFontControl().updateBoxSize(1, 8);
        generateDummySpaceCharacterMetrics(mapIndex, spaceChar, gcgid);
    }

    /**
     * Returns the calculated size and position of the character in pixels.
     *
     * @param originalBounds the <code>Rectangle2D</code> of the character
     * @return the pixel bounds, at least one pixel wide and high
     */
    private PixelBounds getPixelBounds(Rectangle2D originalBounds)
    {
        PixelBounds result = new PixelBounds();
        // Flooring the minimum and ceiling the maximum makes the box cover every partly touched
        // pixel. Example: with mScale 10, minX 0.34 and maxX 2.11 give xPos 3 and xSize 22 - 3 =
        // 19.
        result.xPos = (int)Math.round(Math.floor(originalBounds.getMinX() * mScale));
        result.yPos = (int)Math.round(Math.floor(originalBounds.getMinY() * mScale));
        result.xSize = (int)Math.round(Math.ceil(originalBounds.getMaxX() * mScale)) - result.xPos;
        result.ySize = (int)Math.round(Math.ceil(originalBounds.getMaxY() * mScale)) - result.yPos;
        // Empty bounds, such as those of a space, would give a size of 0; the size is raised to 1
        // so that image creation gets positive dimensions.
        if (result.xSize <= 0)
        {
            result.xSize = 1;
        }
        if (result.ySize <= 0)
        {
            result.ySize = 1;
        }
        return result;
    }

    /**
     * The inverse of getPixelBounds, with no rounding, so the result keeps the whole-pixel grid.
     */
    private Rectangle2D getRegularBounds(PixelBounds originalBounds)
    {
        return new Rectangle2D.Double(originalBounds.xPos / mScale, originalBounds.yPos / mScale, originalBounds.xSize
                / mScale, originalBounds.ySize / mScale);
    }

    /**
     * Holds the result of "getPixelBounds"
     */
    public static class PixelBounds
    {
        /**
         * Private, but read and written directly by the enclosing renderer. The defaults give a
         * 1x1 box at the origin.
         */
        private int xPos = 0;
        private int yPos = 0;
        private int xSize = 1;
        private int ySize = 1;
    }

}
