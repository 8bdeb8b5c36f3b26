package org.apache.fop.render.ps;

/**
 * A PostScript transcoder that can be used with the standard Batik SVG
 * Transcoder API.
 */
public class PSTranscoder extends AbstractPSTranscoder {

    /** {@inheritDoc} */
    protected AbstractPSDocumentGraphics2D createDocumentGraphics2D() {
        // A new instance is created on every call; none is cached.
        return new PSDocumentGraphics2D(false);
    }

}
