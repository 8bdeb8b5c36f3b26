package org.apache.fop.render.ps;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.batik.bridge.BridgeException;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.SVGConstants;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.fonts.FontInfo;
import org.apache.fop.image.loader.batik.BatikImageFlavors;
import org.apache.fop.image.loader.batik.BatikUtil;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.ImageBaker;
import org.apache.fop.render.ps.svg.PSSVGGraphics2D;
import org.apache.fop.svg.AbstractFOPBridgeContext;
import org.apache.fop.svg.SVGUserAgent;
import org.apache.fop.svg.font.FOPFontFamilyResolverImpl;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageException;
import org.apache.xmlgraphics.image.loader.ImageFlavor;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.ImageSize;
import org.apache.xmlgraphics.image.loader.impl.ImageXMLDOM;
import org.apache.xmlgraphics.java2d.GraphicContext;
import org.apache.xmlgraphics.java2d.ps.PSGraphics2D;
import org.apache.xmlgraphics.ps.PSGenerator;
import org.apache.xmlgraphics.ps.PSProcSets;

/**
 * Handles SVG DOM images for PostScript output only by baking them; content is either drawn inline
 * or wrapped in a form, and falls back to a bitmap when SVG cannot be painted as vectors.
 * (FOP 2.12 has its own PSImageHandlerSVG, whose static members FOP's PDF handler calls, hence the
 * name.)
 */
public class PSBakingImageHandlerSVG extends AbstractPSBakingImageHandler implements ImageBaker {

    private static Log log = LogFactory.getLog(PSBakingImageHandlerSVG.class);

    /** {@inheritDoc} */
    public int getPriority() {
        return 400;
    }

    /** {@inheritDoc} */
    public ImageFlavor[] getSupportedImageFlavors() {
        return new ImageFlavor[] {BatikImageFlavors.SVG_DOM};
    }

    /** {@inheritDoc} */
    public Class getSupportedImageClass() {
        return ImageXMLDOM.class;
    }

    /** {@inheritDoc}
     * When the image is being baked,the <tt>actualImage</tt> will be <tt>null</tt> as we pass
     * the information from imageInfo (i.e. no actual <tt>Image</tt> object.
     */
    public boolean isCompatible(RenderingContext context, Image actualImage) {
        // A null image is accepted because baking checks compatibility from ImageInfo alone. Any
        // other image must be an SVG DOM, and the context must be a PostScript one.
        return (actualImage == null
                || (actualImage instanceof ImageXMLDOM
                && actualImage.getFlavor().isCompatible(BatikImageFlavors.SVG_DOM)))
            && (context instanceof PSRenderingContext);
    }

    /**
     * Scales SVG user units to points. For example, a 200000 mpt wide image (200 pt) over a
     * document 100 units wide gives sx = 2. When both factors are exactly 1, the scale is skipped
     * and no transform is added.
     */
    private static void scaleSVGUnitToPt(Graphics2D g2d, AbstractFOPBridgeContext ctx,
                                         Dimension dimMpt) {
        float iw = (float) ctx.getDocumentSize().getWidth();
        float ih = (float) ctx.getDocumentSize().getHeight();
        float w  = (float) dimMpt.getWidth() / 1000f;
        float h  = (float) dimMpt.getHeight() / 1000f;
        float sx = w / iw;
        float sy = h / ih;
        if (sx != 1.0 || sy != 1.0) {
            g2d.scale(sx, sy);
        }
    }

    /**
     * Images whose ImageInfo has the same string form share one isolated bake environment.
     */
    public String getIsolatedBakeEnvironmentKey(ImageInfo info) {
        return info.toString();
    }

