package org.apache.fop.render.afp;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.awt.color.ICC_ColorSpace;
import java.awt.color.ICC_Profile;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.fop.afp.ColorConversionType;
import org.apache.fop.afp.cmoca.ColorConverter;
import org.apache.fop.render.java2d.FinalColor;
import org.apache.xmlgraphics.java2d.color.DeviceCMYKColorSpace;

/**
 * Manages and applies color transformations
 */
public class AFPColorManager implements ColorConverter {

    /** The color cache size to use */
    private static final int CACHE_SIZE = 256;
    /** The target color profile */
    private ICC_Profile mTargetProfile = null;
    /** The target color color space */
    private ICC_ColorSpace mTargetSpace = null;
    /** Indication if the color profile is embedded or external to the paged document */
    private boolean mIsEmbedded = false;
    /** Indication if the color profile is referenced externally */
    private boolean mIsReferenced = true;
    /** Indication if we'd like to apply CYMK black correction */
    private boolean mIsCMYKCorrectionEnabled = false;
    /** Unless set otherwise, use color profile conversion */
    private ColorConversionType mConversion = ColorConversionType.PROFILE;
    /**
     * Cache of original-to-target colors, keyed by the original's color space and components
     * (Color.equals compares sRGB values only)
     */
    private LinkedHashMap<List<Object>, Color> mCache = null;

    /**
     * This is an LRU cache. Access order (the third constructor argument) moves an entry to the
     * end on every get, so eviction drops the least recently used color.
     */
    private static class ColorCache extends LinkedHashMap<List<Object>, Color> {

        private static final float DEFAULT_LOAD_FACTOR = 0.75f;
        private int mCapacity;

        public ColorCache(int cacheCapacity) {
            super(cacheCapacity, DEFAULT_LOAD_FACTOR, true);
            this.mCapacity = cacheCapacity;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            // This is checked after each put. With capacity 256, adding the 257th distinct color
            // removes the oldest accessed entry.
            return size() > mCapacity;
        }

    }

    /**
     * Main constructor
     *
     * @param targetProfile
     *            the target color profile as specified
     * @param isEmbedded
     *            indicates if the color profile is embedded in the document
     * @param isReferenced
     *            indicates if the color profile is defined external to the
     *            document
     */
    public AFPColorManager(ICC_Profile targetProfile,
            boolean isEmbedded, boolean isReferenced) {
        // The cache must exist before setProfile runs, because setProfile clears it.
        mCache = new ColorCache(CACHE_SIZE);
        setProfile(targetProfile, isEmbedded, isReferenced);
    }

    /**
     * Default constructor
     */
    public AFPColorManager() {
        // With no profile and both flags false, the manager is neither embedded nor referenced.
        this(null, false, false);
    }

    /**
     * Set a new color profile
     *
     * @param targetProfile
     *            the target color profile as specified
     * @param isEmbedded
     *            indicates if the color profile is embedded in the document
     * @param isReferenced
     *            indicates if the color profile is defined external to the
     *            document
     */
    public void setProfile(ICC_Profile targetProfile,
            boolean isEmbedded, boolean isReferenced) {
        mTargetProfile = targetProfile;
        mTargetSpace = (targetProfile == null ? null : new ICC_ColorSpace(targetProfile));
        // A profile can only be embedded if one is present. For example, (null, true, false) gives
        // embedded false and referenced false.
        mIsEmbedded = isEmbedded && (targetProfile != null);
        // An embedded profile always counts as referenced.
        mIsReferenced = (mIsEmbedded || isReferenced);
        // Cached results were converted into the previous target space, so they must not survive a
        // profile change.
        mCache.clear();
    }

    private static float[] copyOfFloatArray(float[] original, int newLength) {
        float[] copy = new float[newLength];
        // Only the first newLength elements are copied, and any extra slots stay zero. Here it is
        // used to drop the trailing alpha element.
        System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
        return copy;
    }

    /**
     * Converts a color from its current color profile to the target profile.
     * If the target profile is null the original Color is returned, black corrected if enabled.
     *
     * @param original Color in its original profile
     * @return Color new color in the target profile
     */
    protected Color convertColor(Color original) {
        // Convert from the current color space into the target color space IF
        // defined *or* alter the representation otherwise; this converts colors
        // having black represented using multiple components to single K component
        // (ie CYAN 0%, MAGENTA 0%, YELLOW 0%, BLACK 100%)
        //
        ColorSpace targetSpace = mTargetSpace == null ? original.getColorSpace() : mTargetSpace;

        // Perform CMYK black correction if enabled and the color space is CMYK
        boolean isCMYK = (targetSpace.getType() == ColorSpace.TYPE_CMYK);
        boolean convert = isCMYK && mIsCMYKCorrectionEnabled;
        // Without a target space and without black correction there is nothing to do, so the same
        // instance is returned.
        if (mTargetSpace == null && !convert) {
            return original;
        }
        // get the color components including alpha
        float[] complete
            =  mTargetSpace == null
               ? original.getComponents(null)
               : original.getComponents(mTargetSpace, null);

        // strip out the alpha channel
        float[] components = copyOfFloatArray(complete, complete.length - 1);

        // Apply black correct if enabled
        float alpha = complete[complete.length - 1];
        // Black correction assumes the CMYK order C, M, Y, K. The isCMYK check above guarantees
        // four components.
        if (convert) {
            // Equal C, M and Y are folded into K, which stays at most 1. For example, C=M=Y=0.2 and
            // K=0.5 becomes C=M=Y=0 and K=0.7.
            if (components[0] == components[1] && components[0] == components[2]) {
                components[3] = Math.min(1F, components[3] + components[0]);
                components[2] = components[1] = components[0] = 0F;
            }
        }
        // Convert the color space to the target
        return new Color(targetSpace, components, alpha);
    }

