package org.apache.fop.render;

/**
 * An interface for printer renderers that accept configuration settings
 * 
 */
public interface PrintRendererConfigurable {
    /** Sets whether hyperlinks are ignored. */
    void setIgnoreHyperlinks(boolean ignoreHyperlinks);

    /** Sets the replacement character. */
    void setReplacementCharacter(Character replacementCharacter);
}
