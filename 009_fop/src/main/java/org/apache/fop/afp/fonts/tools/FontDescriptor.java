package org.apache.fop.afp.fonts.tools;

import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import java.awt.Font;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.afp.util.StringUtils;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

/**
 * Font descriptor structured field implementation.
 */
public class FontDescriptor extends AbstractAFPObject {
    /** GID for no character in charset. */
    private static final int GID_NONE = 0;

    /**
     * Written into a 32-byte field, padded with spaces to 32 characters before Cp500 encoding.
     */
    protected String mDescription = null;

    /** Font-measure weight. */
    protected AFPFont.Weight mWeightClass = AFPFont.Weight.MEDIUM;

    /** Font-measure width. */
    protected AFPFont.Width mWidthClass = AFPFont.Width.MEDIUM;

    /** Font maximum height in 1/10th of points. */
    protected int mHeightMax = 0;

    /** Font nominal height in 1/10th of points. */
    protected int mHeightNominal = 0;

    /** Font minimum height in 1/10th of points. */
    protected int mHeightMin = 0;

    /** Font maximum width in 1/20th of points. */
    protected int mWidthMax = 0;

    /** Font nominal width in 1/20th of points. */
    protected int mWidthNominal = 0;

    /** Font minimum width in 1/20th of points. */
    protected int mWidthMin = 0;

    /** ISO typeface class. */
    protected byte[] mISOTypefaceClass = { 0, 0, 0 };

    /**
     * Font design type and encoding bits.
     */
    protected AFPFont.DesignFlags mDesignFlags = null;

    /** Character set ID required for Graphic Character mode. */
    protected int mCharacterSetID = 0;

    /** Font type face ID required for Graphic Character mode. */
    protected int mFontTypeFaceID = GID_NONE;

    /**
     * Main constructor.
     * 
     * @param font
     *            Java font to be used for descriptor creation.
     * @param options
     *            font generation options.
     */
    public FontDescriptor(Font font, FontOptions options) {
        mDescription = font.getFontName();
        mWeightClass = font.isBold() ? AFPFont.Weight.BOLD
                : AFPFont.Weight.MEDIUM; // TODO discover weight
        mWidthClass = AFPFont.Width.MEDIUM; // TODO discover width
        // Nominal height is stored in tenths of a point, and only for MATRIX technology. For
        // example, size 10.5 gives 105. Every other technology leaves 0.
        mHeightNominal = (options.getTechnology() == FontPatterns.Technology.MATRIX)
                ? Math.round(options.getSize() * 10) : 0; // 1/10 of Point
        mHeightMax = mHeightNominal; // TODO discover height
        mHeightMin = mHeightNominal; // TODO discover height
        mDesignFlags = new AFPFont.DesignFlags(0);
    }

    /**
     * Binary data constructor.
     * 
     * @param data
     *            CPD record.
     * @throws UnsupportedEncodingException
     *             Can't decode description string.
     */
    public FontDescriptor(byte[] data) throws UnsupportedEncodingException {
        // The last field, mFontTypeFaceID, ends at offset 89 (87 + 2), so any shorter record
        // cannot be read.
        if (data.length < 89)
            throw new FontRuntimeException("Given CPD record is too short.");
        // The first 9 bytes hold the structured field header, and the description occupies bytes 9
        // to 40 in code page 500.
        mDescription = new String(data, 9, 32, "Cp500");
        mWeightClass = AFPFont.Weight.getInstance(data[41]);
        mWidthClass = AFPFont.Width.getInstance(data[42]);
        mHeightMax = AFPBinaryUtils.convertFromBinary(data, 43, 2);
        mHeightNominal = AFPBinaryUtils.convertFromBinary(data, 45, 2);
        mHeightMin = AFPBinaryUtils.convertFromBinary(data, 47, 2);
        mWidthMax = AFPBinaryUtils.convertFromBinary(data, 49, 2);
        mWidthNominal = AFPBinaryUtils.convertFromBinary(data, 51, 2);
        mWidthMin = AFPBinaryUtils.convertFromBinary(data, 53, 2);
        mISOTypefaceClass = new byte[] { data[55], data[56], data[57] };
        // remaining ISO classes and reserved bytes - ignored
        mDesignFlags = new AFPFont.DesignFlags(AFPBinaryUtils.convertFromBinary(data, 73, 2));
        // 10 bytes reserved - ignored
        mCharacterSetID = AFPBinaryUtils.convertFromBinary(data, 85, 2);
        mFontTypeFaceID = AFPBinaryUtils.convertFromBinary(data, 87, 2);
    }

    /** {@inheritDoc} */
    @Override
    public void writeToStream(OutputStream output) throws IOException {
        // Uses the same 89-byte layout and offsets as the binary constructor, so a written record
        // can be parsed back.
        byte[] data = new byte[89];
        // Fills the structured field header before offset 9, where the description starts.
        copySF(data, Type.DESCRIPTOR, (byte) -119);
        updateSFLength(data);
        byte[] describ = StringUtils.rpad(mDescription, ' ', 32).getBytes("Cp500");
        System.arraycopy(describ, 0, data, 9, describ.length);
        data[41] = mWeightClass.value();
        data[42] = mWidthClass.value();
        AFPBinaryUtils.convert(mHeightMax, data, 43, 2);
        AFPBinaryUtils.convert(mHeightNominal, data, 45, 2);
        AFPBinaryUtils.convert(mHeightMin, data, 47, 2);
        AFPBinaryUtils.convert(mWidthMax, data, 49, 2);
        AFPBinaryUtils.convert(mWidthNominal, data, 51, 2);
        AFPBinaryUtils.convert(mWidthMin, data, 53, 2);
        System.arraycopy(mISOTypefaceClass, 0, data, 55,
                mISOTypefaceClass.length);
        // remaining ISO classes and reserved bytes = 0
        Arrays.fill(data, 58, 73, (byte) 0);
        AFPBinaryUtils.convert(mDesignFlags.getData(), data, 73, 2);
        // 10 bytes reserved = 0
        Arrays.fill(data, 75, 85, (byte) 0);
        AFPBinaryUtils.convert(mCharacterSetID, data, 85, 2);
        AFPBinaryUtils.convert(mFontTypeFaceID, data, 87, 2);
        output.write(data);
    }

    public String getDescription() {
        return mDescription;
    }

}
