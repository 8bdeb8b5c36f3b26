package org.apache.fop.fonts.combined;

import org.apache.fop.fonts.FontInfo;

/** A font that uses the FontInfo instance for its initialization. */
public interface DynamicFont {

    /**
     * CombinedFont forwards its FontInfo to each of its parts that implements this interface.
     */
    void setFontInfo(FontInfo fontInfo);
    
}
