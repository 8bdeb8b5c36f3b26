package org.apache.fop.pdf.vt;

/**
 * The CIP4 data types that page-level metadata of a template may be declared with ("CIP4_nnn").
 */
public enum CIP4PageMetadata {
    /** the sides of the sheet, see {@link CIP4Sides} */
    SIDES("CIP4_Sides"),
    /** the media quality */
    MEDIA_QUALITY("CIP4_MediaQuality"),
    /** a media quality detail given as string */
    MEDIA_QUALITY_DETAIL_STRING("CIP4_MediaQualityDetailString"),
    /** a media quality detail given as number */
    MEDIA_QUALITY_DETAIL_NUMBER("CIP4_MediaQualityDetailNumber"),
    /** a media quality detail given as boolean */
    MEDIA_QUALITY_DETAIL_BOOLEAN("CIP4_MediaQualityDetailBoolean");

    private final String mCIP4Type;

    CIP4PageMetadata(String cip4Type) {
        mCIP4Type = cip4Type;
    }

    /** @return the data type name used in templates */
    public String getCIP4Type() {
        return mCIP4Type;
    }

    /**
     * @param type a data type name of a template
     * @return the CIP4 type or null if it is none
     */
    public static CIP4PageMetadata fromType(String type) {
        for (CIP4PageMetadata value : values()) {
            if (value.mCIP4Type.equals(type)) {
                return value;
            }
        }
        return null;
    }
}
