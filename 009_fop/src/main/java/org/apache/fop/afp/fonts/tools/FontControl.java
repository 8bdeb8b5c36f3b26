package org.apache.fop.afp.fonts.tools;

import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.apache.fop.afp.modca.AbstractTripletStructuredObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

/**
 * AFP resources Font Control.
 * <p>
 * This class implements the Font Control (FNC) structured field.
 * </p>
 */
public class FontControl extends AbstractTripletStructuredObject {

    /**
     * Create a new font control.
     *
     * @param fontControl the data containing the font control
     * @throws UnsupportedEncodingException if an encoding exception occurs.
     */
    public FontControl(byte[] fontControl) throws UnsupportedEncodingException {
        // Mandatory fields run up to offset 30, so at least 31 bytes are needed.
        if (fontControl.length < 31) {
            throw new FontRuntimeException("Given FNC record is too short.");
        }
        this.mPatternTechnology = FontPatterns.Technology.getInstance(fontControl[10]);
        this.mUsageFlags = new AFPFont.UsageFlags(fontControl[12]);
        this.mUnitBaseX = AFPFont.MetricsUnitType.getInstance(fontControl[13]);
        this.mUnitBaseY = AFPFont.MetricsUnitType.getInstance(fontControl[14]);
        this.mUnitX = FontPatterns.ResolutionUnit.getInstance(AFPBinaryUtils.convertFromBinary(fontControl, 15, 2));
        this.mUnitY = FontPatterns.ResolutionUnit.getInstance(AFPBinaryUtils.convertFromBinary(fontControl, 17, 2));
        this.mMaxCharBoxWidth = AFPBinaryUtils.convertFromBinary(fontControl, 19, 2);
        this.mMaxCharBoxHeight = AFPBinaryUtils.convertFromBinary(fontControl, 21, 2);
        // FNO and FNP entry lengths (offsets 23 and 29) are not read and keep their field
        // defaults.
        this.mFNIEntryLength = fontControl[24];
        this.mPatternAlignment = FontPatterns.Alignment.getInstance(fontControl[25]);
        this.mPatternDataLength = AFPBinaryUtils.convertFromBinary(fontControl, 26, 3);
        this.mFNMEntryLength = fontControl[30];

        // Optional tail fields are read in steps. 37 or more bytes gives shape resolution at
        // 33-36. 41 or more adds outline length at 37-40. 51 or more adds FNN entry length, FNN
        // length and count at 44-50. Bytes 31-32 and 41-43 are skipped.
        if (fontControl.length >= 37) {
            this.mShapeResolutionX = FontPatterns.ResolutionUnit.getInstance(
                    AFPBinaryUtils.convertFromBinary(fontControl, 33, 2));
            this.mShapeResolutionY = FontPatterns.ResolutionUnit.getInstance(
                    AFPBinaryUtils.convertFromBinary(fontControl, 35, 2));
            if (fontControl.length >= 41) {
                this.mOutlineDataLength = AFPBinaryUtils.convertFromBinary(fontControl, 37, 4);
                if (fontControl.length >= 51) {
                    this.mFNNEntryLength = fontControl[44];
                    this.mFNNDataLength = AFPBinaryUtils.convertFromBinary(fontControl, 45, 4);
                    this.mFNNNamesCount = AFPBinaryUtils.convertFromBinary(fontControl, 49, 2);
                }
            }
        }
    }

