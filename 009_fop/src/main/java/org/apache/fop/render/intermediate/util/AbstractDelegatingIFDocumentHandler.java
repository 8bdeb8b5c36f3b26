/*
 * Fans out intermediate-format document events to an array of wrapped document handlers. Each
 * lifecycle call (document, header, page sequence, page, trailer, result and extension objects)
 * goes to every handler in array order while the shared mIsDelegating flag is true, and is dropped
 * silently when it is false. startPageContent collects one painter per handler and passes the list
 * to the subclass's createPagePainter, which merges them into the single painter returned. Setters
 * on the wrapper's own context are mirrored to each handler's context, so setContext has to run
 * before those setters can reach the handlers. Configuration and navigation calls are wrapped in
 * inner delegating objects built over the same handler array, and font setup uses only the first
 * handler.
 */
package org.apache.fop.render.intermediate.util;

import org.apache.avalon.framework.configuration.Configuration;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.transform.Result;

import org.apache.fop.accessibility.StructureTree;
import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.render.intermediate.IFContext;
import org.apache.fop.render.intermediate.IFDocumentHandler;
import org.apache.fop.render.intermediate.IFDocumentHandlerConfigurator;
import org.apache.fop.render.intermediate.IFDocumentNavigationHandler;
import org.apache.fop.render.intermediate.IFException;
import org.apache.fop.render.intermediate.IFGroupAwareDocumentHandler;
import org.apache.fop.render.intermediate.IFPainter;
import org.apache.fop.render.intermediate.extensions.AbstractAction;
import org.apache.fop.render.intermediate.extensions.BookmarkTree;
import org.apache.fop.render.intermediate.extensions.Link;
import org.apache.fop.render.intermediate.extensions.NamedDestination;

/**
 * This class provides a base for a delegating IFDocumentHandler, which might transform the
 * IF events and forward them to another document handler.
 *
 */