    /** {@inheritDoc} */
    public BakedImage bake(Image image, RenderingContext context, Rectangle position,
            BakeKey key, BakeEnvironment environment) throws IOException {
        BakedImage bakedImage = null;
        try {
            bakedImage = bake(image, context, key, environment,
                    SVGImageBakerImplementation.INSTANCE);
        } catch (UnsupportedOperationException e) {
            if (log.isDebugEnabled()) {
                log.debug(String.format("Fallback to bitmap for the image: %s",
                        image.getInfo().getOriginalURI()));
            }
            PSImageHandlerRenderedImage imageHandlerRenderedImage = new PSImageHandlerRenderedImage();
            // FOP 2.12: the image manager converts the SVG to a bitmap, which FOP's bitmap handler
            // draws in place or, in the form pass, as the form.
            final Image bitmap;
            try {
                bitmap = context.getUserAgent().getImageManager().convertImage(image,
                        new ImageFlavor[] {ImageFlavor.RENDERED_IMAGE});
            } catch (ImageException ie) {
                throw new IOException("Cannot convert SVG to a bitmap.", ie);
            }
            bakedImage = (drawContext, drawPosition, drawEnvironment) -> {
                if (((PSRenderingContext) drawContext).isCreateForms()) {
                    generateFormWith(imageHandlerRenderedImage, drawContext, bitmap);
                } else {
                    imageHandlerRenderedImage.handleImage(drawContext, bitmap, drawPosition);
                }
            };
        }
        return bakedImage;
    }

    private enum SVGImageBakerImplementation implements PSImageBakerImplementation {
        INSTANCE;

        @Override
        public void drawImageContent(PSGenerator generator, Image image,
                RenderingContext context) throws IOException {
            // in-memory render
            ByteArrayOutputStream resourceBAOS = new ByteArrayOutputStream();
            // Rendering into a buffer first means nothing reaches the real generator if building
            // the GVT tree fails. The shared resource tracker still records every resource the SVG
            // uses against the real document.
            PSGenerator tmpGen = new PSGenerator(resourceBAOS);
            tmpGen.setResourceTracker(generator.getResourceTracker());
            try {
                // The same buffer receives both page content and resource definitions.
                generatePS(tmpGen, tmpGen, context, image);
            } catch (BridgeException e) {
                throw new IOException("Cannot construct GVT tree.", e);
            }

            // write gathered data to the generator
            generator.commentln("%FOPBeginSVG");
            // The save and restore keep any graphics state set by the SVG from leaking into later
            // output.
            generator.saveGraphicsState();
            generator.writeByteArr(resourceBAOS.toByteArray());
            generator.restoreGraphicsState();
            generator.commentln("%FOPEndSVG");

            resourceBAOS = null;
        }

        @Override
        public boolean makeForm(PSGenerator generator, final Image image, String formName,
                final RenderingContext context) throws IOException {
            ImageInfo info = image.getInfo();
            String imageDescription = info.getMimeType() + " " + info.getOriginalURI();

            Dimension2D dimensionsPt = info.getSize().getDimensionPt();

            FormGenerator formGen = new FormGenerator(formName, imageDescription, dimensionsPt) {

                // Set by generatePaintProc and consumed by generateAdditionalDataStream. The paint
                // procedure must therefore run first, or the buffer is still null.
                private ByteArrayOutputStream resourceBAOS;

                // FOP 2.12's PSSVGGraphics2D writes bitmaps with their data in line (currentfile),
                // which a paint procedure cannot hold: the SVG is painted into the form's data
                // stream, which the paint procedure runs (as FOP's Graphics2D forms do); below
                // level 3 the data is kept as an array of strings, run through a SubFileDecode.
                private final boolean mLevel3
                        = ((PSRenderingContext) context).getGenerator().getPSLevel() >= 3;

                /** {@inheritDoc} */
                public boolean generatePaintProc(PSGenerator gen) throws IOException {
                    resourceBAOS = new ByteArrayOutputStream();
                    // BeginEPSF and EndEPSF come from the EPS procset, so it is marked as used on
                    // this page.
                    gen.getResourceTracker().notifyResourceUsageOnPage(PSProcSets.EPS_PROCSET);
                    gen.writeln("BeginEPSF");
                    gen.commentln("%FOPBeginSVG");
                    gen.saveGraphicsState();
                    if (mLevel3) {
                        gen.writeln(formName + ":Data 0 setfileposition " + formName + ":Data cvx exec");
                    } else {
                        gen.writeln("userdict /" + formName + ":i 0 put { " + formName + ":Data length "
                                + formName + ":i gt { " + formName + ":Data " + formName + ":i get /"
                                + formName + ":i " + formName + ":i 1 add store } { () } ifelse }"
                                + " 0 (%FOPEndOfData) /SubFileDecode filter cvx exec");
                    }
                    boolean fontUsed;
                    try {
                        fontUsed = generatePS(new PSGenerator(resourceBAOS),
                                new PSGenerator(resourceBAOS), context, image);
                    } catch (BridgeException e) {
                        throw new IOException("Cannot construct GVT tree.", e);
                    }
                    if (fontUsed) {
                        // FOP 2.12 writes the document's font setup before its forms, so fonts used
                        // only in forms are not in it: the form data sets up the fonts in use first.
                        ByteArrayOutputStream paint = resourceBAOS;
                        resourceBAOS = new ByteArrayOutputStream();
                        FontInfo fontInfo = ((PSRenderingContext) context).getFontInfo();
                        PSFontUtils.writeFontDict(new PSGenerator(resourceBAOS), fontInfo, fontInfo.getUsedFonts(),
                                PSEventProducer.Provider.get(context.getUserAgent().getEventBroadcaster()));
                        paint.writeTo(resourceBAOS);
                    }
                    gen.restoreGraphicsState();
                    gen.commentln("%FOPEndSVG");
                    gen.writeln("EndEPSF");
                    return fontUsed;
                }

                /** {@inheritDoc} */
                public void generateAdditionalDataStream(PSGenerator gen) throws IOException {
                    if (mLevel3) {
                        gen.writeln("/" + formName + ":Data currentfile << /Filter /SubFileDecode"
                                + " /DecodeParms << /EODCount 0 /EODString (%FOPEndOfData) >> >> /ReusableStreamDecode filter");
                    } else {
                        gen.writeln("/" + formName + ":Data currentfile 0 (%FOPEndOfData) /SubFileDecode filter");
                        gen.writeln("{ /temp exch def [ { temp 16384 string readstring not {exit } if } loop ] } exec");
                    }
                    gen.writeByteArr(resourceBAOS.toByteArray());
                    gen.writeln("%FOPEndOfData");
                    gen.writeln("def");
                    resourceBAOS = null;
                }
            };
            formGen.generate(generator);

            // True when painting the SVG used fonts.
            return formGen.isFontUsed();
        }

    }