    /**
     * Construction of the font control object
     *
     * @param fontOptions the options for the font
     */
    public FontControl(FontOptions fontOptions) {
        this.mPatternTechnology = fontOptions.getTechnology();
        this.mUnitBaseX = fontOptions.getMetricsType();
        this.mUnitBaseY = fontOptions.getMetricsType();
        // A fixed metrics base uses the configured resolution; anything else is written as
        // relative units.
        this.mUnitX = (mUnitBaseX == AFPFont.MetricsUnitType.FIXED ? fontOptions.getResolution()
                : FontPatterns.ResolutionUnit.RELATIVE);
        this.mUnitY = (mUnitBaseY == AFPFont.MetricsUnitType.FIXED ? fontOptions.getResolution()
                : FontPatterns.ResolutionUnit.RELATIVE);
        this.mMaxCharBoxWidth = 0;
        this.mMaxCharBoxHeight = 0;
        this.mFNOEntryLength = 26; //Min. 26 - used if there are no extras for the font
        this.mFNIEntryLength = 28;
        this.mPatternAlignment = fontOptions.getAlignment();
        this.mPatternDataLength = 0;
        this.mFNPEntryLength = 22; //Min. 22 - used if there are no extras for the font
        // Only matrix fonts have FNM entries (8 bytes); other technologies use 0.
        this.mFNMEntryLength = (byte) (mPatternTechnology == FontPatterns.Technology.MATRIX ? 8 : 0);
        this.mShapeResolutionX = fontOptions.getResolution();
        this.mShapeResolutionY = fontOptions.getResolution();
        this.mOutlineDataLength = 0;
        this.mFNNEntryLength = (byte) 12;
        this.mFNNDataLength = 0;
        this.mFNNNamesCount = 0;
    }

    /**
     * @param boxHeight the new box height
     * @param boxWidth the new box width
     */
    public void updateBoxSize(int boxHeight, int boxWidth) {
        // Only ever grows, so the box keeps the largest size seen across calls.
        if (boxHeight > this.mMaxCharBoxHeight) {
            this.mMaxCharBoxHeight = boxHeight;
        }
        if (boxWidth > this.mMaxCharBoxWidth) {
            this.mMaxCharBoxWidth = boxWidth;
        }
    }