public abstract class AbstractDelegatingIFDocumentHandler implements IFDocumentHandler,
                                                                     DelegatingIFDocumentHandler,
                                                                     IFGroupAwareDocumentHandler {

    /**
     * Returned by getContext; null until setContext is first called and replaced on each later
     * call. Its setters write through to every handler's context.
     */
    private DelegatingIFContext mDelegatingContext;


    /**
     * Wrapped handlers in forwarding order; the array given to the constructor is stored as is,
     * not copied. Index 0 is treated as the primary handler by getFontInfo, getDelegateHandler and
     * the configurator's font setup.
     */
    protected IFDocumentHandler[] mHandlers;

    /**
     * When false, the forwarding methods return at once, getPainters yields an empty list, and
     * getDelegateHandler returns this wrapper. getConfigurator and getFontInfo do not check it. It
     * is protected, so subclasses can switch delegation on or off.
     */
    protected boolean mIsDelegating = true;

    /**
     * Passing no handlers gives an empty array: the forwarding loops then do nothing and
     * getDelegateHandler returns this wrapper.
     */
    public AbstractDelegatingIFDocumentHandler(IFDocumentHandler... handlers) {
        super();
        this.mHandlers = handlers;
    }

    /**
     * Every lifecycle method below follows the same pattern: return when delegation is off, else
     * call each handler in array order. An IFException from one handler ends the loop, so the
     * handlers after it never see that event.
     */
    public void endDocument() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.endDocument();
        }
    }

    public void endDocumentHeader() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.endDocumentHeader();
        }
    }

    public void endDocumentTrailer() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.endDocumentTrailer();
        }
    }

    public void endPage() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.endPage();
        }
    }

    public void endPageContent() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.endPageContent();
        }
    }

    public void endPageHeader() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.endPageHeader();
        }
    }

    public void endPageSequence() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.endPageSequence();
        }
    }

    public void endPageTrailer() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.endPageTrailer();
        }
    }

    /**
     * The same id is passed unchanged to every handler.
     */
    public void startPageSequence(String id) throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.startPageSequence(id);
        }
    }

    public void startDocument() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.startDocument();
        }
    }

    public void startDocumentHeader() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.startDocumentHeader();
        }
    }

    public void startDocumentTrailer() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.startDocumentTrailer();
        }
    }

    /**
     * Every handler receives the same index, names and Dimension instance; the Dimension is
     * shared, not copied per handler.
     */
    public void startPage(int index, String name, String pageMasterName, Dimension dimensions)
            throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.startPage(index, name, pageMasterName, dimensions);
        }
    }

    public void startPageHeader() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.startPageHeader();
        }
    }

    public void startPageTrailer() throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.startPageTrailer();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void startPageSequenceGroup() throws IFException {
        // Only handlers that also implement IFGroupAwareDocumentHandler get the group event; the
        // others are skipped, so a handler array can mix both kinds.
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            if (handler instanceof IFGroupAwareDocumentHandler) {
                ((IFGroupAwareDocumentHandler) handler).startPageSequenceGroup();
            }
        }
    }

    @Override
    public void endPageSequenceGroup() throws IFException {
        // Same filtering as startPageSequenceGroup, so only group-aware handlers see the matching
        // end event.
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            if (handler instanceof IFGroupAwareDocumentHandler) {
                ((IFGroupAwareDocumentHandler) handler).endPageSequenceGroup();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public IFPainter startPageContent() throws IFException {
        // This method does not test mIsDelegating itself. getPainters returns an empty list when
        // delegation is off, and the subclass still builds a painter from that empty list.
        List<IFPainter> painters = getPainters();

        return createPagePainter(painters);
    }

    /**
     * Receives one painter per handler in handler order (for example two handlers give a
     * two-element list), or an empty list when not delegating, and must return the single painter
     * the caller draws with.
     */
    protected abstract IFPainter createPagePainter(List<IFPainter> painters) throws IFException;

    /**
     * Calls startPageContent on each handler, so every handler enters its page-content state, and
     * keeps the painters in handler order so list index i matches mHandlers[i]. A null painter
     * from a handler is added as is.
     */
    protected List<IFPainter> getPainters() throws IFException {
        List<IFPainter> painters = new ArrayList<IFPainter>();
        if (!mIsDelegating) {
            return painters;
        }
        for (IFDocumentHandler handler: mHandlers) {
            IFPainter painter = handler.startPageContent();
            painters.add(painter);
        }
        return painters;
    }

    /**
     * The same Result object is handed to every handler.
     */
    public void setResult(Result result) throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.setResult(result);
        }
    }

    /**
     * Builds configurators whether or not delegation is on. Their order matches mHandlers, which
     * configure depends on to pair configurator i with handler i.
     */
    public IFDocumentHandlerConfigurator getConfigurator() {
        List<IFDocumentHandlerConfigurator> configurators
                = new ArrayList<IFDocumentHandlerConfigurator>();
        for (IFDocumentHandler handler: mHandlers) {
            configurators.add(handler.getConfigurator());
        }
        return new DelegatingIFDocumentHandlerConfigurator(configurators.toArray(
                new IFDocumentHandlerConfigurator[configurators.size()]));
    }

    /**
     * Pages must arrive in order even if every wrapped handler could accept them out of order.
     */
    public boolean supportsPagesOutOfOrder() {
        return false;
    }

    /**
     * Returns the live array, so changes made through it affect later forwarding.
     */
    public IFDocumentHandler[] getHandlers() {
        return mHandlers;
    }

    public IFDocumentHandler getDelegateHandler() {
        // For handlers [A, B] while delegating, this returns A. It falls back to this wrapper when
        // delegation is off or there are no handlers, so the result is never null.
        if (mIsDelegating) {
            return mHandlers.length > 0 ? mHandlers[0] : this;
        }
        return this;
    }

    /** {@inheritDoc} */
    @Override
    public void setContext(IFContext context) {
        // The wrapper's own context is replaced even when delegation is off; only the handlers'
        // contexts are left alone in that case.
        mDelegatingContext = new DelegatingIFContext(context);
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            setHandlerContext(context, handler);
        }

    }

    @Override
    public IFContext getContext() {
        return mDelegatingContext;
    }

    /**
     * Keeps a handler's existing user agent if it already has a context, and otherwise takes the
     * agent of the incoming context. Either way, the handler gets a new IFContext built from that
     * agent and the incoming context.
     */
    protected void setHandlerContext(IFContext context, IFDocumentHandler handler) {
        IFContext handlerContext = handler.getContext();
        FOUserAgent ua = handlerContext != null
                ? handlerContext.getUserAgent() : context.getUserAgent();
        handler.setContext(new IFContext(ua, context));
    }

    /**
     * Handlers keep their own font info. Font setup reaches them through the configurator instead,
     * and only for the first handler.
     */
    public void setDefaultFontInfo(FontInfo fontInfo) {
        // not forwarded
    }

    public void setFontInfo(FontInfo fontInfo) {
        // not forwarded
    }

    /**
     * Creates a new navigation handler on each call. It holds no state of its own and reads
     * mHandlers and mIsDelegating when each method runs.
     */
    public IFDocumentNavigationHandler getDocumentNavigationHandler() {
        return new DelegatingIFDocumentNavigationHandler();
    }

    /**
     * Font metrics come from the first handler only, whatever the other handlers hold.
     */
    public FontInfo getFontInfo() {
        return mHandlers[0].getFontInfo();
    }

    /**
     * The wrapper reports no MIME type of its own.
     */
    public String getMimeType() {
        return null;
    }

    /**
     * The same extension object is passed, in order, to every handler.
     */
    public void handleExtensionObject(Object extension) throws IFException {
        if (!mIsDelegating) {
            return;
        }
        for (IFDocumentHandler handler: mHandlers) {
            handler.handleExtensionObject(extension);
        }
    }

    /**
     * Copies user agent and settings from the given context. Each overridden setter stores the
     * value here first, then, if delegating, copies it to each handler's current context. It
     * therefore needs the handlers' contexts to exist, which setHandlerContext ensures when
     * setContext runs while delegating.
     */
    private class DelegatingIFContext extends IFContext {
        public DelegatingIFContext(IFContext context) {
            super(context.getUserAgent(), context);
        }

        /** {@inheritDoc} */
        @Override
        public void setForeignAttributes(Map foreignAttributes) {
            // Storing the value locally first means getContext reflects it even when delegation is
            // off.
            super.setForeignAttributes(foreignAttributes);
            if (!mIsDelegating) {
                return;
            }
            for (IFDocumentHandler handler: mHandlers) {
                handler.getContext().setForeignAttributes(foreignAttributes);
            }
        }

        /** {@inheritDoc} */
        @Override
        public void setLanguage(Locale lang) {
            super.setLanguage(lang);
            if (!mIsDelegating) {
                return;
            }
            for (IFDocumentHandler handler: mHandlers) {
                handler.getContext().setLanguage(lang);
            }
        }

        /** {@inheritDoc} */
        @Override
        public void setStructurePointer(String ptr) {
            super.setStructurePointer(ptr);
            if (!mIsDelegating) {
                return;
            }
            for (IFDocumentHandler handler: mHandlers) {
                handler.getContext().setStructurePointer(ptr);
            }
        }

        /** {@inheritDoc} */
        @Override
        public void setHyphenated(boolean hyphenated) {
            super.setHyphenated(hyphenated);
            if (!mIsDelegating) {
                return;
            }
            for (IFDocumentHandler handler: mHandlers) {
                handler.getContext().setHyphenated(hyphenated);
            }
        }

        /** {@inheritDoc} */
        @Override
        public void setStructureTree(StructureTree structureTree) {
            super.setStructureTree(structureTree);
            if (!mIsDelegating) {
                return;
            }
            for (IFDocumentHandler handler: mHandlers) {
                handler.getContext().setStructureTree(structureTree);
            }
        }

        /** {@inheritDoc} */
        @Override
        public void setBookmarkTree(BookmarkTree bookmarkTree) {
            super.setBookmarkTree(bookmarkTree);
            if (!mIsDelegating) {
                return;
            }
            for (IFDocumentHandler handler: mHandlers) {
                handler.getContext().setBookmarkTree(bookmarkTree);
            }
        }

    }

    /**
     * Pairs configurators with the handlers of a delegating handler by position.
     */
    private static class DelegatingIFDocumentHandlerConfigurator
            implements IFDocumentHandlerConfigurator {

        private IFDocumentHandlerConfigurator[] mConfigurators;

        public DelegatingIFDocumentHandlerConfigurator(
                IFDocumentHandlerConfigurator[] configurators) {
            super();
            this.mConfigurators = configurators;
        }

        /**
         * Acts only on AbstractDelegatingIFDocumentHandler instances; any other handler is
         * ignored. Pairing stops when handlers run out: 3 configurators and 2 handlers configure
         * handlers 0 and 1, while 2 configurators and 3 handlers leave the third unconfigured.
         */
        public void configure(IFDocumentHandler documentHandler) throws FOPException {
            if (documentHandler instanceof AbstractDelegatingIFDocumentHandler) {
                AbstractDelegatingIFDocumentHandler dh
                        = (AbstractDelegatingIFDocumentHandler)documentHandler;
                IFDocumentHandler[] handlers = dh.getHandlers();
                int handlerIndex = 0;
                for (IFDocumentHandlerConfigurator mConfigurator: mConfigurators) {
                    if (handlerIndex < handlers.length) {
                        mConfigurator.configure(handlers[handlerIndex]);
                        handlerIndex++;
                    }
                }
            }
        }

        /** {@inheritDoc} */
        @Override
        public void setupFontInfo(IFDocumentHandler documentHandler, FontInfo fontInfo)
                throws FOPException {
            // Font setup uses only configurator 0 with handler 0, and needs both arrays to be
            // non-empty; the other handlers get no font setup here.
            if (documentHandler instanceof AbstractDelegatingIFDocumentHandler) {
                AbstractDelegatingIFDocumentHandler dh
                        = (AbstractDelegatingIFDocumentHandler)documentHandler;
                IFDocumentHandler[] handlers = dh.getHandlers();
                if (handlers.length > 0) {
                    if (mConfigurators.length > 0) {
                        mConfigurators[0].setupFontInfo(handlers[0], fontInfo);
                    }
                }
            }

        }

        /** {@inheritDoc} */
        @Override
        public void fillFontInfoFromConfiguration(FontInfo fontInfo, Configuration cfg)
                throws FOPException {
            // Only the first configurator reads the font configuration; with no configurators this
            // does nothing.
            if (mConfigurators.length > 0) {
                mConfigurators[0].fillFontInfoFromConfiguration(fontInfo, cfg);
            }
        }

    }

    /**
     * Callback that lets each navigation method share the loop in forEachNavigationHandler.
     */
    private interface NavigationHandlerAction {
        void execute(IFDocumentNavigationHandler handler) throws IFException;
    }

    private final class DelegatingIFDocumentNavigationHandler implements IFDocumentNavigationHandler {

        /**
         * Asks each handler for its navigation handler on every call rather than caching it.
         * Handlers that return null are skipped, and nothing runs when delegation is off.
         */
        private void forEachNavigationHandler(final NavigationHandlerAction action) throws IFException {
            if (!mIsDelegating) {
                return;
            }
            for (IFDocumentHandler handler: mHandlers) {
                IFDocumentNavigationHandler documentNavigationHandler
                        = handler.getDocumentNavigationHandler();
                if (documentNavigationHandler != null) {
                    action.execute(documentNavigationHandler);
                }
            }
        }

        /**
         * Parameters are final so the anonymous action can capture them.
         */
        public void renderNamedDestination(final NamedDestination destination) throws IFException {
            forEachNavigationHandler(new NavigationHandlerAction() {
                @Override
                public void execute(IFDocumentNavigationHandler handler) throws IFException {
                    handler.renderNamedDestination(destination);
                }
            });
        }

        public void renderLink(final Link link) throws IFException {
            forEachNavigationHandler(new NavigationHandlerAction() {
                @Override
                public void execute(IFDocumentNavigationHandler handler) throws IFException {
                    handler.renderLink(link);
                }
            });
        }

        public void renderBookmarkTree(final BookmarkTree tree) throws IFException {
            forEachNavigationHandler(new NavigationHandlerAction() {
                @Override
                public void execute(IFDocumentNavigationHandler handler) throws IFException {
                    handler.renderBookmarkTree(tree);
                }
            });
        }

        public void addResolvedAction(final AbstractAction action) throws IFException {
            forEachNavigationHandler(new NavigationHandlerAction() {
                @Override
                public void execute(IFDocumentNavigationHandler handler) throws IFException {
                    handler.addResolvedAction(action);
                }
            });
        }

    }


}
