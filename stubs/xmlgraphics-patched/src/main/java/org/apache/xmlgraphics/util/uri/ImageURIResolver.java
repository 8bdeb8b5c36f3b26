/*
 * Stand-in for org.apache.xmlgraphics.util.uri.ImageURIResolver, an interface of a patched
 * xmlgraphics-commons that no release serves: a URI resolver with a separate entry for images.
 */
package org.apache.xmlgraphics.util.uri;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;

/** Resolves image URIs. */
public interface ImageURIResolver {

    /**
     * @param href the image URI
     * @param base the base URI
     * @return the source or null to let the caller resolve it
     * @throws TransformerException if resolution fails
     */
    Source resolveImage(String href, String base) throws TransformerException;
}
