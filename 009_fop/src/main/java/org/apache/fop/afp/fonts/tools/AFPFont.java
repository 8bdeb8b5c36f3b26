package org.apache.fop.afp.fonts.tools;

import java.awt.Font;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import org.apache.fop.Version;
import org.apache.fop.afp.modca.AbstractNamedAFPObject;
import org.apache.fop.afp.modca.NoOperation;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

/**
 * Raster font resource written as an AFP structured field.
 * <p/>
 * The font holds the descriptor, control, orientation, position, index, name map and
 * patterns parts of the raster font definition. The character patterns are produced by
 * a FontPatternsRenderer chosen from the font options.
 */
public class AFPFont extends AbstractNamedAFPObject {

    /* parts of the raster font definition */
    private FontDescriptor mDescriptor = null;
    private FontControl mFontControl = null;
    private FontPatternsMap mFontPatternsMap = null;
    private FontOrientation mFontOrientation = null;
    private FontPosition mFontPosition = null;
    private Map<FontOrientation.Rotation, FontIndex> mFontIndexes = null; // one index per rotation
    private FontNameMap mFontNameMap = null;

    /* renderer for font patterns (actual bitmaps of the characters) */
    private FontPatterns mFontPatterns = null;
    private FontPatternsRenderer mFontPatternsRenderer = null;

    private static final byte WEIGHT_ULTRA_LIGHT = 0x01;
    private static final byte WEIGHT_EXTRA_LIGHT = 0x02;
    private static final byte WEIGHT_LIGHT = 0x03;
    private static final byte WEIGHT_SEMI_LIGHT = 0x04;
    private static final byte WEIGHT_MEDIUM = 0x05;
    private static final byte WEIGHT_SEMI_BOLD = 0x06;
    private static final byte WEIGHT_BOLD = 0x07;
    private static final byte WEIGHT_EXTRA_BOLD = 0x08;
    private static final byte WEIGHT_ULTRA_BOLD = 0x09;
    private static final byte WIDTH_ULTRA_CONDENSED = 0x01;
    private static final byte WIDTH_EXTRA_CONDENSED = 0x02;
    private static final byte WIDTH_CONDENSED = 0x03;
    private static final byte WIDTH_SEMI_CONDENSED = 0x04;
    private static final byte WIDTH_MEDIUM = 0x05;
    private static final byte WIDTH_SEMI_EXPANDED = 0x06;
    private static final byte WIDTH_EXPANDED = 0x07;
    private static final byte WIDTH_EXTRA_EXPANDED = 0x08;
    private static final byte WIDTH_ULTRA_EXPANDED = 0x09;
    private static final byte VALUE_METRICS_FIXED = 0x00;
    private static final byte VALUE_METRICS_RELATIVE = 0x02;

    /**
     * Enumeration of font weights.
     */
    public enum Weight {
        ULTRA_LIGHT((byte) 0x01),

        EXTRA_LIGHT((byte) 0x02),

        LIGHT((byte) 0x03),

        SEMI_LIGHT((byte) 0x04),

        MEDIUM((byte) 0x05),

        SEMI_BOLD((byte) 0x06),

        BOLD((byte) 0x07),

        EXTRA_BOLD((byte) 0x08),

        ULTRA_BOLD((byte) 0x09);

        // Actual value
        private byte mValue;

        Weight(byte value) {
            mValue = value;
        }

        public byte value() {
            return mValue;
        }

        /**
         * Only 0x01 to 0x09 are accepted; anything else throws FontRuntimeException. The message
         * sign-extends negative bytes, so (byte) 0xFF prints as ffffffff.
         */
        public static Weight getInstance(byte value) {
            switch (value){
                case (byte) 0x01: return ULTRA_LIGHT;
                case (byte) 0x02: return EXTRA_LIGHT;
                case (byte) 0x03: return LIGHT;
                case (byte) 0x04: return SEMI_LIGHT;
                case (byte) 0x05: return MEDIUM;
                case (byte) 0x06: return SEMI_BOLD;
                case (byte) 0x07: return BOLD;
                case (byte) 0x08: return EXTRA_BOLD;
                case (byte) 0x09: return ULTRA_BOLD;
            }

            throw new FontRuntimeException
                    (Integer.toHexString(value) + " is not a valid font weight value.");
        }
    }

    /**
     * Enumeration of font widths.
     */
    public enum Width {
        ULTRA_CONDENSED((byte) 0x01),

