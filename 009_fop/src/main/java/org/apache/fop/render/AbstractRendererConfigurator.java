package org.apache.fop.render;

import org.apache.avalon.framework.configuration.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.apache.fop.apps.FOPException;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.fonts.CustomFontCollection;
import org.apache.fop.fonts.FontCollection;
import org.apache.fop.fonts.FontEventAdapter;
import org.apache.fop.fonts.FontEventListener;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.fonts.FontInfoConfigurator;
import org.apache.fop.fonts.FontManager;
import org.apache.fop.fonts.FontResolver;
import org.apache.fop.fonts.base14.Base14FontCollection;
import org.apache.fop.render.intermediate.IFDocumentHandler;
import org.apache.fop.render.intermediate.IFDocumentHandlerConfigurator;

/**
 * Abstract base class for renderer configurators. This class provides convenience methods for
 * subclasses.
 */
public abstract class AbstractRendererConfigurator extends AbstractConfigurator
            implements IFDocumentHandlerConfigurator {

    /**
     * Returned by getType as the configuration type this configurator reports.
     */
    private static final String TYPE = "renderer";

    /**
     * Main constructor.
     * @param userAgent the user agent {@link org.apache.fop.apps.FOUserAgent}
     */
    public AbstractRendererConfigurator(FOUserAgent userAgent) {
        super(userAgent);
    }

    /**
     * Returns the configuration subtree for a specific renderer.
     *
     * @param mimeType MIME type of the renderer
     * @return the requested configuration subtree, null if there's no configuration
     */
    public Configuration getRendererConfig(String mimeType) {
        return super.getConfig(mimeType);
    }

    /** {@inheritDoc} */
    @Override
    public String getType() {
        return TYPE;
    }

    /** {@inheritDoc} */
    public void setupFontInfo(IFDocumentHandler documentHandler,
            FontInfo fontInfo) throws FOPException {
        // cfg is null when no subtree exists for this MIME type; the font info then holds only the
        // base-14 fonts.
        Configuration cfg = getRendererConfig(documentHandler.getMimeType());
        fillFontInfoFromConfiguration(fontInfo, cfg);
        // The handler receives the font info only after it has been filled.
        documentHandler.setFontInfo(fontInfo);
    }

    /** {@inheritDoc} */
    public void fillFontInfoFromConfiguration(FontInfo fontInfo,
            Configuration cfg) throws FOPException {
        //Obtain FontManager
        FontManager fontManager = userAgent.getFactory().getFontManager();

        // Base-14 fonts are always added first, with or without a configuration, so they stay
        // available when no fonts are configured.
        List fontCollections = new ArrayList();
        fontCollections.add(
                new Base14FontCollection(fontManager.isBase14KerningEnabled()));
        // Custom fonts need a configuration; a null cfg skips both the resolver and the font list.
        if (cfg != null) {
            FontResolver fontResolver = new DefaultFontResolver(userAgent);
            //Add user configured fonts
            List fontList = buildFontList(cfg, fontResolver,
                    new FontEventAdapter(userAgent.getEventBroadcaster()));
            // The resolver used to build the font list also goes into the collection, so both
            // resolve font files the same way.
            fontCollections.add(new CustomFontCollection(fontResolver, fontList));
        }
        //Let the FontManager do the work
        fontManager.setup(fontInfo, (FontCollection[])fontCollections.toArray(
                new FontCollection[fontCollections.size()]));
    }

    /**
     * Builds a list of fonts based on a Configuration instance.
     * @param cfg the font list configuration
     * @param fontResolver the font resolver used to resolve font files
     * @return the newly built list of fonts
     * @throws FOPException if an error occurs while building the list of fonts
     */
    protected List buildFontList(Configuration cfg, FontResolver fontResolver)
            throws FOPException {
        // Null strict and silent values fall back to the factory setting and to false in the
        // five-argument overload.
        return buildFontList(cfg, fontResolver, null, null, null);
    }

    /**
     * Builds a list of fonts based on a Configuration instance.
     * @param cfg the font list configuration
     * @param fontResolver the font resolver used to resolve font files
     * @param fontEventListener If not null, listens on events related to fonts or related events.
     * @return the newly built list of fonts
     * @throws FOPException if an error occurs while building the list of fonts
     */
    protected List buildFontList(Configuration cfg, FontResolver fontResolver,
            FontEventListener fontEventListener)
            throws FOPException {
        return buildFontList(cfg, fontResolver, null, null, fontEventListener);
    }

    /**
     * Builds a list of fonts based on a Configuration instance.
     * @param cfg the font list configuration
     * @param fontResolver the font resolver used to resolve font files
     * @param isStrict Whether or not to validate the configuration strictly.
     * @param isSilent Whether or not to report font load errors
     * @return the newly built list of fonts
     * @throws FOPException if an error occurs while building the list of fonts
     */
    protected List buildFontList(Configuration cfg, FontResolver fontResolver,
            Boolean isStrict, Boolean isSilent) throws FOPException {
        return buildFontList(cfg, fontResolver, isStrict, isSilent, null);
    }

    /**
     * Builds a list of fonts based on a Configuration instance.
     * @param cfg the font list configuration
     * @param fontResolver the font resolver used to resolve font files (can be null)
     * @param isStrict Whether or not to validate the configuration strictly.
     * If null, it is fetched from the UserAgent
     * @param isSilent Whether or not to report font load errors
     * @param customListener Whether or not a listener needs to be used (to create an event)
     * @return the newly built list of fonts
     * @throws FOPException if an error occurs while building the list of fonts
     */
    protected List buildFontList(Configuration cfg, FontResolver fontResolver,
            Boolean isStrict, Boolean isSilent, FontEventListener customListener)
         throws FOPException {

        FopFactory factory = userAgent.getFactory();
        FontManager fontManager = factory.getFontManager();

        // A null resolver is replaced by a minimal one, so callers may pass null.
        if (fontResolver == null) {
            fontResolver = FontManager.createMinimalFontResolver();
        }

        // A null isStrict defers to the factory's strict-validation setting; an explicit value
        // overrides it.
        boolean strict;
        if (isStrict == null) {
            strict = factory.validateUserConfigStrictly();
        } else {
            strict = isStrict.booleanValue();
        }

        // Font load errors are reported unless silence is explicitly requested.
        boolean silent = isSilent != null ? isSilent.booleanValue() : false;
        FontInfoConfigurator fontInfoConfigurator
            = new FontInfoConfigurator(cfg, fontManager, fontResolver, strict, silent,
                    customListener);

        List fontInfoList = new ArrayList();
        // A new list is built on every call and filled by the configurator.
        fontInfoConfigurator.configure(fontInfoList);
        return fontInfoList;
    }

    /**
     * Builds a Character from the configuration subtree (fop.userconfig.replacement-character).
     * @return Character representing the value of the configuration subtree. null is returned
     *      either when there is no such subtree, or when the character has not been set (value
     *      is an empty string)
     */
    public Character getReplacementCharacter() {
        // Reads the factory's global user configuration, not a renderer subtree.
        Configuration conf = userAgent.getFactory().getUserConfig();

        return getReplacementCharacter(conf);
    }

    /**
     * Builds a Character from the configuration subtree (fop.userconfig.replacement-character).
     * @param conf configuration for fop.userconfig (or derivative)
     * @return Character representing the value of the configuration subtree. null is returned
     *      either when there is no such subtree, or when the character has not been set (value
     *      is an empty string)
     */
    public static Character getReplacementCharacter(Configuration conf) {
        if (conf != null) {
            final String REPLACEMENT_CHAR = "replacement-character";
            Configuration replacementCharConfig = conf.getChild(REPLACEMENT_CHAR, false);
            if (replacementCharConfig != null) {
                String replacementChar = replacementCharConfig.getValue(null);
                if (replacementChar != null && replacementChar.length() > 0) {
                    // Only the first character counts, so a value of "ab" yields 'a'; it is
                    // autoboxed to Character.
                    return replacementChar.charAt(0);
                }
            }
        }
        // Null for no configuration, no such element, or an empty value.
        return null;
    }
}
