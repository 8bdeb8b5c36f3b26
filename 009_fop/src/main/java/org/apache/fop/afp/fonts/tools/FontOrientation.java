/*
 * Reads and writes the per-rotation metrics table of an AFP font (the FNO record) as a structured
 * field. A table is either parsed from bytes, one 26-byte OrientationEntry after the
 * structured-field header, or built from FontOptions with one zeroed entry for each requested
 * rotation. The update methods on each entry then grow maxima as glyph metrics are fed in. Writing
 * emits the header, with a length computed from the entry count, followed by the entries in
 * ascending rotation-value order, which matches the byte layout the parsing constructor expects.
 */
package org.apache.fop.afp.fonts.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

public class FontOrientation extends AbstractAFPObject
{
    /**
     * The possible counterclockwise rotations of the individual characters.
     */
	public static enum Rotation
	{
		/**
		 * Each constant carries the 16-bit code stored at offset 2 of an orientation entry;
		 * getInstance maps a code back and value() gives it out again.
		 */
		NONE(0x0000),
		CLOCKWISE_90(0x2D00),
		CLOCKWISE_180(0x5A00),
		CLOCKWISE_270(0x8700);
		
		private int mValue;
		
		private Rotation(int value)
		{
			mValue = value;
		}
		
		public int value()
		{
			return mValue;
		}
		
		/**
		 * Accepts only the four exact codes; any other value, such as one read from a damaged
		 * record, raises FontRuntimeException, so parsing stops there.
		 */
		public static Rotation getInstance(int value)
		{
			switch (value)
			{
				case 0x0000: return NONE;
				case 0x2D00: return CLOCKWISE_90;
				case 0x5A00: return CLOCKWISE_180;
				case 0x8700: return CLOCKWISE_270;
				
				default: throw new FontRuntimeException(Integer.toHexString(value) + " is not a valid rotation value.");
			}
		}
		
		/**
		 * Copies the set into a new list and orders it by rotation code, so NONE (0x0000) comes
		 * before CLOCKWISE_90 (0x2D00), and so on. The caller's set is not changed.
		 */
		public static List<Rotation> sort(Set<Rotation> set)
		{
			List<Rotation> result = new ArrayList<Rotation>(set);
			
			Collections.sort(result, ROTATION_COMPARATOR);
			
			return result;
		}
		
		/**
		 * Gives the default rotations for FontOptions: a new list that holds only NONE, so a
		 * default FontOrientation has exactly one entry.
		 */
		public static List<Rotation> getAllSupportedRotations()
		{
			List<Rotation> result;
			
			// XXX adjust these parameters if further rotations are supported
			result = new ArrayList<FontOrientation.Rotation>(1);
			result.add(NONE);
			
			return result;
		}
	}
	
	/**
	 * Orders rotations by ascending code, with explicit comparisons instead of subtraction.
	 * Sorting, getAllRotations and the write order of entries all depend on it.
	 */
	protected static Comparator<Rotation> ROTATION_COMPARATOR = new Comparator<Rotation>() {
		@Override
		public int compare(Rotation r1, Rotation r2)
		{
			int v1 = r1.value();
			int v2 = r2.value();
			
            return (v1 == v2) ? 0 : ((v1 < v2) ? -1 : 1);
		}
	};
	
	/**
	 * Models the control-flag byte at offset 12 of an orientation entry: a 3-bit index in the top
	 * bits and four single-bit flags in the low nibble.
	 */
	public static class ControlFlags
	{
        protected byte mFontIndex = 0; // TODO clarify meaning
        protected boolean mHasKerningData = false;
        protected boolean mIsASpaceUniform = false; // TODO better names (all parameters)
        protected boolean mIsBaselineOffsetUniform = false;
        protected boolean mIsCharIncrementUniform = false;
		
