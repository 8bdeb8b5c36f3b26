package org.apache.fop.render.ps;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Objects;

import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.BakedImageData;
import org.apache.fop.render.bake.BakedImageDrawFailedException;
import org.apache.fop.render.bake.ImageBaker;
import org.apache.fop.render.bake.IsolatedBakeEnvironmentManager;
import org.apache.fop.util.ColorUtil;
import org.apache.fop.util.StreamUtil;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageSize;
import org.apache.xmlgraphics.image.loader.impl.ImageXMLDOM;
import org.apache.xmlgraphics.ps.PSGenerator;
import org.apache.xmlgraphics.ps.PSImageUtils;
import org.apache.xmlgraphics.ps.PSResource;

/**
 * Image handler for PS.
 * (FOP 2.12 has its own PSImageHandler, an interface, hence the name.)
 */
public abstract class AbstractPSBakingImageHandler implements PSImageHandler, ImageBaker {

    /** Transparency level supported when deriving background hint colors. */
    protected static final int SUPPORTED_TRANSPARENCY = Transparency.BITMASK;

    /** Hint under which {@link #generateForm} hands FOP's form resource to the form writers. */
    private static final String FORM_RESOURCE_HINT = AbstractPSBakingImageHandler.class.getName() + ".formResource";

    /** The bake environments of the images drawn through {@link #handleImage}. */
    private final IsolatedBakeEnvironmentManager mBakeEnvironments = new IsolatedBakeEnvironmentManager();

    /**
     * FOP calls this: the image is baked into the environment of its image and drawn. In FOP 2.12's
     * form context (see {@link #generateForm}) the bake takes the form path.
     */
    @Override
    public void handleImage(RenderingContext context, Image image, Rectangle pos) throws IOException {
        BakeEnvironment environment = mBakeEnvironments.needBakeEnvironment(
                getIsolatedBakeEnvironmentKey(image.getInfo()));
        BakeKey key = new BakeKey(null, image.getInfo().getOriginalURI(), null, null, null);
        bake(image, context, pos, key, environment).draw(context, pos, environment);
    }

    /**
     * FOP 2.12 calls this with optimize-resources on, once for each form resource it reserved for an
     * image URI (it draws the form references itself): the form is written under the resource's name.
     */
    @Override
    public void generateForm(RenderingContext context, Image image, PSImageFormResource form) throws IOException {
        context.putHints(Collections.singletonMap(FORM_RESOURCE_HINT, form));
        handleImage(context, image, null);
    }

    /**
     * Has another PS image handler write the form that FOP 2.12 asked {@link #generateForm} for.
     */
    protected static void generateFormWith(PSImageHandler handler, RenderingContext context, Image image)
            throws IOException {
        handler.generateForm(context, image, (PSImageFormResource) context.getHint(FORM_RESOURCE_HINT));
    }