        EXTRA_CONDENSED((byte) 0x02),

        CONDENSED((byte) 0x03),

        SEMI_CONDENSED((byte) 0x04),

        MEDIUM((byte) 0x05),

        SEMI_EXPANDED((byte) 0x06),

        EXPANDED((byte) 0x07),

        EXTRA_EXPANDED((byte) 0x08),

        ULTRA_EXPANDED((byte) 0x09);

        // Actual value
        private byte mValue;

        Width(byte value) {
            mValue = value;
        }

        public byte value() {
            return mValue;
        }

        /**
         * Only 0x01 to 0x09 are accepted; anything else throws FontRuntimeException.
         */
        public static Width getInstance(byte value) {
            switch (value){
                case (byte) 0x01: return ULTRA_CONDENSED;
                case (byte) 0x02: return EXTRA_CONDENSED;
                case (byte) 0x03: return CONDENSED;
                case (byte) 0x04: return SEMI_CONDENSED;
                case (byte) 0x05: return MEDIUM;
                case (byte) 0x06: return SEMI_EXPANDED;
                case (byte) 0x07: return EXPANDED;
                case (byte) 0x08: return EXTRA_EXPANDED;
                case (byte) 0x09: return ULTRA_EXPANDED;
            }

            throw new FontRuntimeException
                    (Integer.toHexString(value) + " is not a valid font width value.");
        }
    }

    /**
     * Enumeration of the measurement unit type of font metrics.
     */
    public enum MetricsUnitType {
        FIXED((byte) 0x00),

        RELATIVE((byte) 0x02);

        // Actual value
        private byte mValue;

        MetricsUnitType(byte value) {
            mValue = value;
        }

        public byte value() {
            return mValue;
        }

        /**
         * Only 0x00 and 0x02 are valid; 0x01 and every other value throw FontRuntimeException.
         */
        public static MetricsUnitType getInstance(byte value) {
            switch (value){
                case (byte) 0x00: return FIXED;
                case (byte) 0x02: return RELATIVE;
            }

            throw new FontRuntimeException
                    (Integer.toHexString(value) + " is not a valid metrics unit type.");
        }
    }

    /**
     * Design flags, in a collected form.
     */
    public static class DesignFlags {
        // Masks for flag values
        private static final int MASK_ITALIC = 0x8000;
        private static final int MASK_UNDERSCORED = 0x4000;
        private static final int MASK_SOLID = 0x1000;
        private static final int MASK_OVERSTRUCK = 0x0800;

        // Actual flag values
        private boolean mIsItalic = false;
        private boolean mIsUnderscored = false;
        private boolean mIsSolid = false;
        private boolean mIsOverstruck = false;

        /**
         * Create an instance for given flags
         *
         * @param isItalic      Design/slant flag (italic)
         * @param isUnderscored Design/underscore flag
         * @param isSolid       Design/solid flag
         * @param isOverstruck  Design/overstruck flag
         */
        public DesignFlags(boolean isItalic,
                           boolean isUnderscored,
                           boolean isSolid,
                           boolean isOverstruck) {
            mIsItalic = isItalic;
            mIsUnderscored = isUnderscored;
            mIsSolid = isSolid;
            mIsOverstruck = isOverstruck;
        }

        /**
         * Create an instance from an input packed value
         *
         * @param flags Design flags packed into an integer number
         */
        public DesignFlags(int flags) {
            setData(flags);
        }

        // getter methods
        public boolean isItalic() { return mIsItalic; }
        public boolean isUnderscored() { return mIsUnderscored; }
        public boolean isSolid() { return mIsSolid; }
        public boolean isOverstruck() { return mIsOverstruck; }

        // setter methods
        public void setItalic(boolean value) { mIsItalic = value; }
        public void setUnderscored(boolean value) { mIsUnderscored = value; }
        public void setSolid(boolean value) { mIsSolid = value; }
        public void setOverstruck(boolean value) { mIsOverstruck = value; }

        /**
         * Get design flags value. Packed contents of this class
         *
         * @return Packed design flags integer value to store
         */
        public int getData() {
            // Example: italic and not solid gives 0x8000 | 0x1000 = 0x9000; all flags false gives
            // 0x1000.
            int result = 0;

            if (mIsItalic) result |= MASK_ITALIC;
            if (mIsUnderscored) result |= MASK_UNDERSCORED;
            if (!mIsSolid) result |= MASK_SOLID; // bit is set when not solid
            if (mIsOverstruck) result |= MASK_OVERSTRUCK;

            return result;
        }

