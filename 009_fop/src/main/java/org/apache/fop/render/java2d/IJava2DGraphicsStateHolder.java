package org.apache.fop.render.java2d;

/**
 * Interface that needs to be implemented to able to get a Java2DGraphicsState.
 */
public interface IJava2DGraphicsStateHolder {
    /** Get the Java2DGraphicsState. */
    Java2DGraphicsState getState();
}
