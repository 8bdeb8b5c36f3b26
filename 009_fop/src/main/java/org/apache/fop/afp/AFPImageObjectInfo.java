package org.apache.fop.afp;

import org.apache.fop.afp.ioca.BitmapBackgroundCorrection;

/**
 * Extension of the AFPDataObjectInfo class with some
 * additional parameters
 */
public class AFPImageObjectInfo extends AFPDataObjectInfo {

    /** bits per pixel */
    private int bitsPerPixel;

    /** ioca compression */
    private byte compression;

    /** bilevel color */
    private AFPColorInfo bilevelColor;

    /** bilevel background color */
    private AFPColorInfo bilevelBackground;

    /** color images */
    private boolean color;

    /** color subtractive */
    private boolean subtractive;

    /**
     * Null mask data means no transparency mask. Non-null data forces function set 0x2D while no
     * explicit function set is given.
     */
    private byte transparencyMaskCompression;
    private byte[] transparencyMaskData;

    /**
     * Create AFP image object info instance
     */
    public AFPImageObjectInfo() {
        // Image and mask compression both default to 0x03. A null background means none is set.
        this.compression = 0x03;
        this.bilevelBackground = null;
        this.transparencyMaskCompression = 0x03;
        this.transparencyMaskData = null;
    }

    /**
     * Sets the bits per pixel
     * @param bitsPerPixel bits per pixel
     */
    public void setBitsPerPixel(int bitsPerPixel) {
        // Defaults to 0 until set. Only 1 together with isColor() false selects function set 0x0A.
        this.bitsPerPixel = bitsPerPixel;
    }

    /**
     * Sets if the image is in color or not
     * @param color true if its color
     */
    public void setColor(boolean color) {
        this.color = color;
    }

    /**
     * Returns the bits per pixel
     * @return bits per pixel
     */
    public int getBitsPerPixel() {
        return this.bitsPerPixel;
    }

    /**
     * Indicates whether or not the image is in color
     * @return true if color is used
     */
    public boolean isColor() {
        return color;
    }

    /**
     * Returns the compression used
     * @return compression used
     */
    public byte getCompression() {
        return compression;
    }

    /**
     * Sets the compression
     * @param compression to compression used
     */
    public void setCompression(byte compression) {
        this.compression = compression;
    }

    /**
     * Indicates that a color is subtractive
     * @param subtractive true if subtractive
     */
    public void setSubtractive(boolean subtractive) {
        this.subtractive = subtractive;
    }

    /**
     * Indicates that a color is subtractive
     * @return subtractive true if subtractive
     */
    public boolean isSubtractive() {
        return subtractive;
    }

    /**
     * Returns the transparency mask compression used
     * @return compression used
     */
    public byte getTransparencyMaskCompression() {
        return transparencyMaskCompression;
    }

    /**
     * Sets the transparency mask compression
     * @param transparencyMaskCompression the compression type
     */
    public void setTransparencyMaskCompression(byte transparencyMaskCompression) {
        this.transparencyMaskCompression = transparencyMaskCompression;
    }

    /**
     * Returns the transparency mask data
     * @return the transparency mask data
     */
    public byte[] getTransparencyMaskData() {
        return transparencyMaskData;
    }

    /**
     * Sets the transparency mask data
     * @param transparencyMaskData the mask data
     */
    public void setTransparencyMaskData(byte[] transparencyMaskData) {
        // Stored as given, not copied. Setting it to non-null changes the derived function set.
        this.transparencyMaskData = transparencyMaskData;
    }

    /**
     * Returns the bi-level image background color.
     * @return AFPColorInfo bi-level image background color
     */
    public AFPColorInfo getBilevelBackground() {
        return this.bilevelBackground;
    }

    /**
     * Sets the bi-level image color to be used (background).
     * @param color AFP color info object
     */
    public void setBilevelBackground(AFPColorInfo color) {
        this.bilevelBackground = color;
    }

    /**
     * Returns the bi-level image color.
     * @return AFPColorInfo bi-level image color
     */
    public AFPColorInfo getBilevelColor() {
        return this.bilevelColor;
    }

    /**
     * Sets the bi-level image color to be used (foreground).
     * @param color AFP color info object
     */
    public void setBilevelColor(AFPColorInfo color) {
        this.bilevelColor = color;
    }

    /**
     * Defaults: function set 0 (derive from the content), no bands, no background correction.
     */
    private byte mFunctionSet = 0;
    private boolean mUseBands = false;
    private BitmapBackgroundCorrection mBackgroundCorrection = BitmapBackgroundCorrection.NONE;

    /**
     * Get Function Set ID for image
     *
     * @return Function Set ID
     */
    public byte getFunctionSet() {

        // Zero means unset and the value is derived. Mask data wins: a 1-bit monochrome image with
        // a mask still gets 0x2D. Without a mask, 1-bit non-color gives 0x0A and anything else
        // 0x0B. Setting 0 again returns to derivation.
        if (mFunctionSet == 0) {
            if (transparencyMaskData != null) {
                return 0x2D;
            } else if (bitsPerPixel == 1 && !isColor()) {
                return 0x0A;
            } else {
                return 0x0B;
            }
        } else {
            return mFunctionSet;
        }
    }

    /**
     * Set Function Set ID for image
     * @param functionSet Function Set ID to set
     */
    public void setFunctionSet(byte functionSet) {
        this.mFunctionSet = functionSet;
    }

    /**
     * Check whether paint bands during imaging
     * @return true if paint bands
     */
    public boolean isUseBands() {
        return mUseBands;
    }

    /**
     * Set whether paint bands during imaging
     * @param useBands whether paint bands during imaging
     */
    public void setUseBands(boolean useBands) {
        this.mUseBands = useBands;
    }

    /**
     * Get n-bit background correction mode
     * @return n-bit background correction mode
     */
    public BitmapBackgroundCorrection getBackgorundCorrection() {
        return mBackgroundCorrection;
    }

    /**
     * Set n-bit background correction mode
     * @param backgroundCorrection n-bit background correction mode
     */
    public void setBackgroundCorrection(BitmapBackgroundCorrection backgroundCorrection) {
        this.mBackgroundCorrection = backgroundCorrection;
    }

    /** {@inheritDoc} */
    public String toString() {
        // getFunctionSet() is called here, so the derived value is printed, not the raw field.
        return "AFPImageObjectInfo{" + super.toString()
            + ", compression=" + compression
            + ", color=" + color
            + ", bilevel color=" + ((bilevelColor == null) ? "n/a" : bilevelColor.toString())
            + ", bilevel background=" + ((bilevelBackground == null) ? "n/a" : bilevelBackground.toString())
            + ", bitsPerPixel=" + bitsPerPixel
            + ", " + (isSubtractive() ? "subtractive" : "additive")
            + ", FS" + getFunctionSet()
            + ", background correction=" + getBackgorundCorrection()
            + "}";
    }

}
