package org.apache.fop.render;

import org.apache.avalon.framework.configuration.Configuration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.render.intermediate.IFDocumentHandler;
import org.apache.fop.render.intermediate.IFDocumentHandlerConfigurator;

/**
 * Base class for print renderer configurators. This class provides convenience methods for
 * subclasses.
 */
public class PrintRendererConfigurator extends AbstractRendererConfigurator
        implements IFDocumentHandlerConfigurator {

    /** logging instance */
    protected static Log log = LogFactory.getLog(PrintRendererConfigurator.class);

    private static final String IGNORE_HYPERLINKS = "ignore-hyperlinks";

    /**
     * Main constructor.
     * @param userAgent the user agent {@link org.apache.fop.apps.FOUserAgent}
     */
    public PrintRendererConfigurator(FOUserAgent userAgent) {
        super(userAgent);
    }

    /** {@inheritDoc} */
    public void configure(IFDocumentHandler renderer) throws FOPException {
        // does nothing by default
    }

    /**
     * Applies some common configuration settings.
     *
     * @param cfg the configuration
     * @param pr the print renderer to apply the configuration to
     */
    public void applyCommonConfiguration(Configuration cfg, PrintRendererConfigurable pr) {
        // The setting is applied only when the element exists; otherwise the renderer keeps its
        // current value. An element with no value gives false.
        Configuration child = cfg.getChild(IGNORE_HYPERLINKS, false);
        if (child != null) {
            pr.setIgnoreHyperlinks(child.getValueAsBoolean(false));
        }

        // The replacement character comes from the factory's user configuration, not from cfg, and
        // is set even when it is null.
        pr.setReplacementCharacter(getReplacementCharacter());
    }
}
