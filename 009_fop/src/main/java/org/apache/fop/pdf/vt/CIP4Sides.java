package org.apache.fop.pdf.vt;

/**
 * Values of the CIP4 "Sides" page metadata (CIP4_Sides).
 */
public enum CIP4Sides {
    /** printed on the front side only */
    OneSided,
    /** printed on the back side only */
    OneSidedBack,
    /** duplex, turned over the x axis */
    TwoSidedFlipX,
    /** duplex, turned over the y axis */
    TwoSidedFlipY
}
