package org.apache.fop.render.pcl;

import java.io.IOException;

import org.apache.xmlgraphics.java2d.AbstractGraphics2D;

/**
 * Abstract superclass for the PCL Graphics2D implementations.
 */
public abstract class PCLGraphics2D extends AbstractGraphics2D {

    /**
     * Create a new PCLGraphics2D.
     *
     * @param textAsShapes set this to true so all text is turned into vector graphics,
     *                                      otherwise text is left as text.
     */
    public PCLGraphics2D(boolean textAsShapes) {
        // The flag is passed through unchanged; whether text is drawn as shapes or as text is left
        // to the superclass and subclasses.
        super(textAsShapes);
    }

    /**
     * Copy constructor.
     *
     * @param g the Graphics2D to copy.
     */
    public PCLGraphics2D(AbstractGraphics2D g) {
        // Derives a new instance from the state of an existing Graphics2D instead of starting from
        // default state.
        super(g);
    }

    /**
     * Performs tasks after the graphic context has been created.
     *
     * @throws IOException in case of an I/O problem
     */
    public abstract void startRendering() throws IOException;

    /**
     * Perform closing tasks after the content has been painted.
     *
     * @throws IOException in case of an I/O problem
     */
    public abstract void endRendering() throws IOException;

}
