package org.apache.fop.render;

import org.apache.fop.apps.FOUserAgent;

/**
 * A utility class to perform some common functions shared by the print renderers
 */
public class PrintRendererUtil implements PrintRendererConfigurable {

    private FOUserAgent mUserAgent;

    private boolean mIgnoreHyperlinks;

    private Character mReplacementCharacter;

    /**
     * Creates an instance
     * @param userAgent The user agent associated with the renderer
     */
    public PrintRendererUtil(FOUserAgent userAgent) {
        mUserAgent = userAgent;
    }

    /**
     * Creates an instance
     * @param userAgent The user agent associated with the renderer
     * @param printUtil The PrintRendererUtil instance that should be used to configure the
     *      current instance.
     */
    public PrintRendererUtil(FOUserAgent userAgent, PrintRendererUtil printUtil) {
        mUserAgent = userAgent;
        // When printUtil is null, the defaults stay in place: hyperlinks are not ignored and no
        // replacement character is set.
        if (printUtil != null) {
            setIgnoreHyperlinks(printUtil.isIgnoreHyperlinks());
            // This goes through the setter rather than the field, so the copied replacement
            // character is also pushed to the new user agent.
            setReplacementCharacter(printUtil.getReplacementCharacter());
        }
    }

    /**
     * Returns the user agent associated with the renderer
     * @return the user agent
     */
    public FOUserAgent getUserAgent() {
        return mUserAgent;
    }

    /**
     * Indicates whether hyperlinks should be ignored or not
     * @return True if hyperlinks should be ignored
     */
    public boolean isIgnoreHyperlinks() {
        return mIgnoreHyperlinks;
    }

    /** {@inheritDoc} */
    @Override
    public void setIgnoreHyperlinks(boolean ignoreHyperlinks) {
        this.mIgnoreHyperlinks = ignoreHyperlinks;
    }

    /**
     * Returns the replacement character to be used for missing glyphs.
     * @return the replacement character or null if no such replacement should be done
     */
    public Character getReplacementCharacter() {
        return mReplacementCharacter;
    }

    /** {@inheritDoc} */
    @Override
    public void setReplacementCharacter(Character replacementCharacter) {
        // The user agent may be null here because neither constructor checks it. In that case the
        // character is only kept locally.
        if (mUserAgent != null) {
            mUserAgent.setReplacementCharacter(replacementCharacter);
        }
        this.mReplacementCharacter = replacementCharacter;
    }

}
