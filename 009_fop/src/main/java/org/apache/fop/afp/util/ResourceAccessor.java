package org.apache.fop.afp.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;

/**
 * Accessor used to access external resources.
 */
public interface ResourceAccessor {

    /**
     * Returns a unique identifier for the given URI.
     * By default the URI itself is returned.
     *
     * @param link original link
     * @return unique URI
     */
    default URI getUniqueID(URI link) {
        // Returning the link unchanged means two links count as one resource only when their URIs
        // are equal. Override to map several links to one identifier.
        return link;
    }

    /**
     * Creates an input stream for the given resource.
     *
     * @param link URI referencing an external resource
     * @return InputStream of the resource
     * @throws IOException
     *             In case of an I/O error
     */
    InputStream createInputStream(URI link) throws IOException;

}