        /**
         * Set design flags value. Splits the input packed integer into class contents
         *
         * @param flags Packed design flags integer value from storage
         */
        public void setData(int flags) {
            // Only the four masked bits are read; all other bits of flags are dropped, so a round
            // trip through getData keeps only these four. Example: 0x9000 gives italic and not
            // solid.
            mIsItalic = (flags & MASK_ITALIC) > 0;
            mIsUnderscored = (flags & MASK_UNDERSCORED) > 0;
            mIsSolid = (flags & MASK_SOLID) == 0; // solid when the bit is zero
            mIsOverstruck = (flags & MASK_OVERSTRUCK) > 0;
        }
    }

    /**
     * Usage flags, in a collected form.
     */
    public static class UsageFlags {
        // Masks for flag values
        private static final byte MASK_MICR_PRINT = (byte) 0x80;

        private static final byte MASK_EXTENSION = (byte) 0x40;

        private static final byte MASK_BASELINE_SHIFT = (byte) 0x08;

        private static final byte MASK_UNIFORM_RASTER = (byte) 0x02;

        // Actual flag values

        private boolean mIsMICRPrintEnabled = false;
        private boolean mIsExtension = false;
        private boolean mIsBaselineShiftAlternative = false;
        private boolean mIsPatternRasterUniform = false;

        public UsageFlags(boolean isMICRPrintEnabled,
                          boolean isExtension,
                          boolean isBaselineAlternative,
                          boolean isRasterUniform) {
            mIsMICRPrintEnabled = isMICRPrintEnabled;
            mIsExtension = isExtension;
            mIsBaselineShiftAlternative = isBaselineAlternative;
            mIsPatternRasterUniform = isRasterUniform;
        }

        public UsageFlags(byte flags) {
            setData(flags);
        }

        public byte getData() {
            // The compound |= narrows each int result back to byte. Example: MICR plus uniform
            // raster gives (byte) 0x82, which is -126.
            byte result = 0;

            if (mIsMICRPrintEnabled) result |= MASK_MICR_PRINT;
            if (mIsExtension) result |= MASK_EXTENSION;
            if (mIsBaselineShiftAlternative) result |= MASK_BASELINE_SHIFT;
            if (mIsPatternRasterUniform) result |= MASK_UNIFORM_RASTER;

            return result;
        }

        public void setData(byte flags) {
            // the sign bit makes the masked value negative, so test for non-zero
            mIsMICRPrintEnabled = (flags & MASK_MICR_PRINT) != 0;
            // These masks do not use the sign bit, so the masked value is never negative and > 0
            // is enough.
            mIsExtension = (flags & MASK_EXTENSION) > 0;
            mIsBaselineShiftAlternative = (flags & MASK_BASELINE_SHIFT) > 0;
            mIsPatternRasterUniform = (flags & MASK_UNIFORM_RASTER) > 0;
        }
    }

    /**
     * Main class constructor
     *
     * @param name Font name
     * @param font Font being prepared for transcoding to raster format
     * @param originalOptions Options controlling how the conversion should be done
     * @param dataCache Cache of font data
     */
    public AFPFont(String name, Font font, FontOptions originalOptions, FontDataCachesHolder.FontDataCache dataCache) {
        super(name);

        // initialize subordinated data
        FontOptions options = revisedOptions(originalOptions);
        mDescriptor = new FontDescriptor(font, options);
        mFontControl = new FontControl(options);
        mFontOrientation = new FontOrientation(options);
        mFontPosition = new FontPosition(options);

        // create all needed indexes
        mFontIndexes = new HashMap<FontOrientation.Rotation, FontIndex>();
        // One empty index is created for each rotation named in the options. getIndex can add more
        // later, and all of them are written by writeContent.
        for (FontOrientation.Rotation rotation : options.getRotations()) { // all needed rotations
            mFontIndexes.put(rotation, new FontIndex());
        }

        // The renderer is built last and receives this object, so every other part above already
        // exists when it is created. mFontPatterns is not set here; writeContent requires
        // setFontPatterns to have been called first.
        mFontPatternsRenderer = newFontPatternsRenderer(font, options, dataCache);
    }

