package org.apache.fop.afp.fonts.tools;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

/**
 * Object Containing the Position information for Presentation Text data. This
 * data asserts a model for typographic characters constructed in font resources
 * to establish a device independent appearance of the characters. The character
 * model assumes that the layout of the typographic information is composed on
 * three baselines.
 */
public class FontPosition extends AbstractAFPObject
{

    /** Entries with position data lengths of all orientations per font */
    protected Map<FontOrientation.Rotation, PositionEntry> mEntries = null;

    /**
     * Creates one entry per requested rotation, with all values starting at 0.
     */
    public FontPosition(FontOptions fontOptions)
    {
        List<FontOrientation.Rotation> rotations = fontOptions.getRotations();
        PositionEntry entry = null;
        mEntries = new HashMap<FontOrientation.Rotation, PositionEntry>(rotations.size());
        for (FontOrientation.Rotation rotation : rotations)
        {
            entry = new PositionEntry();
            mEntries.put(rotation, entry);
        }
    }

    /**
     * Parses the data after the structured field header as consecutive 22-byte records, assigned
     * to rotations in getAllRotations order. A trailing partial record throws
     * FontRuntimeException. More records than rotations make rotations.next() throw
     * NoSuchElementException.
     */
    public FontPosition(byte[] fnpData) throws UnsupportedEncodingException
    {
        PositionEntry entry = null;
        int offset = SF_HEADER_LENGTH;
        mEntries = new HashMap<FontOrientation.Rotation, PositionEntry>(4);
        Iterator<FontOrientation.Rotation> rotations = FontOrientation.getAllRotations();
        while (offset < fnpData.length)
        {
            entry = new PositionEntry(fnpData, offset);
            offset += 22;
            mEntries.put(rotations.next(), entry);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToStream(OutputStream os) throws IOException
    {
        byte[] data = new byte[SF_HEADER_LENGTH];
        // structured field identifier of the font position (FNP) record
        copySF(data, Type.POSITION, (byte)0x89);

        int length = getEntriesLength();
        // The length field is the header plus all entries minus one. For example, two entries give
        // SF_HEADER_LENGTH + 43.
        updateSFLength(data, data.length + length - 1);
        os.write(data);
        if (mEntries != null)
        {
            // Entries are written in getAllRotations order, and rotations without an entry are
            // skipped.
            Iterator<FontOrientation.Rotation> rotations =
                    FontOrientation.getAllRotations();
            while (rotations.hasNext())
            {
                PositionEntry entry = mEntries.get(rotations.next());
                if (entry == null)
                {
                    continue;
                }
                else
                    entry.writeToStream(os);
            }
        }
    }

    protected int getEntriesLength()
    {
        // Each entry occupies 22 bytes.
        return mEntries == null ? 0 : (mEntries.size() * 22);
    }

    protected PositionEntry getPositionEntry(FontOrientation.Rotation rotation)
    {
        // Returns null for a rotation without an entry.
        return mEntries.get(rotation);
    }

    /**
     * Position data for a given font orientation.
     */
    public static class PositionEntry
    {

        /**
         * The height relative to the character baseline of typical lower case
         * characters for that font in the x-direction. The typical value for
         * this field is 300 for the Language Supplier's Alphabet lower case
         * characters (a-z).
         */
        protected int mLowerCaseHeight = 0;

        /**
         * The height relative to the character baseline of typical upper case
         * characters for that font in the x-direction. The typical value for
         * this field is 500 (unitless).
         */
        protected int mCapitalMHeight = 0;

        /**
         * The maximum height relative to the character baseline of typical
         * ascender characters (such as d, j, k and so on) for that font in the
         * x-direction
         */
        protected int mMaxAscenderHeight = 0;

        /**
         * The maximum depth relative to the character baseline of any character
         * in the specified coded font character set for that font in the
         * x-direction
         */
        protected int mMaxDescenderDepth = 0;

        /**
         * The length to use when generating objects that will be positioned
         * left-to-right on baseline 2
         */
        protected float mUnderscoreWidth = 0;

        /**
         * The distance from the horizontal escapement of the underscore
         * command. Example: The UndScrPosition value specifying the shift of
         * the character escapement on the horizontal line necessary to avoid
         * descenders of the current font
         */
        protected int mUnderscorePosition = 0;

        /**
         * Creates an entry with all values unset.
         */
        public PositionEntry()
        {
        }

        /**
         * Constructor for the PositionEntry.
         *
         * @param lowerCaseHeight
         *            The height relative to the character baseline of typical
         *            lower case characters for that font in the x-direction.
         *            The typical value for this field is 300 for the Language
         *            Supplier's Alphabet lower case characters (a-z).
         * @param capitalMHeight
         *            The height relative to the character baseline of typical
         *            upper case characters for that font in the x-direction.
         *            The typical value for this field is 500 (unitless).
         * @param maxAscenderHeight
         *            The maximum height relative to the character baseline of
         *            typical ascender characters (such as d, j, k and so on)
         *            for that font in the x-direction
         * @param maxDescenderDepth
         *            The maximum depth relative to the character baseline of
         *            any character in the specified coded font character set
         *            for that font in the x-direction
         * @param underscoreWidth
         *            The length to use when generating objects that will be
         *            positioned left-to-right on baseline 2
         * @param underscorePosition
         *            The distance from the horizontal escapement of the
         *            underscore command. Example: The UndScrPosition value
         *            specifying the shift of the character escapement on the
         *            horizontal line necessary to avoid descenders of the
         *            current font
         */
        public PositionEntry(int lowerCaseHeight, int capitalMHeight, int maxAscenderHeight,
                int maxDescenderDepth, float underscoreWidth, int underscorePosition)
        {
            mLowerCaseHeight = lowerCaseHeight;
            mCapitalMHeight = capitalMHeight;
            mMaxAscenderHeight = maxAscenderHeight;
            mMaxDescenderDepth = maxDescenderDepth;
            mUnderscoreWidth = underscoreWidth;
            mUnderscorePosition = underscorePosition;
        }

        protected PositionEntry(byte[] data, int offset) throws UnsupportedEncodingException
        {
            // Record layout relative to offset: lower case height at 2, capital M height at 4,
            // ascender at 6, descender at 8, underscore width at 17 and underscore position at 20,
            // each two bytes. The other bytes are not read.
            if (data.length < offset + 22)
            {
                throw new FontRuntimeException("Given FNP record is too short.");
            }

            mLowerCaseHeight = AFPBinaryUtils.convertFromBinary(data, offset + 2, 2);
            mCapitalMHeight = AFPBinaryUtils.convertFromBinary(data, offset + 4, 2);
            mMaxAscenderHeight = AFPBinaryUtils.convertFromBinary(data, offset + 6, 2);
            mMaxDescenderDepth = AFPBinaryUtils.convertFromBinary(data, offset + 8, 2);
            mUnderscoreWidth = AFPBinaryUtils.convertFromBinary(data, offset + 17, 2);
            mUnderscorePosition = AFPBinaryUtils.convertFromBinary(data, offset + 20, 2);
        }

        /**
         * Writes the data to the passed output stream.
         *
         * @param os
         *            The OutputStream to write the data to.
         * @throws IOException
         *            if writing fails
         */
        protected void writeToStream(OutputStream os) throws IOException
        {
            // Bytes 0-1, 10-16 and 19 get the fixed values shown, which the reading constructor
            // ignores. The underscore width is rounded to a whole number, so a fractional width is
            // lost on a write and read.
            byte[] data = new byte[22];
            Arrays.fill(data, 0, 2, (byte)0x00);
            AFPBinaryUtils.convert(mLowerCaseHeight, data, 2, 2);
            AFPBinaryUtils.convert(mCapitalMHeight, data, 4, 2);
            AFPBinaryUtils.convert(mMaxAscenderHeight, data, 6, 2);
            AFPBinaryUtils.convert(mMaxDescenderDepth, data, 8, 2);
            Arrays.fill(data, 10, 15, (byte)0x00);
            data[15] = (byte)0x01;
            data[16] = (byte)0x00;
            AFPBinaryUtils.convert(Math.round(mUnderscoreWidth), data, 17, 2);
            data[19] = (byte)0x00;
            AFPBinaryUtils.convert(mUnderscorePosition, data, 20, 2);
            os.write(data);
        }

        /**
         * @return the lowerCaseHeight
         */
        public int getLowerCaseHeight()
        {
            return mLowerCaseHeight;
        }

        /**
         * @return the capitalMHeight
         */
        public int getCapitalMHeight()
        {
            return mCapitalMHeight;
        }

        /**
         * @return the maxAscenderHeight
         */
        public int getMaxAscenderHeight()
        {
            return mMaxAscenderHeight;
        }

        /**
         * @return the maxDescenderDepth
         */
        public int getMaxDescenderDepth()
        {
            return mMaxDescenderDepth;
        }

        /**
         * @return the underscoreWidth
         */
        public float getUnderscoreWidth()
        {
            return mUnderscoreWidth;
        }

        /**
         * @return the underscorePosition
         */
        public int getUnderscorePosition()
        {
            return mUnderscorePosition;
        }

        /**
         * @param lowerCaseHeight
         *            the lowerCaseHeight to set
         */
        public void setLowerCaseHeight(int lowerCaseHeight)
        {
            mLowerCaseHeight = lowerCaseHeight;
        }

        /**
         * @param capitalMHeight
         *            the capitalMHeight to set
         */
        public void setCapitalMHeight(int capitalMHeight)
        {
            mCapitalMHeight = capitalMHeight;
        }

        /**
         * @param maxAscenderHeight
         *            the maxAscenderHeight to set
         */
        public void setMaxAscenderHeight(int maxAscenderHeight)
        {
            mMaxAscenderHeight = maxAscenderHeight;
        }

        /**
         * @param maxDescenderDepth
         *            the maxDescenderDepth to set
         */
        public void setMaxDescenderDepth(int maxDescenderDepth)
        {
            mMaxDescenderDepth = maxDescenderDepth;
        }

        /**
         * @param underscoreWidth
         *            the underscoreWidth to set
         */
        public void setUnderscoreWidth(float underscoreWidth)
        {
            mUnderscoreWidth = underscoreWidth;
        }

        /**
         * @param underscorePosition
         *            the underscorePosition to set
         */
        public void setUnderscorePosition(int underscorePosition)
        {
            mUnderscorePosition = underscorePosition;
        }

        public void updateLowerCaseHeight(char character, int height)
        {
            // An 'x' always overwrites. Other lower case letters only fill in while no height is
            // set (<= 0), so 'x' wins in any order.
            if (character == 'x')
            {
                mLowerCaseHeight = height;
            }
            else if (Character.isLowerCase(character) && (mLowerCaseHeight <= 0))
            {
                // some fonts do not contain 'x' so use some other lower case
                mLowerCaseHeight = height;
            }
        }

        public void updateCapitalMHeight(char character, int height)
        {
            // An 'M' always overwrites. Other upper case letters only fill in while no height is
            // set (<= 0), so 'M' wins in any order.
            if (character == 'M')
            {
                mCapitalMHeight = height;
            }
            else if (Character.isUpperCase(character) && (mCapitalMHeight <= 0))
            {
                // some fonts do not contain 'M' so use some other upper case
                mCapitalMHeight = height;
            }
        }

        public void updateMaxAscenderHeight(int height)
        {
            // Only larger values replace the stored one, so the entry keeps the maximum over all
            // calls.
            if (height > mMaxAscenderHeight)
            {
                mMaxAscenderHeight = height;
            }
        }

        public void updateMaxDescenderDepth(int height)
        {
            // The depth is compared as a positive number, so the greatest depth over all calls is
            // kept.
            if (height > mMaxDescenderDepth)
            {
                mMaxDescenderDepth = height;
            }
        }

        public void updateUnderscore(int width, int position)
        {
            // Only the first call with a positive width takes effect. Width and position are set
            // together, and a width of 0 or less is ignored.
            if ((width > 0) && (mUnderscoreWidth <= 0))
            {
                mUnderscoreWidth = width;
                mUnderscorePosition = position;
            }
        }

    }

}