    /**
     * K is 1 minus the largest RGB component, and each of C, M, Y is (1 - channel - K) / (1 - K).
     * For example, RGB (1, 0.5, 0) gives K=0, C=0, M=0.5, Y=1.
     */
    private Color convertRGBtoCMYK(Color color) {
        float[] in = new float[3];
        color.getRGBColorComponents(in);
        float[] out = new float[4];
        out[3] = 1 - Math.max(Math.max(in[0], in[1]), in[2]);
        for (int i = 0; i < 3; i++) {
            // For pure black K is 1, so C, M and Y are set to 0 instead of dividing by zero.
            if (out[3] < 1) {
                out[i] = (1 - in[i] - out[3]) / (1 - out[3]);
            } else {
                out[i] = 0f;
            }
        }
        // Alpha is scaled from the 0..255 range to 0..1.
        return new Color(DeviceCMYKColorSpace.getInstance(),
                    out, color.getAlpha() / 255f);
    }

    /**
     * Each RGB channel is (1 - C/M/Y) * (1 - K). For example, C=0.5 and K=0.2 gives R=0.4.
     */
    private Color convertCMYKtoRGB(Color color) {
        float[] in = new float[5];
        color.getColorComponents(in);
        float[] out = new float[3];
        for (int i = 0; i < out.length; i++) {
            out[i] = (1 - in[i]) * (1 - in[3]);
        }
        return new Color(ColorSpace.getInstance(ColorSpace.CS_sRGB), out, color.getAlpha() / 255f);
    }

    /** {@inheritDoc} */
    @Override
    public Color getTargetColor(Color originalColor) {
        Color color = originalColor;
        // FinalColor instances skip normalization. Any other CMYK space is rewritten into
        // DeviceCMYKColorSpace so that later steps see a single CMYK representation.
        if (!(color instanceof FinalColor)) {
            ColorSpace colorSpace = color.getColorSpace();
            int spaceType = colorSpace.getType();
            if (spaceType == ColorSpace.TYPE_CMYK && !(colorSpace instanceof DeviceCMYKColorSpace)) {
                // convert to the internal CMYK color space
                float[] compsCMYK = color.getColorComponents(DeviceCMYKColorSpace.getInstance(), null);
                color = new Color(DeviceCMYKColorSpace.getInstance(), compsCMYK, color.getAlpha() / 255f);
            }
        }
        // The RGB and CMYK modes ignore the profile and the cache. Only the PROFILE (default) path
        // uses them.
        switch (mConversion) {
            case RGB:
               return checkConvertRGB(color);
            case CMYK:
               return checkConvertCMYK(color);
            default:
               if (mTargetSpace == null) {
                   return convertColor(color);
               } else if (mTargetSpace.equals(color.getColorSpace())) {
                   return color;
               } else {
                   // cache color if it needs to be converted
                   List<Object> key = Arrays.asList(color.getColorSpace(),
                           Arrays.toString(color.getComponents(null)));
                   Color result = mCache.get(key);
                   if (result == null) {
                       result = convertColor(color);
                       mCache.put(key, result);
                   }
                   return result;
               }
        }
    }

    private Color checkConvertRGB(Color originalColor) {
        int spaceType = originalColor.getColorSpace().getType();
        // Only CMYK is converted. Gray and any other non-CMYK type pass through unchanged.
        if (spaceType == ColorSpace.TYPE_CMYK) {
            // convert to RGB color space
            return convertCMYKtoRGB(originalColor);
        } else { // require RGB
            return originalColor;
        }
    }

    private Color checkConvertCMYK(Color originalColor) {
        int spaceType = originalColor.getColorSpace().getType();
        // Only RGB is converted. CMYK, gray and other types pass through unchanged.
        if (spaceType == ColorSpace.TYPE_RGB) {
            // convert to CMYK color space
            return convertRGBtoCMYK(originalColor);
        } else { // require CMYK
            return originalColor;
        }
    }

    /**
     * Gets the currrent color space
     *
     * @return the current color space
     */
    public ICC_ColorSpace getTargetColorSpace() {
        return mTargetSpace;
    }

    /**
     * @return the byte data of the target ICC profile or
     * null if no target profile is defined
     */
    public byte[] getTargetColorProfileData() {
        return mTargetProfile == null ? null : mTargetProfile.getData();
    }

    /**
     * @return the target color profile
     */
    public ICC_Profile getTargetProfile() {
        return mTargetProfile;
    }

    /**
     * @return true if the ICC profile is to be embedded
     */
    public boolean isEmbedded() {
        return mIsEmbedded;
    }

    /**
     * @return true if the ICC profile is referenced externally in the
     * AFP (MPO) file
     */
    public boolean isReferenced() {
        return mIsReferenced;
    }

    /**
     * Enable/disable CMYK black correction
     *
     * @param isEnabled
     *            true if black correction enabled, otherwise false
     */
    public void setCMYKBlackCorrection(boolean isEnabled) {
        mIsCMYKCorrectionEnabled = isEnabled;
    }

    /**
     * Gets the status of the CMYK black correction
     *
     * @return true if CMYK black correction has been enabled
     */
    public boolean isCMYKBlackCorrectionEnabled() {
        return mIsCMYKCorrectionEnabled;
    }

    /**
     * Returns the currently active color conversion type.
     * @return the color conversion type
     */
    public ColorConversionType getConversion() {
        return mConversion;
    }

    /**
     * Sets the color conversion type to use. Default is to use profiles.
     * @param conversion the color conversion type to use
     */
    public void setConversion(ColorConversionType conversion) {
        this.mConversion = conversion;
    }
}
