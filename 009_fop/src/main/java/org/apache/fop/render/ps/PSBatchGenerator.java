package org.apache.fop.render.ps;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.xmlgraphics.ps.PSGenerator;

/**
 * A PostScript generator that gathers what it is given and writes it to the target stream in
 * batches, the last one on {@link #finish()}.
 */
public class PSBatchGenerator extends PSGenerator {

    /**
     * @param out the target stream
     */
    public PSBatchGenerator(OutputStream out) {
        super(new BufferedOutputStream(out));
    }

    /**
     * Writes the content gathered so far to the target stream.
     *
     * @throws IOException if writing fails
     */
    public void finish() throws IOException {
        getOutputStream().flush();
    }
}
