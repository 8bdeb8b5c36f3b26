package org.apache.fop.render;

import java.awt.Dimension;
import java.awt.geom.AffineTransform;
import java.util.Map;

import org.apache.fop.apps.FOUserAgent;

/**
 * This interface is used to propagate context information to the
 * XMLHandler instances for rendering of XML documents embedded
 * in the XSL-FO document inside an fo:instream-foreign-object.
 *
 */
public interface RenderingContext {

    /**
     * If the handler supports multiple MIME types  (e.g. PostScript exporting as EPS or normal
     * PS, vector or bitmap formatted SVG), this method is used to reveal which output format is
     * being requested.
     *
     * @return the MIME type
     */
    String getMimeType();

    /**
     * Returns the user agent.
     * @return the user agent
     */
    FOUserAgent getUserAgent();

    /**
     * Adds a set of hints to the current context. The hints are not replaced but are added to
     * existing hints. However, entries with an identical key are overwritten.
     * @param hints hints to apply
     */
    void putHints(Map hints);

    /**
     * Adds a hint to the current context. Additional calls to this method for the same hint key
     * will overwrite the old value.
     * @param key key of the hint
     * @param value value of the hint
     */
    void putHint(Object key, Object value);

    /**
     * Returns an unmodifiable map of the current hints. Use {@link #putHint(Object, Object)} or
     * {@link #putHints(Map)} to manipulate the hint map.
     * @return Returns the hints
     */
    Map getHints();

    /**
     * Retrieves a particular hint
     * @param key key of the hint
     * @return the hint value
     */
    Object getHint(Object key);

    /**
     * Returns the size of the current page in millipoints. May return null if the page size
     * isn't known (for example for out-of-line content).
     * @return the page size in millipoints or null if it isn't known.
     */
    Dimension getPageSize();

    /**
     * Returns the transform from the context's local coordinate system to normalized user space to
     * account for scaling and viewbox attributes. For example, use if absolute lengths must be
     * translated to user space.
     * @return the transform from user space to normalized user space.
     */
    AffineTransform getTransform();

}
