package org.apache.fop.render.intermediate.util;

import org.apache.fop.render.intermediate.IFDocumentHandler;

/**
 * Interface for IFDocumentHandlers that have a delegate IFDocumentHandler.
 */
public interface DelegatingIFDocumentHandler extends IFDocumentHandler {

    /**
     * Returns the handler that events are delegated to
     * @return the delegate handler
     */
    IFDocumentHandler getDelegateHandler();

}
