package org.apache.fop.afp;

/**
 * Data manager for information related to native AFP (IM-, PM-, MM- images and GoCas)
 */
public class AFPNativeInfo {
    /**
     * Offset in document page list at which to insert an object into it
     * to ensure proper page order.
     */
    private Integer mPageOffset;

    /**
     * Defaults to true until the setter is called.
     */
    private boolean shouldBePositionDefinedInOBP = true;

    /**
     * Get page offset in document page list at which to insert an object into it
     * to ensure proper page order.
     *
     * @return page offset
     */
    public Integer getPageOffset() {
        // Null while no offset has been set.
        return mPageOffset;
    }

    /**
     * Set page offset in document page list at which to insert an object into it
     * to ensure proper page order.
     *
     * @param pageOffset page offset
     */
    public void setPageOffset(Integer pageOffset) {
        mPageOffset = pageOffset;
    }

    public boolean isShouldBePositionDefinedInOBP() {
        return shouldBePositionDefinedInOBP;
    }

    public void setShouldBePositionDefinedInOBP(boolean shouldBePositionDefinedInOBP) {
        this.shouldBePositionDefinedInOBP = shouldBePositionDefinedInOBP;
    }
}
