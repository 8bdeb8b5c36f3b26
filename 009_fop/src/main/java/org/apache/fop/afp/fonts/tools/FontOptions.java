package org.apache.fop.afp.fonts.tools;

import java.util.List;
import java.util.Set;

/**
 * Settings common to the creation of different types of AFP font meta files.
 */
public class FontOptions
{
    /**
     * Default resolution unit for raster glyphs.
     */
    public static final FontPatterns.ResolutionUnit DEFAULT_RESOLUTION = FontPatterns.ResolutionUnit.PPI_300;

    /**
     * Technology of the glyphs.
     */
    protected FontPatterns.Technology mTechnology = FontPatterns.Technology.MATRIX;
    
    /**
     * Resolution unit for raster glyphs.
     */
    protected FontPatterns.ResolutionUnit mResolution = DEFAULT_RESOLUTION;
    
    /**
     * Alignment of glyphs.
     */
    protected FontPatterns.Alignment mAlignment = FontPatterns.Alignment.NONE;

    /**
     * The supported rotations of the glyphs.
     */
    protected List<FontOrientation.Rotation> mRotations = FontOrientation.Rotation.getAllSupportedRotations();

    /**
     * Type of basic metrics unit to use.
     */
    protected AFPFont.MetricsUnitType mMetricsType = AFPFont.MetricsUnitType.RELATIVE;
    
    /**
     * Font size (depends on metrics type)
     */
    protected float mSize = 1;
    
    /**
     * Character of a white space.
     */
    protected char mSpaceChar = ' ';
    
    /**
     * Constructor of the default font options.
     */
    public FontOptions()
    {
    }
    
    /**
     * Creates a copy of the given options.
     */
    public FontOptions(FontOptions o)
    {
    	mTechnology = o.getTechnology();
    	mResolution = o.getResolution();
    	mAlignment = o.getAlignment();
    	// Both objects share the same rotations list, so changing it through one is visible in the
    	// other.
    	mRotations = o.getRotations();
    	mMetricsType = o.getMetricsType();
    	mSize = o.getSize();
    	mSpaceChar = o.getSpaceChar();
    }
    
    /**
     * @param size font size
     */
    public FontOptions(float size)
    {
    	setSize(size);
    }
    
    /**
     * @param metricsType
     */
    public FontOptions(AFPFont.MetricsUnitType metricsType, float size)
    {
    	// The setters ignore null and non-positive input, so such arguments leave the defaults
    	// RELATIVE and 1 in place.
    	this(size);
        setMetricsType(metricsType);
    }
    
    public FontOptions(FontPatterns.Technology technology, FontPatterns.ResolutionUnit resolution, FontPatterns.Alignment alignment,
            Set<FontOrientation.Rotation> rotations, AFPFont.MetricsUnitType metricsType, float size, char spaceChar)
    {
    	// A null argument keeps the default for that field, because every setter but setSpaceChar
    	// ignores null.
    	this(metricsType, size);
        setTechnology(technology);
        setResolution(resolution);
        setAlignment(alignment);
        setRotations(rotations);
        setSpaceChar(spaceChar);
    }
    
	/**
     * Getter for the technology of fonts.
	 * @return technology constant
	 */
	public FontPatterns.Technology getTechnology()
	{
		return mTechnology;
	}

    /**
     * Getter for the resolution of raster fonts.
	 * @return resolution unit
	 * TODO use more efficient data types to represent or classify resolution (int is enough for dpi; dpcm can easily be generated if necessary)
     * TODO verify cases when the resolution is used, e.g. proper handling of default value
     * TODO distinguish between effective and built-in resolution (and additionally to the orientation?) for the FNN ID-functian?
	 */
    public FontPatterns.ResolutionUnit getResolution()
	{
		return mResolution;
	}
    
    public double getResolutionValue()
    {
    	// There are two fallbacks: a null unit uses the default unit, and a unit without a numeric
    	// resolution uses the default unit's value.
    	FontPatterns.ResolutionUnit resolution = (mResolution == null) ? DEFAULT_RESOLUTION : mResolution;
    	Double result = resolution.getResolution();
    	if (result == null)
    	{
            result = DEFAULT_RESOLUTION.getResolution();
    	}
    	return result;
    }

    /**
     * Getter for the alignment of glyphs.
     * @return alignment
     */
    public FontPatterns.Alignment getAlignment()
	{
		return mAlignment;
	}
    
    /**
     * Getter for the support orientations of glyphs.
     * @return list of rotation constants
     */
    public List<FontOrientation.Rotation> getRotations()
	{
		// This returns the stored list itself, not a copy.
		return mRotations;
	}
    
    /**
     * Getter for the basic unit used for metrics purposes.
     * @return type of basic metrics unit
     */
    public AFPFont.MetricsUnitType getMetricsType()
    {
    	return mMetricsType;
    }
    
    /**
     * @return font size (in case relative metrics units are used
     */
    public float getSize()
    {
    	return mSize;
    }

	/**
     * TODO use this for kerning
     * 
	 * @return character of a white space
	 */
	public char getSpaceChar()
	{
		return mSpaceChar;
	}

	/**
	 * @param technology technology of the glyphs
	 */
	public void setTechnology(FontPatterns.Technology technology)
	{
        if (technology != null)
        {
        	mTechnology = technology;
        }
	}

    /**
     * @param resolution resolution unit
     */
    public void setResolution(FontPatterns.ResolutionUnit resolution)
	{
        if (resolution != null)
        {
            mResolution = resolution;
        }
	}

    /**
     * @param alignment alignment
     */
    public void setAlignment(FontPatterns.Alignment alignment)
	{
        if (alignment != null)
        {
            mAlignment = alignment;
        }
	}
    
    /**
     * @param rotations a list of rotation constants
     * 
     * TODO transform into list?
     */
    public void setRotations(Set<FontOrientation.Rotation> rotations)
	{
        if (rotations != null)
        {
            // The list is stored sorted by rotation value, so the result does not depend on the
            // iteration order of the set.
            mRotations = FontOrientation.Rotation.sort(rotations); // TODO maybe input rotatioms already as list?
        }
	}
    
    /**
     * @param metricsType type of basic metrics unit
     */
    public void setMetricsType(AFPFont.MetricsUnitType metricsType)
    {
        if (metricsType != null)
        {
        	mMetricsType = metricsType;
        }
    }
    
    /**
     * @param size font size (in case relative metrics units are used)
     */
    public void setSize(float size)
    {
        // Zero, negative and NaN sizes are ignored and the previous size is kept (1 by default).
        if (size > 0)
        {
            mSize = size;
        }
    }
    
    /**
	 * @param spaceChar character of a white space
	 */
	public void setSpaceChar(char spaceChar)
	{
		mSpaceChar = spaceChar;
	}


	
}
