package org.apache.fop.fonts.exceptions;

/** Specialized exception that is thrown when no more fonts can be added to a
 * document. */
public class FontCapacityConsumedException extends FontRuntimeException {

    /**
     * Constructs a new {@code FontCapacityConsumedException} with the given
     * detail message.
     */
    public FontCapacityConsumedException(String msg) {
        // Unchecked like its FontRuntimeException parent, so handlers for that type also catch
        // this one.
        super(msg);
    }

    /**
     * Constructs a new {@code FontCapacityConsumedException} with the given
     * detail message and the cause.
     */
    public FontCapacityConsumedException(String msg, Throwable t) {
        super(msg, t);
    }
    
}