		/**
		 * 
		 * @param fontIndex
		 * @param kerningData
		 */
		public ControlFlags(byte fontIndex, boolean kerningData, boolean uniformASpace, boolean uniformBaselineOffset, boolean uniformCharIncrement)
		{
			mFontIndex = fontIndex;
			mHasKerningData = kerningData;
			mIsASpaceUniform = uniformASpace;
			mIsBaselineOffsetUniform = uniformBaselineOffset;
			mIsCharIncrementUniform = uniformCharIncrement;
		}
		
        /**
         * Bit 4 (0x10) belongs to none of these masks, so getData always writes it as zero and
         * setData ignores it.
         */
        private static final byte MASK_INDEX = (byte) 0xE0;
        private static final byte MASK_KERNING = (byte) 0x08;
        private static final byte MASK_UNIFORM_ASPACE = (byte) 0x04;
        private static final byte MASK_UNIFORM_BASELINE_OFFSET = (byte) 0x02;
        private static final byte MASK_UNIFORM_CHAR_INCREMENT = (byte) 0x01;
		
		/**
		 * Decodes a stored byte through setData; a zero byte gives index 0 with every flag false,
		 * which is the default that OrientationEntry.setControlFlags installs.
		 */
		public ControlFlags(byte flags)
		{
			setData(flags);
		}
		
		/**
		 * @return font index TODO clarify
		 */
		public byte getFontIndex()
		{
			return mFontIndex;
		}
		
        public boolean hasKerningData()
        {
        	return mHasKerningData;
        }
        
        public boolean isASpaceUniform()
        {
        	return mIsASpaceUniform;
        }
        
        public boolean isBaselineOffsetUniform()
        {
        	return mIsBaselineOffsetUniform;
        }
        
        public boolean isCharIncrementUniform()
        {
        	return mIsCharIncrementUniform;
        }
        
        /**
         * @param index TODO clarify
         */
        public void setFontIndex(byte index)
        {
        	mFontIndex = index;
        }
        
        public void setHasKerningData(boolean value)
        {
        	mHasKerningData = value;
        }
        
        public void setIsASpaceUniform(boolean value)
        {
        	mIsASpaceUniform = value;
        }
        
        public void setIsBaselineOffsetUniform(boolean value)
        {
        	mIsBaselineOffsetUniform = value;
        }
        
        public void setIsCharIncrementUniform(boolean value)
        {
            mIsCharIncrementUniform = value;
        }

        /**
         * Packs the fields back into one byte. For example, index 3 with kerning data and a
         * uniform char increment gives 0x60 | 0x08 | 0x01 = 0x69.
         */
        public byte getData()
		{
			byte result;
			
			// Only the low three bits of the index survive the shift and mask, so index 9 (0x120
			// after the shift) is stored as 0x20, which reads back as index 1.
			result = (byte) ((mFontIndex << 5) & MASK_INDEX); // TODO check (& or shift first)
			
            if (mHasKerningData)
            {
                result |= MASK_KERNING;
            }
            if (mIsASpaceUniform)
            {
                result |= MASK_UNIFORM_ASPACE;
            }
            if (mIsBaselineOffsetUniform)
            {
                result |= MASK_UNIFORM_BASELINE_OFFSET;
            }
            if (mIsCharIncrementUniform)
            {
                result |= MASK_UNIFORM_CHAR_INCREMENT;
            }
			
			return result;
		}
		
		public void setData(byte flags)
		{
			// The byte and the mask are sign-extended to int before the shift, so for 0xE0 the
			// unsigned shift yields 0x07FFFFFF. The final & 0x07 cuts this back to 7.
			mFontIndex = (byte) (((flags & MASK_INDEX) >>> 5) & 0x07); // TODO check (& or shift first)
			
		    // Each mask sits in the low seven bits, so a set bit gives a positive int and a clear
		    // bit gives 0, whatever the sign of flags. For example, 0x6B decodes to index 3,
		    // kerning on, A-space not uniform, and baseline offset and char increment uniform.
		    mHasKerningData = ((flags & MASK_KERNING) > 0);
		    mIsASpaceUniform = ((flags & MASK_UNIFORM_ASPACE) > 0);
		    mIsBaselineOffsetUniform = ((flags & MASK_UNIFORM_BASELINE_OFFSET) > 0);
		    mIsCharIncrementUniform = ((flags & MASK_UNIFORM_CHAR_INCREMENT) > 0);
		}
	}
	