    // ---------------- Helper method(s) -----------------
    private static boolean generatePS(PSGenerator gen, PSGenerator resourceGen,
            RenderingContext context, Image image)
        throws BridgeException, UnsupportedOperationException {
        // Callers must pass an ImageXMLDOM; any other Image causes a ClassCastException here.
        ImageXMLDOM imageSVG = (ImageXMLDOM) image;

        FOUserAgent userAgent = context.getUserAgent();

        ImageSize svgImageSize = imageSVG.getSize();
        FontInfo fontInfo = ((PSRenderingContext) context).getFontInfo();
        SVGUserAgent ua = new SVGUserAgent(userAgent, new FOPFontFamilyResolverImpl(fontInfo),
                new AffineTransform());
        GVTBuilder builder = new GVTBuilder();

        AbstractFOPBridgeContext ctx = new PSBridgeContext(
                ua,
                fontInfo,
                userAgent.getImageManager(),
                userAgent.getImageSessionContext());

        GraphicsNode root;
        // A clone, as FOP's own handler builds: the loaded document keeps the CSS engine of the
        // bridge context that first styled it, which SVG text then asks for its default font.
        root = builder.build(ctx, BatikUtil.cloneSVGDocument(imageSVG.getDocument()));

        // FOP 2.12's PSSVGGraphics2D (xmlgraphics' PSGraphics2D with SVG gradients) writes everything
        // to the page stream; resourceGen stays empty. It writes for the document's language level
        // (the buffers' generators start at level 3, whose FlateDecode a level 2 printer lacks).
        gen.setPSLevel(((PSRenderingContext) context).getGenerator().getPSLevel());
        PSGraphics2D graphics = new PSSVGGraphics2D(false, gen);
        // A fresh graphic context ensures the scale below starts from identity.
        graphics.setGraphicContext(new GraphicContext());
        scaleSVGUnitToPt(graphics, ctx, svgImageSize.getDimensionMpt());

        root.paint(graphics);
        // FOP 2.12's bridge context does not report the fonts it used: SVG text is painted with the
        // document's fonts, so an SVG with text counts as using fonts.
        return imageSVG.getDocument().getElementsByTagNameNS(SVGConstants.SVG_NAMESPACE_URI,
                SVGConstants.SVG_TEXT_TAG).getLength() > 0;
    }

}
