package org.apache.fop.pdf.vt;

import java.util.HashMap;
import java.util.Map;

/**
 * The output control of a page, as the page-level CIP4 metadata needs it: on which sheet side the
 * page goes, its duplex mode and its media quality (with named details).
 */
public class CIP4OutputControl {

    /** Where a page goes on the sheets. */
    public enum OutputControlPageSide {
        /** the next free side */
        NEXT,
        /** the back of a new sheet */
        NEW_SHEET_BACK
    }

    private final OutputControlPageSide mOutputPageSide;
    private final CIP4Sides mPageDuplexMode;
    private final String mMediaQuality;
    private final Map<String, Object> mMediaQualityDetails = new HashMap<>();

    /**
     * @param outputPageSide where the page goes
     * @param pageDuplexMode the duplex mode or null
     * @param mediaQuality the media quality or null
     */
    public CIP4OutputControl(OutputControlPageSide outputPageSide, CIP4Sides pageDuplexMode,
            String mediaQuality) {
        mOutputPageSide = outputPageSide;
        mPageDuplexMode = pageDuplexMode;
        mMediaQuality = mediaQuality;
    }

    /**
     * Sets a named media quality detail (String, Boolean or Double).
     * @param name the detail name
     * @param value the value
     */
    public void setMediaQualityDetail(String name, Object value) {
        mMediaQualityDetails.put(name, value);
    }

    /** @return where the page goes */
    public OutputControlPageSide getOutputPageSide() {
        return mOutputPageSide;
    }

    /** @return the duplex mode or null */
    public CIP4Sides getPageDuplexMode() {
        return mPageDuplexMode;
    }

    /** @return the media quality or null */
    public String getMediaQuality() {
        return mMediaQuality;
    }

    /**
     * @param name detail name
     * @return the string detail or null
     */
    public String getMediaQualityDetailString(String name) {
        Object value = mMediaQualityDetails.get(name);
        return value instanceof String ? (String) value : null;
    }

    /**
     * @param name detail name
     * @return the boolean detail or null
     */
    public Boolean getMediaQualityDetailBoolean(String name) {
        Object value = mMediaQualityDetails.get(name);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /**
     * @param name detail name
     * @return the number detail or null
     */
    public Double getMediaQualityDetailNumber(String name) {
        Object value = mMediaQualityDetails.get(name);
        return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : null;
    }
}