    /**
     * Orientation specific values/information of a font. Holds all the values of one line of the table in the FNO
     * record.
     * 
     * 
     * TODO document fields
     * 
     */
	public static class OrientationEntry
	{
		/**
		 * Every metric starts at 0, so an entry built from a rotation alone writes a zero row
		 * until the update or set methods fill it.
		 */
		protected Rotation mCharRotation = Rotation.NONE;
		protected ControlFlags mControlFlags = null;
		protected int mMaxBaselineOffset = 0;
		protected int mMaxCharIncrement = 0;
		protected int mSpaceCharIncrement = 0;
		protected int mMaxBaselineExtend = 0;
		protected int mEmSpaceIncrement = 0;
		protected int mFigureSpaceIncrement = 0;
		protected int mNominalCharIncrement = 0;
		protected int mDefaultBaselineIncrement = 0;
		protected int mMinASpace = 0;
		
		// some temporary values ...
		protected int mMaxAscender = 0;
		/**
		 * These track the largest ascender and the largest descender seen so far. They feed only
		 * mMaxBaselineExtend and are neither read nor written as part of the record.
		 */
		protected int mMaxDescender = 0;
		
		/**
		 * Used when building from FontOptions; passing null installs all-clear control flags, so
		 * writeToStream can read the flags without a null check.
		 */
		protected OrientationEntry(Rotation rotation)
		{
		    mCharRotation = rotation;
		    setControlFlags(null);
		}
		
	    /**
	     * Creates a orientation entry.
	     * 
	     * @param rotation
	     * @param controlFlags TODO okay like this?
	     * @param maxBaselineOffset
	     * @param maxCharIncrement
	     * @param spaceCharIncrement
	     * @param maxBaselineExtend
	     * @param emSpaceIncrement
	     * @param figureSpaceIncrement
	     * @param nominalCharIncrement
	     * @param defaultBaselineIncrement
	     * @param minASpace
	     */
	    public OrientationEntry(Rotation rotation, ControlFlags controlFlags,
	            int maxBaselineOffset, int maxCharIncrement, int spaceCharIncrement, int maxBaselineExtend,
	            int emSpaceIncrement, int figureSpaceIncrement, int nominalCharIncrement,
	            int defaultBaselineIncrement, int minASpace)
	    {
	    	mCharRotation = rotation;
	    	setControlFlags(controlFlags);
	    	mMaxBaselineOffset = maxBaselineOffset;
	    	mMaxCharIncrement = maxCharIncrement;
	    	mSpaceCharIncrement = spaceCharIncrement;
	    	mMaxBaselineExtend = maxBaselineExtend;
	    	mEmSpaceIncrement = emSpaceIncrement;
	    	mFigureSpaceIncrement = figureSpaceIncrement;
	    	mNominalCharIncrement = nominalCharIncrement;
	    	mDefaultBaselineIncrement = defaultBaselineIncrement;
	    	mMinASpace = minASpace;
	    }