    /*
     * Instantiate the renderer building font patterns for the technology given in the options.
     */
    private FontPatternsRenderer newFontPatternsRenderer
            (Font font, FontOptions fontOptions, FontDataCachesHolder.FontDataCache dataCache) {

        // A null options object falls back to a default FontOptions, and the technology then comes
        // from that default.
        FontOptions options = (fontOptions == null ? new FontOptions() : fontOptions);

        // choice of the font patterns technology
        switch (options.getTechnology()) {

            case MATRIX:
                return new FontPatternsRendererLaserMatrix
                        (this, font, options, dataCache);
            case PFB:
                return new FontPatternsRendererPFB
                        (this, font, options, dataCache);
            // Every new technology value needs its own case here; any value without one makes
            // construction fail with IllegalStateException.
            default: // all supported technologies must be explicitly listed above
                throw new IllegalStateException
                        (String.format
                                ("Corrupted code: Unsupported font patterns technology %s",
                                        options.getTechnology()));
        }

    }

    /*
     * Produce a copy of the options with the default resolution filled in where none is given.
     *
     * @param original Original specified option set
     * @return Revised copy of the options
     */
    private FontOptions revisedOptions(FontOptions original) {
        // The defaults below are applied to a new FontOptions built from the original, so the
        // caller's object is not changed by this method.
        FontOptions result = new FontOptions(original);

        // resolution default
        FontPatterns.ResolutionUnit resolution = result.getResolution();
        // A missing resolution unit and a unit with no resolution value both get
        // DEFAULT_RESOLUTION.
        if (resolution == null) {
            result.setResolution(FontOptions.DEFAULT_RESOLUTION);
        } else if (resolution.getResolution() == null) {
            result.setResolution(FontOptions.DEFAULT_RESOLUTION);
        }

        return result;
    }

    /**
     * The font is always written as a deferred object.
     */
    public boolean isDeferred() {
        return true;
    }

    /**
     * Add to the font characters of specified range.
     *
     * @param minimum The starting character code of the range
     * @param maximum The ending character code of the range
     * @return true if all characters were added successfully
     */
    public boolean addCharacters(char minimum, char maximum) {
        boolean result = true;

        // The range is inclusive at both ends. When minimum is greater than maximum nothing is
        // added and the result is true.
        for (int value = minimum; value <= maximum; value++) {
            // addCharacter is called before the && so a failed character does not stop the loop;
            // every character in the range is still attempted.
            boolean wasBuilt = addCharacter((char) value);
            result = result && wasBuilt;
        }

        return result;
    }

    /**
     * Add to the font characters contained in the given array.
     *
     * @param charCodeArray The array of character codes you want to build
     * @return true if all characters were added successfully
     */
    public boolean addCharacters(char[] charCodeArray) {
        boolean result = true;

        // An empty array adds nothing and returns true; a failure does not stop the loop.
        for (char value : charCodeArray) {
            boolean wasBuilt = addCharacter(value);
            result = result && wasBuilt;
        }

        return result;
    }

    /**
     * Add to the font the single character of the code specified
     * (a forwarding call to the patterns renderer).
     *
     * @param charCode The character code
     * @return true when succeeded
     */
    public boolean addCharacter(char charCode) {
        // The result is whatever the current renderer returns; the renderer is set in the
        // constructor and can be replaced with setFontPatternsRenderer.
        return mFontPatternsRenderer.addCharacter(charCode);
    }

    /**
     * Get font name map.
     *
     * @return Current font name map, or null when it is absent
     */
    protected FontNameMap getFontNameMap() {
        return mFontNameMap;
    }

    /**
     * Set font name map.
     *
     * @param fontNameMap Font name map
     */
    protected void setFontNameMap(FontNameMap fontNameMap) {
        mFontNameMap = fontNameMap;
    }

    /**
     * Get font patterns map.
     *
     * @return Current font patterns map, or null when it is absent
     */
    protected FontPatternsMap getFontPatternsMap() {
        return mFontPatternsMap;
    }

    /**
     * Set font patterns map.
     *
     * @param fontPatternsMap Font patterns map
     */
    protected void setFontPatternsMap(FontPatternsMap fontPatternsMap) {
        mFontPatternsMap = fontPatternsMap;
    }

    protected FontPatterns getFontPatterns() {
        return mFontPatterns;
    }

    protected FontPatternsRenderer getFontPatternsRenderer() {
        return mFontPatternsRenderer;
    }

    protected void setFontPatternsRenderer(FontPatternsRenderer renderer) {
        mFontPatternsRenderer = renderer;
    }

    protected void setFontPatterns(FontPatterns patterns) {
        mFontPatterns = patterns;
    }