    /**
     * Writes the form made by {@link #makeForm} under the name of the form resource FOP 2.12 asked
     * {@link #generateForm} for.
     */
    public final void handleForm(PSRenderingContext context, Image image, Rectangle pos) throws IOException {
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            PSGenerator tempGenerator = new PSGenerator(baos);

            makeForm(context, tempGenerator, image, REUSABLE_FORM_NAME);

            writeForm(context, baos.toByteArray());
        }
    }

    public void handleNonForm(PSRenderingContext context, Image image, Rectangle pos) throws IOException {
        throw new IllegalStateException("Corrupted code.");
    }

    public void makeForm(PSRenderingContext context, PSGenerator generator, Image image, String formName)
            throws IOException {
        throw new IllegalStateException("Corrupted code.");
    }

    /**
     * Writes form data made under {@link #REUSABLE_FORM_NAME} to FOP 2.12's form pass, under the name
     * of the form resource handed to {@link #generateForm}.
     */
    private static void writeForm(RenderingContext context, byte[] data) throws IOException {
        PSResource formResource = (PSResource) context.getHint(FORM_RESOURCE_HINT);
        OutputStream out = ((PSRenderingContext) context).getGenerator().getOutputStream();
        StreamUtil.writeToStreamWithReplacement(
                out, data,
                REUSABLE_FORM_NAME_BYTES,
                formResource.getName().getBytes(StandardCharsets.ISO_8859_1));
    }

    // Baking
    // =====================

    public static final BakedImage bake(
            Image image,
            RenderingContext context,
            BakeKey key,
            BakeEnvironment environment,
            PSImageBakerImplementation implementation) throws IOException {
        // FOP 2.12 hands its form pass a form context (see generateForm); elsewhere the image is
        // drawn in place.
        if (((PSRenderingContext) context).isCreateForms()) {
            return bakeForm(image, key, environment, implementation, context);
        } else {
            return bakeNonForm(image, implementation, context);
        }
    }

    private static BakedImage bakeForm(
            Image image,
            BakeKey key,
            BakeEnvironment environment,
            PSImageBakerImplementation implementation,
            RenderingContext context) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PSGenerator generator = new PSGenerator(baos);
        boolean fontUsed = implementation.makeForm(generator, image, REUSABLE_FORM_NAME, context);

        // Font-using forms are not stored in the environment. Their bytes travel inside a baked
        // image that reports itself as not bakeable.
        if (fontUsed) {
            // Forms using fonts are not put in the environment; the data stays with the baked image.
            return new PSImageFormWithFonts(image.getInfo().getOriginalURI(), image.getInfo().getSize(), baos.toByteArray());
        }

        // Data key = base key + forms custom data
        PSDataKeyProvider dataKeyProvider = implementation.makeDataKeyProvider(image, key, true);
        BakeKey dataKey = dataKeyProvider.makeDataKey(context);
        // Only the first bake with an equal data key stores bytes. Later bakes reuse them, so
        // equal keys must yield identical form data.
        if (environment.getData(dataKey, PSBakedImageDataForm.class) == null) {
            PSBakedImageDataForm bakedImageDataForm = new PSBakedImageDataForm(baos.toByteArray());
            environment.putData(dataKey, bakedImageDataForm);
        }

        return new PSBakedImageForm(dataKeyProvider, image.getInfo().getOriginalURI(), image.getInfo().getSize());
    }

    private static BakedImage bakeNonForm(
            Image image,
            PSImageBakerImplementation implementation,
            RenderingContext context) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PSGenerator generator = new PSGenerator(baos);
        implementation.drawImageContent(generator, image, context);

        // Only XML DOM images pass their size on. For other images null is passed, so
        // translateAndScale gets no source dimension.
        return new PSBakedImageNonForm(baos.toByteArray(), image instanceof ImageXMLDOM ? image.getSize() : null);
    }

    private static class PSBakedImageNonForm implements BakedImage {

        private final byte[] mData;
        private final ImageSize mImageSize;

        public PSBakedImageNonForm(byte[] data, ImageSize imageSize) {
            mData = data;
            mImageSize = imageSize;
        }

        @Override
        public void draw(RenderingContext context, Rectangle position, BakeEnvironment environment)
                throws BakedImageDrawFailedException, IOException {
            PSGenerator generator = ((PSRenderingContext) context).getGenerator();

            // Positions arrive in millipoints and PostScript uses points, for example 72000
            // becomes 72.
            float x = (float) position.getX() / 1000;
            float y = (float) position.getY() / 1000;
            float w = (float) position.getWidth() / 1000;
            float h = (float) position.getHeight() / 1000;
            Rectangle2D targetRect = new Rectangle2D.Double(x, y, w, h);

            // The transform from translateAndScale applies only to the raw data written next.
            // Restoring the state keeps it from affecting later output.
            generator.saveGraphicsState();
            PSImageUtils.translateAndScale(generator, mImageSize == null ? null : mImageSize.getDimensionPt(),
                    targetRect);
            // The pre-rendered bytes go straight into the generator's output stream, between the
            // save and the restore.
            generator.getOutputStream().write(mData);
            generator.restoreGraphicsState();
        }
    }

    private static class PSBakedImageForm implements BakedImage {

        private final PSDataKeyProvider mDataKeyProvider;
        private final String mOriginalURI;
        private final ImageSize mImageSize;

        public PSBakedImageForm(PSDataKeyProvider dataKeyProvider, String originalURI, ImageSize imageSize) {
            mDataKeyProvider = dataKeyProvider;
            mOriginalURI = originalURI;
            mImageSize = imageSize;
        }

        @Override
        public void draw(RenderingContext context, Rectangle position, BakeEnvironment environment)
                throws BakedImageDrawFailedException, IOException {
            // FOP 2.12 reserves the form per image URI and draws its references; it asks for the
            // form content once, in generateForm.
            BakeKey dataKey = mDataKeyProvider.makeDataKey(context);
            PSBakedImageDataForm bakedImageData = environment.getData(dataKey, PSBakedImageDataForm.class);
            // The form data must already be in the environment under the key rebuilt from this
            // context. If it is not there, drawing fails and the caller has to handle the
            // exception.
            if (bakedImageData == null) {
                throw new BakedImageDrawFailedException("Cache miss.");
            }

            writeForm(context, bakedImageData.mData);
        }
    }

    /**
     * Temporary name that makeForm writes as the form name. Before the data is written out, these
     * bytes are replaced by the name of the resource returned by addForm, so the same generated
     * form data can serve any resource name.
     */
    private static final String REUSABLE_FORM_NAME = "%!<<Temp_Form_uuuuu>>!%";
    private static final byte[] REUSABLE_FORM_NAME_BYTES = REUSABLE_FORM_NAME.getBytes(StandardCharsets.UTF_8);

    protected interface PSImageBakerImplementation {

        default PSDataKeyProvider makeDataKeyProvider(
                Image image,
                BakeKey baseKey,
                boolean isForm) throws IOException {
            // By default the image is ignored and the transparency stays OPAQUE. Implementations
            // can override this to set it.
            return new PSDataKeyProvider(baseKey, isForm);
        }

        void drawImageContent(PSGenerator generator, Image image, RenderingContext context) throws IOException;

        /** @return true if the produced form uses fonts */
        boolean makeForm(PSGenerator generator, Image image, String formName, RenderingContext context) throws IOException;
    }

    // Bake keys for PS
    // ----------------------

    /** A serializable provider of form URIs and data keys for baked PS images;
     *  it builds a {@link PSBakeKeyCustomData} to append to the {@link BakeKey}. */
    protected static class PSDataKeyProvider implements Serializable {
        public final BakeKey mBaseKey;
        public final boolean mIsForm;
        /**
         * Defaults to OPAQUE. makeFormURI and makeDataKey both derive the hint color from this
         * field, so any change must happen before either is called.
         */
        public int mImageTransparency = Transparency.OPAQUE;

        public PSDataKeyProvider(BakeKey baseKey, boolean isForm) {
            mBaseKey = baseKey;
            mIsForm = isForm;
        }

        /** Returns the caching URI of a possible PS form for the current image. */
        public String makeFormURI(String uri, RenderingContext context) {
            // If that image URI is used in two different modes, then two different forms would be produced, so it should be part of the caching URI.
            String formPart = mIsForm ? "form&" : "";

            Color backgroundHintColor = deriveBackgroundHintColor();
            String backgroundHintPart = backgroundHintColor != null ? "backgroundHintColor=" + ColorUtil.colorToString(
                    backgroundHintColor) : "";

            // For example, "img.png" as a form without a hint gives
            // "img.png?__PSRendererCachingMagic__&form&". For "a.svg?x=1", "&" is used instead of
            // "?" because the URI already has a query.
            return uri + (uri.contains("?") || uri.contains("#") ? "&" : "?") + "__PSRendererCachingMagic__&" + formPart
                    + backgroundHintPart;
        }

        /** Builds a full data/form key. */
        public BakeKey makeDataKey(RenderingContext context) throws IOException {
            PSBakeKeyCustomData customData = new PSBakeKeyCustomData();
            customData.mIsForm = mIsForm;
            // This is derived exactly as in makeFormURI, so the data key and the form URI agree on
            // the hint color.
            customData.mBackgroundHintColor = deriveBackgroundHintColor();
            return mBaseKey.deriveWithCustomData(customData);
        }

        /**
         * FOP 2.12 and xmlgraphics hand image handlers no background hint color (the patched
         * xmlgraphics that derived it from the rendering hints is not at hand), so there is none.
         */
        private Color deriveBackgroundHintColor() {
            return null;
        }
    }

    /** Custom data for PS rendering bake keys. */
    protected static class PSBakeKeyCustomData implements Serializable {

        /** If false, it's for a non-form {@link PSBakedImageNonForm}. Otherwise, it's for a form (i.e. {@link PSBakedImageForm} or
         * {@link PSImageFormWithFonts}). */
        public boolean mIsForm;

        public Color mBackgroundHintColor;

        @Override
        public int hashCode() {
            // Hash and equality use the same two fields, which keeps the derived bake keys
            // consistent in hashed lookups.
            return Objects.hash(mBackgroundHintColor, mIsForm);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            PSBakeKeyCustomData other = (PSBakeKeyCustomData) obj;
            return Objects.equals(mBackgroundHintColor, other.mBackgroundHintColor) && mIsForm == other.mIsForm;
        }
    }

    // PS baked data
    // ---------------------

    /** Baked PS form data stored in the bake environment. */
    @SuppressWarnings("ClassCanBeRecord")
    private static class PSBakedImageDataForm implements BakedImageData {
        public final byte[] mData;

        public PSBakedImageDataForm(byte[] data) {
            mData = data;
        }
    }

    /**
     * PS BakedImage implementation that holds form content using fonts, which can't be cached.
     */
    public static class PSImageFormWithFonts implements BakedImage {

        private final String mOriginalURI;
        private final ImageSize mImageSize;
        private final byte[] mData;

        public PSImageFormWithFonts(String originalURI, ImageSize imageSize, byte[] data) {
            mOriginalURI = originalURI;
            mImageSize = imageSize;
            mData = data;
        }

        @Override
        public void draw(RenderingContext context, Rectangle position, BakeEnvironment environment)
                throws BakedImageDrawFailedException, IOException {

            // FOP 2.12 draws the form references and asks for the form content once, in
            // generateForm.
            writeForm(context, mData);
        }

        @Override
        public boolean isBakeable() {
            // The data depends on fonts used in the current document, so it is kept only with this
            // object.
            return false;
        }
    }
}