        /**
         * for parsing purposes
         */
        protected OrientationEntry(byte[] data, int offset)
        	throws UnsupportedEncodingException
        {
        	// A full 26-byte row must fit from offset onward; a shorter tail throws before any
        	// field is read. Bytes offset and offset+1 are not read.
        	if (data.length < offset + 26)
        	{
        		throw new FontRuntimeException("Given FNO record is too short.");
        	}
        	
    		// Each field is a two-byte value at a fixed offset within the row; bytes 13, 16 and 17
    		// are skipped, and writeToStream writes those same positions as zero.
    		mCharRotation = Rotation.getInstance(AFPBinaryUtils.convertFromBinary(data, offset + 2, 2));
    		mMaxBaselineOffset = AFPBinaryUtils.convertFromBinary(data, offset + 4, 2);
    		mMaxCharIncrement = AFPBinaryUtils.convertFromBinary(data, offset + 6, 2);
    		mSpaceCharIncrement = AFPBinaryUtils.convertFromBinary(data, offset + 8, 2);
    		mMaxBaselineExtend = AFPBinaryUtils.convertFromBinary(data, offset + 10, 2);
    		// The flag byte is decoded bit by bit, so a stored index and the four flags round-trip
    		// through getData unchanged.
    		mControlFlags = new ControlFlags(data[offset + 12]); // XXX sloppy assumption about data size
    		// + 13 (reserved)
    		mEmSpaceIncrement = AFPBinaryUtils.convertFromBinary(data, offset + 14, 2);
    		// + 16 (reserved)
    		mFigureSpaceIncrement = AFPBinaryUtils.convertFromBinary(data, offset + 18, 2);
    		mNominalCharIncrement = AFPBinaryUtils.convertFromBinary(data, offset + 20, 2);
    		mDefaultBaselineIncrement = AFPBinaryUtils.convertFromBinary(data, offset + 22, 2);
    		mMinASpace = AFPBinaryUtils.convertFromBinary(data, offset + 24, 2);
        }
        
        /**
         * for generation purposes
         */
        protected void writeToStream(OutputStream output)
        	throws IOException
        {
            // Builds the row in the same layout the parsing constructor reads, so an entry that is
            // parsed and then written keeps every field it decoded.
            byte[] data = new byte[26];
            
            Arrays.fill(data, 0, 2, (byte) 0x00);
    		AFPBinaryUtils.convert(mCharRotation.value(), data, 2, 2);
    		AFPBinaryUtils.convert(mMaxBaselineOffset, data, 4, 2);
    		AFPBinaryUtils.convert(mMaxCharIncrement, data, 6, 2);
    		AFPBinaryUtils.convert(mSpaceCharIncrement, data, 8, 2);
    		AFPBinaryUtils.convert(mMaxBaselineExtend, data, 10, 2);
    		data[12] = mControlFlags.getData(); // TODO check
    		data[13] = (byte) 0x00;
    		AFPBinaryUtils.convert(mEmSpaceIncrement, data, 14, 2);
            Arrays.fill(data, 16, 18, (byte) 0x00);
    		AFPBinaryUtils.convert(mFigureSpaceIncrement, data, 18, 2);
    		AFPBinaryUtils.convert(mNominalCharIncrement, data, 20, 2);
    		AFPBinaryUtils.convert(mDefaultBaselineIncrement, data, 22, 2);
    		AFPBinaryUtils.convert(mMinASpace, data, 24, 2);

            output.write(data);
        }

		public Rotation getCharRotation()
		{
			return mCharRotation;
		}

		public ControlFlags getControlFlags()
		{
			return mControlFlags;
		}

		public int getMaxBaselineOffset()
		{
			return mMaxBaselineOffset;
		}

		public int getMaxCharIncrement()
		{
			return mMaxCharIncrement;
		}

		public int getSpaceCharIncrement()
		{
			return mSpaceCharIncrement;
		}

		public int getMaxBaselineExtend()
		{
			return mMaxBaselineExtend;
		}

		public int getEmSpaceIncrement()
		{
			return mEmSpaceIncrement;
		}

		public int getFigureSpaceIncrement()
		{
			return mFigureSpaceIncrement;
		}

		public int getNominalCharIncrement()
		{
			return mNominalCharIncrement;
		}

		public int getDefaultBaselineIncrement()
		{
			return mDefaultBaselineIncrement;
		}

		public int getMinASpace()
		{
			return mMinASpace;
		}

