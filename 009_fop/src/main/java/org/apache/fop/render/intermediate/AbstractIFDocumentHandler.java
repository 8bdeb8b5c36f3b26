package org.apache.fop.render.intermediate;

import org.apache.fop.apps.FOUserAgent;

/**
 * Abstract base class for IFDocumentHandler implementations.
 */
public abstract class AbstractIFDocumentHandler implements IFDocumentHandler {
    /** the current IFContext */
    private IFContext ifContext;

    /** the current IFPainter */
    private IFPainter mCurrentPainter;

    /** Set to true to indicate the first page of a page sequence. */
    private boolean mFirstPageSequencePage;

    /** {@inheritDoc} */
    @Override
    public void setContext(IFContext context) {
        this.ifContext = context;
    }

    /** {@inheritDoc} */
    @Override
    public IFContext getContext() {
        return this.ifContext;
    }

    /**
     * Returns the user agent
     * @return the user agent (or null, if no IFContext has been set yet)
     */
    public FOUserAgent getUserAgent() {
        IFContext context = getContext();
        // Null until setContext has been called.
        return (context == null ? null : context.getUserAgent());
    }

    /**
     * Returns the handler for document navigation
     * @return the document navigation handler
     */
    @Override
    public IFDocumentNavigationHandler getDocumentNavigationHandler() {
        // Subclasses that support navigation override this; null means no navigation handler.
        return null; //not supported by default
    }


    @Override
    public void startDocument() throws IFException {
        if (getUserAgent() == null) {
            // Subclasses overriding startDocument must call super to keep this check.
            throw new IllegalStateException(
                    "User agent must be set before starting document generation");
        }
    }

    @Override
    public void startDocumentHeader() throws IFException {
        //nop
    }

    @Override
    public void endDocumentHeader() throws IFException {
        //nop
    }

    @Override
    public void startDocumentTrailer() throws IFException {
        //nop
    }

    @Override
    public void endDocumentTrailer() throws IFException {
        //nop
    }

    @Override
    public void startPageSequence(String id) throws IFException {
        // Stays true until the first endPageContent, so only the first page of each sequence
        // reports true.
        mFirstPageSequencePage = true;
    }

    @Override
    public void startPageHeader() throws IFException {
        //nop
    }

    @Override
    public void endPageHeader() throws IFException {
        //nop
    }

    @Override
    public void startPageTrailer() throws IFException {
        //nop
    }

    @Override
    public void endPageTrailer() throws IFException {
        //nop
    }

    /** {@inheritDoc} */
    @Override
    public IFPainter startPageContent() throws IFException {
        // Kept so endPageContent can flush it.
        mCurrentPainter = internalStartPageContent();
        return mCurrentPainter;
    }

    /**
     * This method is called internally to get an IFPainter to place page content into.
     * @return the painter to use
     * @throws IFException if something goes wrong
     */
    protected abstract IFPainter internalStartPageContent() throws IFException;

    /** {@inheritDoc} */
    @Override
    public void endPageContent() throws IFException {
        // Null if endPageContent runs without a preceding startPageContent or if
        // internalStartPageContent returned null. Nothing is flushed then, but the flag below is
        // still cleared.
        if (mCurrentPainter != null) {
            mCurrentPainter.flush();
            // Dropped so a repeated endPageContent does not flush the same painter twice.
            mCurrentPainter = null;
        }
        mFirstPageSequencePage = false;
    }

    /**
     * Returns true if this is called for the first page of a page sequence.
     *
     * @return true if this is the the first page of a page sequence
     */
    public boolean isFirstPageSequencePage() {
        // True from startPageSequence until the first endPageContent of that sequence.
        return mFirstPageSequencePage;
    }
}
