package org.apache.fop.render.ps;

import org.apache.fop.render.RenderingContext;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.ps.PSResource;

/**
 * This class stores information about a PostScript image form.
 */
public class PSImageForm {
    
    /**
     * All three references are stored as given and returned unchanged by the getters, so changes
     * made through them are seen by every holder of this form.
     */
    private PSResource mResource;
    private RenderingContext mContext;
    private ImageInfo mImageInfo;

    /**
     * Creates a new image form.
     * 
     * @param resource the PS resource representing the image form.
     * @param context the image's RenderingContext instance.
     * @param imageInfo the instance of ImageInfo.
     */
    public PSImageForm(PSResource resource, RenderingContext context, ImageInfo imageInfo) {
        // No null checks are made, so any argument may be null and is returned as null.
        this.mResource = resource;
        this.mContext = context;
        this.mImageInfo = imageInfo;
    }
    
    /**
     * @return the PS resource instance representing the form.
     */
    public PSResource getResource() {
        return this.mResource;
    }
    
    /**
     * @return the image's RenderingContext instance.
     */
    public RenderingContext getContext() {
        return this.mContext;
    }
    
    /**
     * @return the image's ImageInfo instance.
     */
    public ImageInfo getImageInfo() {
        return this.mImageInfo;
    }
    
}