    /**
     * Get rotations available
     *
     * @return The set of rotations this font covers, a view of the index keys
     */
    protected Set<FontOrientation.Rotation> getRotations() {
        // This is a live view of the index keys, so rotations added later through getIndex appear
        // in it.
        return mFontIndexes.keySet();
    }

    /**
     * Get font index for given rotation
     *
     * @param rotation Given rotation
     * @return The FontIndex instance for the rotation, created when absent
     */
    protected FontIndex getIndex(FontOrientation.Rotation rotation) {
        // An absent rotation gets a new empty index that is stored, so it is also written by
        // writeContent.
        FontIndex index = mFontIndexes.get(rotation);
        if (index == null) {
            index = new FontIndex();
            mFontIndexes.put(rotation, index);
        }
        return index;
    }

    /**
     * Get font position information for given rotation
     *
     * @param rotation requested
     * @return the position entry
     */
    protected FontPosition.PositionEntry getPosition(FontOrientation.Rotation rotation) {
        return mFontPosition.getPositionEntry(rotation);
    }

    /**
     * Get font orientation information for given rotation
     *
     * @param rotation requested
     * @return the orientation entry
     */
    protected FontOrientation.OrientationEntry getOrientation(FontOrientation.Rotation rotation) {
        return mFontOrientation.getOrientationEntry(rotation);
    }

    /**
     * Get the font patterns map.
     *
     * @return The map as is
     */
    protected FontPatternsMap getPatternsMap() {
        return mFontPatternsMap;
    }

    /**
     * Get the font control
     *
     * @return The font control
     */
    public FontControl getFontControl() {
        return mFontControl;
    }

    @Override
    public void writeStart(OutputStream os) throws IOException {

        // structured field header of the begin marker
        byte[] data = new byte[SF_HEADER_LENGTH + getNameLength()];

        // The begin and end markers share this layout and the same last byte; only the middle byte
        // differs (see writeEnd). The array is sized for the header plus the name.
        copySF(data, Type.BEGIN, (byte) -119);
        // The triplets written after the name belong to this field.
        updateSFLength(data, data.length - 1 + getTripletDataLength());
        os.write(data);

        writeTriplets(os);
    }

    /**
     * Writes the font parts to the stream
     */
    @Override
    public void writeContent(OutputStream os) throws IOException {

        // The patterns stay frozen for the whole write, and the finally block unfreezes them even
        // when a size update or a write throws, so the object is never left frozen after this
        // method.
        mFontPatterns.freeze();

        // Sizes and counts go into the font control before anything is written, because the
        // control is written ahead of the name map and the patterns it describes.
        try {

            // update sizes and counts in the font control before writing
            mFontControl.updateDataSize(mFontPatterns.getPatternsSize());
            // The name map counts are refreshed only when a map is present; without one, the
            // control keeps whatever values it already held.
            if (mFontNameMap != null) {
                mFontControl.mFNNDataLength = mFontNameMap.calculateSize();
                mFontControl.mFNNNamesCount = mFontNameMap.mEntries.size();
            }

            // 1 version information
            new NoOperation("Produced by AFP Font Renderer (version " + Version.getVersion() + ")")
                    .writeToStream(os);

            // 2 font description parts
            mDescriptor.writeToStream(os);
            mFontControl.writeToStream(os);
            if (mFontPatternsMap != null) {
                mFontPatternsMap.writeToStream(os);
            }
            mFontOrientation.writeToStream(os);
            mFontPosition.writeToStream(os);

            // The indexes come out in HashMap iteration order, which need not match the order of
            // rotations in the options.
            for (FontIndex fontIndex : mFontIndexes.values()) { // one for each rotation
                fontIndex.writeToStream(os);
            }
            if (mFontNameMap != null) {
                mFontNameMap.writeToStream(os);
            }

            // 3 font patterns go last
            // Patterns are split into structured fields of the largest size AFP allows.
            mFontPatterns.setDataSizeLimit(FontPatterns.MAX_DATA_SIZE);
            mFontPatterns.writeToStream(os);

        } finally {
            mFontPatterns.unfreeze();
        }

    }

    @Override
    public void writeEnd(OutputStream os) throws IOException {

        // structured field header of the end marker
        byte[] data = new byte[SF_HEADER_LENGTH + getNameLength()];

        copySF(data, Type.END, (byte) -119);
        updateSFLength(data);
        os.write(data);
    }

}