		public void setCharRotation(Rotation charRotation)
		{
			mCharRotation = charRotation;
		}

		public void setControlFlags(ControlFlags controlFlags)
		{
			mControlFlags = (controlFlags == null) ? new ControlFlags((byte) 0) : controlFlags;
		}

		public void setMaxBaselineOffset(int maxBaselineOffset)
		{
			mMaxBaselineOffset = maxBaselineOffset;
		}

		public void setMaxCharIncrement(int maxCharIncrement)
		{
			mMaxCharIncrement = maxCharIncrement;
		}

		public void setSpaceCharIncrement(int spaceCharIncrement)
		{
			mSpaceCharIncrement = spaceCharIncrement;
		}

		public void setMaxBaselineExtend(int maxBaselineExtend)
		{
			mMaxBaselineExtend = maxBaselineExtend;
		}

		public void setEmSpaceIncrement(int emSpaceIncrement)
		{
			mEmSpaceIncrement = emSpaceIncrement;
		}

		public void setFigureSpaceIncrement(int figureSpaceIncrement)
		{
			mFigureSpaceIncrement = figureSpaceIncrement;
		}

		public void setNominalCharIncrement(int nominalCharIncrement)
		{
			mNominalCharIncrement = nominalCharIncrement;
		}

		public void setDefaultBaselineIncrement(int defaultBaselineIncrement)
		{
			mDefaultBaselineIncrement = defaultBaselineIncrement;
		}

		public void setMinASpace(int minASpace)
		{
			mMinASpace = minASpace;
		}
		
		/**
		 * The update methods only raise a maximum (or, for the minimum A-space, only lower it).
		 * They can be called once per glyph in any order, and the result depends only on the set
		 * of values given.
		 */
		public void updateMaxBaselineOffset(int baselineOffset)
		{
			if (baselineOffset > mMaxBaselineOffset)
			{
				mMaxBaselineOffset = baselineOffset;
			}
		}
		
		public void updateMaxCharIncrement(int charIncr)
		{
			if (charIncr > mMaxCharIncrement)
			{
				mMaxCharIncrement = charIncr;
			}
		}
		
		/**
		 * Ascender and descender maxima are kept apart, so the extent can combine them from
		 * different glyphs. For example, ascender 700 with descender 0, then ascender 500 with
		 * descender 200, gives 700 + 200 = 900.
		 */
		public void updateMaxBaselineExtend(int ascender, int descender)
		{
			if (ascender > mMaxAscender)
			{
				mMaxAscender = ascender;
			}
			if (descender > mMaxDescender)
			{
				mMaxDescender = descender;
			}
			
			int baselineExtend = mMaxAscender + mMaxDescender;
			if (baselineExtend > mMaxBaselineExtend)
			{
				mMaxBaselineExtend = baselineExtend;
			}
		}
		
		/**
		 * The entry starts at 0, so only a negative A-space lowers it; with only non-negative
		 * values the minimum stays 0.
		 */
		public void updateMinASpace(int aSpace)
		{
			if (aSpace < mMinASpace)
			{
				mMinASpace = aSpace;
			}
		}
		
		// TODO efficient way to handle this? (can slow down whole process a lot?)
		public void updateSpaceCharIncrement(char charValue, int increment)
		{
			// Only the plain space character counts; its increment is copied into both the space
			// and the figure-space fields, and a later call for a space overwrites both.
			if (charValue == ' ')
			{
				// XXX assuming that the width of a whitespace the NSP is the same than normal the space width
				mSpaceCharIncrement = increment;
				mFigureSpaceIncrement = increment;
			}
		}
	}
	
	/**
	 * Maps each rotation to its entry, so there is at most one entry per rotation. Its size drives
	 * the length written in the header.
	 */
	protected Map<Rotation, OrientationEntry> mEntries = null;
	
