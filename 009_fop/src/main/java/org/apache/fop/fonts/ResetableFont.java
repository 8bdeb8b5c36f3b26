package org.apache.fop.fonts;

/**
 * A font that builds its content while it is used and can drop it to start afresh.
 */
public interface ResetableFont {

    /** Returns the font to the state it had when it was created. */
    void reset();
}
