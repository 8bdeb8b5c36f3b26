/*
 * Defines the shared base for pattern objects written as structured fields, plus three enums that
 * turn the raw codes for pattern technology, resolution unit and pattern alignment into typed
 * values and back. Each enum's getInstance switches on the private constants near the end of the
 * class and throws FontRuntimeException for any other code. Subclasses supply getPatternsSize and
 * the writing. freeze and unfreeze do nothing here, so a subclass such as the PFB one can build
 * its bytes in freeze before it is sized or written and drop them in unfreeze. The data size limit
 * is a per-instance cap that the writers use to split pattern data over several fields.
 */
package org.apache.fop.afp.fonts.tools;

import java.io.IOException;

import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

abstract public class FontPatterns extends AbstractAFPObject
{
    /**
     * Pairs each technology code with a readable description; value() returns the same code that
     * getInstance accepts, so code and constant round-trip.
     */
    public enum Technology
    {
        MATRIX(VALUE_TECHNOLOGY_MATRIX,
               "Laser Matrix N-bit Wide"),
        CID_KEYED(VALUE_TECHNOLOGY_CID_KEYED,
                  "CID Keyed font (Type 0)"),
        PFB(VALUE_TECHNOLOGY_PFB,
            "PFB (Type 1)");

        private byte mValue = 0;
        private String mDescription = null;
        private Technology(byte value, String description)
        {
            mValue = value;
            mDescription = description;
        }

        public byte value()
        {
            return mValue;
        }
        public static Technology getInstance(byte value)
        {
            switch (value)
            {
                case VALUE_TECHNOLOGY_MATRIX       : return MATRIX;
                case VALUE_TECHNOLOGY_CID_KEYED    : return CID_KEYED;
                case VALUE_TECHNOLOGY_PFB          : return PFB;
                // Integer.toHexString widens the byte with its sign, so a code such as (byte)0x80
                // appears as ffffff80 in the message.
                default                            : throw new FontRuntimeException(Integer.toHexString(value) +
                                                                                   " is not a valid pattern technology.");
            }
        }

        public String getDescription()
        {
            return mDescription;
        }
    }


    /**
     * Only PPI_240 and PPI_300 carry a number; NONE and RELATIVE have a null resolution, so
     * callers of getResolution must check for null before unboxing.
     */
    public enum ResolutionUnit
    {
        NONE(VALUE_RESOLUTION_NONE),
        PPI_240(VALUE_RESOLUTION_240_PPI, 240.0d),
        PPI_300(VALUE_RESOLUTION_300_PPI, 300.0d),
        RELATIVE(VALUE_RESOLUTION_RELATIVE);

        private Double mResolution = null;
        private int mValue = VALUE_RESOLUTION_NONE;
        /**
         * Used by NONE and RELATIVE, which leaves their resolution null.
         */
        ResolutionUnit(int value)
        {
            this(value, (Double)null);
        }
        ResolutionUnit(int value, double resolution)
        {
            this(value, new Double(resolution));
        }

        ResolutionUnit(int value, Double resolution)
        {
            mValue = value;
            mResolution = resolution;
        }

        public int value()
        {
            return mValue;
        }
        public Double getResolution()
        {
            return mResolution;
        }

        public static ResolutionUnit getInstance(int value)
        {
            switch (value)
            {
                case VALUE_RESOLUTION_NONE      : return NONE;
                case VALUE_RESOLUTION_240_PPI   : return PPI_240;
                case VALUE_RESOLUTION_300_PPI   : return PPI_300;
                case VALUE_RESOLUTION_RELATIVE  : return RELATIVE;
                default                         : throw new FontRuntimeException(Integer.toHexString(value) +
                                                                                 " is not a valid resolution unit.");
            }
        }
    }

    /**
     * alignmentSize is a power-of-two exponent: the block size is 1 << alignmentSize and the test
     * mask is one less, so NONE gives block 1 and mask 0, BY_4_BYTES block 4 and mask 3, and
     * BY_8_BYTES block 8 and mask 7.
     */
    public enum Alignment
    {
        NONE(VALUE_ALIGNMENT_NONE, (byte)0),
        BY_4_BYTES(VALUE_ALIGNMENT_4BYTES, (byte)2),
        BY_8_BYTES(VALUE_ALIGNMENT_8BYTES, (byte)3);

        private byte mValue = VALUE_ALIGNMENT_NONE;
        private byte mBlockSize = 0;
        private int mTestMask = 0;
        private byte mAlignmentSize = 0;
        Alignment(byte value, byte alignmentSize)
        {
            mValue = value;
            mAlignmentSize = alignmentSize;
            mBlockSize = (byte)(1 << alignmentSize);
            // A length ANDed with this mask gives its remainder modulo the block size; with NONE
            // the mask is 0, so no length ever needs padding.
            mTestMask = mBlockSize - 1;
        }

        public byte value()
        {
            return mValue;
        }

        public byte getBlockSize()
        {
            return mBlockSize;
        }

        public int getTestMask()
        {
            return mTestMask;
        }

        /**
         * @return the number of bits to shift right to align the value.
         */
        public byte getAlignmentSize()
        {
            return mAlignmentSize;
        }

        public static Alignment getInstance(byte value)
        {
            switch (value)
            {
                case VALUE_ALIGNMENT_NONE    : return NONE;
                case VALUE_ALIGNMENT_4BYTES  : return BY_4_BYTES;
                case VALUE_ALIGNMENT_8BYTES  : return BY_8_BYTES;
                default                      : throw new FontRuntimeException(Integer.toHexString(value) +
                                                                                " is not a valid alignment type.");
            }
        }
    }
    /**
     * These are compile-time constants, which lets the enum constants above use them as
     * constructor arguments and case labels even though they are declared later.
     */
    private static final int VALUE_RESOLUTION_NONE      = 0;
    private static final int VALUE_RESOLUTION_240_PPI   = 2400;
    private static final int VALUE_RESOLUTION_300_PPI   = 3000;
    private static final int VALUE_RESOLUTION_RELATIVE  = 1000;
    private static final byte VALUE_TECHNOLOGY_MATRIX   = 0x05;
    private static final byte VALUE_TECHNOLOGY_CID_KEYED= 0x1E;
    private static final byte VALUE_TECHNOLOGY_PFB      = 0x1F;
    private static final byte VALUE_ALIGNMENT_NONE      = 0;
    private static final byte VALUE_ALIGNMENT_4BYTES    = 2;
    private static final byte VALUE_ALIGNMENT_8BYTES    = 3;

    /**
     * Does nothing by default; a subclass that must build its pattern bytes before sizing or
     * writing overrides it.
     */
    public void freeze() throws IOException
    {
    }

    public abstract int getPatternsSize();

    public void unfreeze() throws IOException
    {
    }

    /** Largest data length of one structured field: 32767 less the 8 bytes after the 0x5A. */
    public static final int MAX_DATA_SIZE = 32759;

    /** The most pattern bytes written into one structured field. */
    private int mDataSizeLimit = MAX_DATA_SIZE;

    public int getDataSizeLimit()
    {
        return mDataSizeLimit;
    }

    /**
     * Lowering it makes the writers spread the same patterns over more structured fields;
     * MAX_DATA_SIZE is the default.
     */
    public void setDataSizeLimit(int dataSizeLimit)
    {
        mDataSizeLimit = dataSizeLimit;
    }
}
