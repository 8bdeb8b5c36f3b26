package org.apache.fop.render.ps;

import java.io.IOException;

import org.apache.xmlgraphics.java2d.TextHandler;

/**
 * Interface for a PSTextHandler.
 */
public interface PSTextHandler extends TextHandler {

    /** Writes the setup code for handling text written here. */
    void writeSetup() throws IOException;

    /** Writes the page setup code for handling text written here. */
    void writePageSetup() throws IOException;
}