	// some assumed values TODO
	private static final int VALUE_ROTATION_NONE = 0x0000;
	private static final int VALUE_ROTATION_CLOCKWISE_90 = 0x2D00;
	private static final int VALUE_ROTATION_CLOCKWISE_180 = 0x5A00;
	private static final int VALUE_ROTATION_CLOCKWISE_270 = 0x8700;
	
	// TODO change interface for this class
	public FontOrientation(FontOptions options)
	{
		// With default options this list holds only NONE, giving a single entry.
		List<Rotation> rotations = options.getRotations();
		OrientationEntry entry = null;
		mEntries = new HashMap<Rotation, FontOrientation.OrientationEntry>(rotations.size());
		for (Rotation rotation : rotations)
		{
			entry = new OrientationEntry(rotation);
			mEntries.put(rotation, entry);
		}
	}
	
	public FontOrientation(byte[] data)
		throws UnsupportedEncodingException
	{
		// TODO check assumption of data size
        mEntries = new HashMap<Rotation, FontOrientation.OrientationEntry>(4);
        
        // Keys are taken from the rotation field inside each entry.
		int position = SF_HEADER_LENGTH;
		
		// Reads rows in 26-byte steps; if the bytes left over after the header are not a multiple
		// of 26, the last OrientationEntry constructor throws. A repeated rotation replaces the
		// entry parsed before it.
		while (position < data.length)
		{
			OrientationEntry entry = new OrientationEntry(data, position);
			position += 26;
			
		    mEntries.put(entry.getCharRotation(), entry);
		}
	}

    /**
     * Sorted by the value of the rotation.
     */
    public static Iterator<Rotation> getAllRotations()
    {
        // Arrays.asList wraps a fresh array from values(), so sorting it in place leaves the enum
        // untouched and yields NONE, CLOCKWISE_90, CLOCKWISE_180, CLOCKWISE_270.
        List<Rotation> list = Arrays.asList(Rotation.values());
        Collections.sort(list, ROTATION_COMPARATOR);
        return list.iterator(); // TODO check; (the rotation of type NONE is not output; areas without character have two orientations more ...)
    }
	
	/**
     * Writes this object to the given output stream.
     * 
     * @param output the outputstream to write to
     * @throws IOException thrown if there's an error writing to the OutputStream
     */
    @Override
    public void writeToStream(OutputStream output) throws IOException
    {
    	byte[] data = new byte[SF_HEADER_LENGTH];
    	
    	copySF(data, (byte) 0xAE, (byte) 0x89);
    	
    	int entriesLength = getEntriesLength();
        
    	// The header must carry the final length before it is written, so the entry size is
    	// computed from the map size first. With two entries the stored value is SF_HEADER_LENGTH
    	// + 52 - 1.
    	updateSFLength(data, data.length + entriesLength - 1);
    	
    	output.write(data);
    	
    	// The map is keyed by Rotation, so walking all four rotations visits each entry once and
    	// writes exactly as many bytes as getEntriesLength counted.
    	if (mEntries != null)
		{
    		Iterator<Rotation> rotations = getAllRotations();
    		while (rotations.hasNext())
    		{
    			OrientationEntry entry = mEntries.get(rotations.next()); // TODO consistent sorted values / sort rotations properly
    			// Rotations without an entry are skipped, so every entry is written in ascending
    			// order.
    			if (entry == null) continue; // TODO improve
				entry.writeToStream(output);
			}
		}
    }
	
	/**
	 * @return length of the entries (i.e. the size of the FNO record without the size of the SF field)
	 */
	protected int getEntriesLength()
	{
		// Each entry is written as a fixed 26-byte row, so the length is simply count × 26; for
		// example, three rotations give 78.
		return (mEntries == null) ? 0 : mEntries.size() * 26;
	}

	/**
	 * Returns null for a rotation that was not requested or parsed, so callers must check before
	 * updating metrics.
	 */
	protected OrientationEntry getOrientationEntry(Rotation rotation)
	{
		return mEntries.get(rotation);
	}
}
