package org.apache.fop.render.ps;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.MimeConstants;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.render.AbstractRenderingContext;
import org.apache.xmlgraphics.ps.PSGenerator;

/**
 * This is the rendering context for PostScript output.
 */
public class PSRenderingContext extends AbstractRenderingContext {

    /**
     * The generator is kept live; nothing is copied from it.
     */
    private PSGenerator gen;
    private FontInfo fontInfo;

    /**
     * Main constructor.
     * @param userAgent the user agent
     * @param gen the PostScript generator
     * @param fontInfo the font list
     */
    public PSRenderingContext(FOUserAgent userAgent, PSGenerator gen, FontInfo fontInfo) {
        super(userAgent);
        this.gen = gen;
        this.fontInfo = fontInfo;
    }

    /** {@inheritDoc} */
    public String getMimeType() {
        return MimeConstants.MIME_POSTSCRIPT;
    }

    /**
     * Returns the PostScript generator
     * @return the PostScript generator
     */
    public PSGenerator getGenerator() {
        return this.gen;
    }

    /**
     * Returns the font list
     * @return the font list
     */
    public FontInfo getFontInfo() {
        return this.fontInfo;
    }

    /** {@inheritDoc} */
    public Dimension getPageSize() {
        // Always null; this context does not supply a page size.
        return null;
    }

    /** {@inheritDoc} */
    public AffineTransform getTransform() {
        // Read from the generator's current state at call time, so the result changes as the
        // generator's state is saved, transformed or restored.
        return gen.getCurrentState().getTransform();
    }

}