    /** @param outlineDataLength outlineDataLength */
    public void updateDataSize(int outlineDataLength) {
        // The length goes to the pattern field for matrix fonts and to the outline field
        // otherwise, and the other field is zeroed.
        if (mPatternTechnology == FontPatterns.Technology.MATRIX) {
            this.mPatternDataLength = outlineDataLength;
            this.mOutlineDataLength = 0;
        } else {
            this.mPatternDataLength = 0;
            this.mOutlineDataLength = outlineDataLength;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void writeToStream(OutputStream os) throws IOException {
        // Sized for every optional field. Only byteCount + 1 bytes are actually written.
        byte[] data = new byte[55];
        copySF(data, Type.CONTROL, (byte) -119);

        data[9] = 1; // always the same

        // Pattern technology
        data[10] = mPatternTechnology.value();

        // reserved - always zero
        data[11] = 0;

        // Font usage flags
        data[12] = this.mUsageFlags.getData();

        // Base for Coordinate system
        data[13] = mUnitBaseX.value();
        data[14] = mUnitBaseY.value();

        // Unit per unit base for width
        AFPBinaryUtils.convert(mUnitX.value(), data, 15, 2);

        // Unit per unit base for height
        AFPBinaryUtils.convert(mUnitY.value(), data, 17, 2);

        // Maximum Horizontal-Extension of character box
        AFPBinaryUtils.convert(this.mMaxCharBoxWidth, data, 19, 2);

        // Maximum Vertical-Extension of character box
        AFPBinaryUtils.convert(this.mMaxCharBoxHeight, data, 21, 2);

        data[23] = mFNOEntryLength;
        data[24] = mFNIEntryLength;

        data[25] = mPatternAlignment.value();

        // Font pattern table length
        AFPBinaryUtils.convert(mPatternDataLength, data, 26, 3);

        data[29] = mFNPEntryLength;
        data[30] = mFNMEntryLength;

        // byteCount is the offset of the last byte written; the length field equals that offset.
        // The mandatory part is offsets 0-30. With every optional part present: 30 + 6 + 4 + 10 =
        // 50, so 51 bytes are written.
        int byteCount = 30;

        // Both resolutions must be set. A record parsed from fewer than 37 bytes leaves them null,
        // so output stops at 31 bytes.
        if (mShapeResolutionX != null && mShapeResolutionY != null) {
            data[31] = 0x00; // reserved (zero)
            data[32] = 0x00; // reserved (zero)

            AFPBinaryUtils.convert(this.mShapeResolutionX.value(), data, 33, 2);
            AFPBinaryUtils.convert(this.mShapeResolutionY.value(), data, 35, 2);

            byteCount += 6;

            // The outline length is written only when positive, so matrix fonts (outline 0) never
            // write the FNN fields either.
            if (this.mOutlineDataLength > 0) {
                AFPBinaryUtils.convert(this.mOutlineDataLength, data, 37, 4);

                byteCount += 4;

                if (this.mFNNDataLength != null && this.mFNNNamesCount != null) {
                    Arrays.fill(data, 41, 44, (byte) 0);
                    data[44] = mFNNEntryLength;

                    AFPBinaryUtils.convert((int) this.mFNNDataLength, data, 45, 4);
                    AFPBinaryUtils.convert((int) this.mFNNNamesCount, data, 49, 2);

                    byteCount += 10;
                }
            }
        }

        // Triplets are written separately but are counted in this length.
        updateSFLength(data, byteCount + getTripletDataLength());

        // write out header, without the tripets - triplets written later
        os.write(data, 0, byteCount + 1);
    }

    /**
     * Returns pattern alignment
     * @return pattern alignment
     */
    public FontPatterns.Alignment getPatternAlignment() {
        return mPatternAlignment;
    }

    /**
     * Technology to be used in the font (FCM): Vector, Matrix or any.
     *
     * @return the technology
     */
    public FontPatterns.Technology getTechnology() {
        return mPatternTechnology;
    }

    /** Technology pattern */
    protected FontPatterns.Technology mPatternTechnology = null;

    /** Flags field */
    protected AFPFont.UsageFlags mUsageFlags = new AFPFont.UsageFlags((byte)0x00);

    protected AFPFont.MetricsUnitType mUnitBaseX = null;

    protected AFPFont.MetricsUnitType mUnitBaseY = null;

    protected FontPatterns.ResolutionUnit mUnitX = null;

    protected FontPatterns.ResolutionUnit mUnitY = null;

    /** Maximum Width of character pattern */
    protected int mMaxCharBoxWidth = 0;

    /** Maximum Height of character pattern */
    protected int mMaxCharBoxHeight = 0;

    /**
     * Field defaults differ from the FontOptions constructor, for example FNI 10 here versus 28
     * there. A parsed record keeps these defaults for fields it does not read.
     */
    protected byte mFNOEntryLength = (byte) 26; //Min. 26 - used if no extras for font

    protected byte mFNIEntryLength = (byte) 10;

    /** Pattern position - defines how the values in the FNP structured field are used
     * to position the character pattern to the origin of the character box when the font
     * is processed.
     * Left Baseline (LB)
     * Left Ascender (LA)
     * Center Baseline (CB)
     * Center Ascender (CA)
     */
    protected FontPatterns.Alignment mPatternAlignment = null;

    /** Length of the complete pattern section  ( GCGIDs, FNIs for each character) FNC with pattern data */
    protected int mPatternDataLength = 0;

    protected byte mFNPEntryLength = (byte) 26;

    /** Length of each entry in the FNM section. */
    protected byte mFNMEntryLength = (byte) 10;

    /**
     * Resolution used for the character shapes in vector patterns.
     * This resolution is the recommended value to be used for computation of
     * additional constants independent of resolution ( e.g.font height, width) for
     * use by the engraving device. Note: If the FNM contains EF export parameters,
     * the resolution value(s) must correspond to the resolution used to compute these
     * parameters.This resolution value will likely be lower than the real resolution
     * the technology is able to build. The exact resolution is to be stored in technology
     * specific structured field like IOC/IXC or OCD SFs.
     */
    protected FontPatterns.ResolutionUnit mShapeResolutionX = null;

    protected FontPatterns.ResolutionUnit mShapeResolutionY = null;

    /** Length of the complete FNO section */
    protected int mOutlineDataLength = 0;

    /** Length of each entry in the FNN section. */
    protected Byte mFNNEntryLength = null;

    /** Length of the complete FNN section. */
    protected Integer mFNNDataLength = null;

    /** Number of names in the FNN section. */
    protected Integer mFNNNamesCount = null;
}
