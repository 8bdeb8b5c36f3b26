/*
 * Provides shared static helpers for AFP image handlers that write raw image streams, and bakes
 * such images so their bytes can be read once and drawn later. bake() resolves a reference from
 * the provider, reads the stream into the BakeEnvironment under the reference's data key unless
 * data is already there, and returns a baked image that holds only metadata and the provider. On
 * draw() the baked image rebuilds an AFPDataObjectInfo with resource, type, size, position, page
 * offset and background hint. It then either lets the resource manager include an existing object
 * or creates one from the cached bytes. Bytes must be baked into the same environment before
 * draw() needs them, or drawing fails.
 */
package org.apache.fop.render.afp;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Collections;

import org.apache.commons.io.IOUtils;
import org.apache.fop.afp.AFPDataObjectInfo;
import org.apache.fop.afp.AFPObjectAreaInfo;
import org.apache.fop.afp.AFPPaintingState;
import org.apache.fop.afp.AFPResourceInfo;
import org.apache.fop.afp.AFPResourceLevelDefaults;
import org.apache.fop.afp.AFPResourceManager;
import org.apache.fop.afp.modca.Registry;
import org.apache.fop.render.ImageHandler;
import org.apache.fop.render.RenderingContext;
import org.apache.fop.render.bake.BakeEnvironment;
import org.apache.fop.render.bake.BakeKey;
import org.apache.fop.render.bake.BakedImage;
import org.apache.fop.render.bake.BakedImageDrawFailedException;
import org.apache.fop.render.bake.ImageBaker;
import org.apache.fop.render.bake.raw.BakedImageDataRawStream;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageInfo;
import org.apache.xmlgraphics.image.loader.ImageSize;
import org.apache.xmlgraphics.image.loader.impl.ImageRawStream;

public abstract class AbstractAFPImageHandlerRawStream extends AFPImageHandler implements ImageBaker {

    @Override
    public abstract ImageHandler.ImageFallbackInfo handleImage(
            RenderingContext context, Image image, Rectangle pos) throws IOException;

    /**
     * Builds a new data-object info whose resource information comes from the URI and the
     * context's foreign attributes. The context must be an AFPRenderingContext, or the cast throws
     * ClassCastException.
     */
    protected static AFPDataObjectInfo prepareAFPDataObjectInfoRawStream(String originalURI, RenderingContext context) {
        AFPRenderingContext afpContext = (AFPRenderingContext) context;
        AFPDataObjectInfo dataObjectInfo = new AFPDataObjectInfo();
        setResourceInformation(dataObjectInfo, originalURI, null, afpContext.getForeignAttributes());
        return dataObjectInfo;
    }

    /**
     * Invoke the baker for this handler
     * @param context the RenderingContext
     * @param image the image to draw
     * @param rawDataReferenceProvider AFPBakeRawDataReferenceProvider
     * @param environment the bake environment
     * @return BakedImage representing output image
     * @throws IOException IOException
     */
    protected static final BakedImage bake(RenderingContext context, ImageRawStream image,
                                           AFPBakeRawDataReferenceProvider rawDataReferenceProvider,
                                           BakeEnvironment environment)  throws IOException {
        // The reference is resolved against the bake-time context, and its data key decides which
        // images share cached bytes.
        AFPBakeRawDataReference rawDataReference = rawDataReferenceProvider.getReference(context);
        BakedImageDataRawStream bakedImageDataRawStream = environment
                .getData(rawDataReference.mDataKey, BakedImageDataRawStream.class);
        // Reads the stream only when nothing is stored under this key yet, so a second image baked
        // with the same key reuses the first image's bytes and its own stream is never read.
        if (null == bakedImageDataRawStream) {
            byte[] rawData = readRawData(image);
            bakedImageDataRawStream = new BakedImageDataRawStream(rawData);
            environment.putData(rawDataReference.mDataKey, bakedImageDataRawStream);
        }
        ImageInfo info = image.getInfo();
        // The returned image keeps no bytes, only URI, MIME type, size and provider; draw() looks
        // the bytes up again by key.
        return new AFPBakedImageRawStream(info.getOriginalURI(), info.getMimeType(),
                info.getSize(), rawDataReferenceProvider);
    }

    protected static void updateDataObjectInfo(AFPDataObjectInfo dataObjectInfo,
                                               AFPResourceManager resourceManager,
                                               String mimeType, Registry.ObjectType objectType, ImageSize imageSize) {
        dataObjectInfo.setMimeType(mimeType);
        dataObjectInfo.setObjectType(objectType);

        AFPResourceInfo resourceInfo = dataObjectInfo.getResourceInfo();
        // A level already set explicitly, for example through foreign attributes, is kept.
        // Otherwise the manager's default level for object containers is used.
        if (!resourceInfo.levelChanged()) {
            resourceInfo.setLevel(resourceManager.getResourceLevelDefaults()
                    .getDefaultResourceLevel(
                            AFPResourceLevelDefaults.AFPDefaultResourceLevelType.OBJECT_CONTAINER));
        }

        dataObjectInfo.setDataHeight(imageSize.getHeightPx());
        dataObjectInfo.setDataWidth(imageSize.getWidthPx());
        // The int casts truncate the DPI, so 299.7 dpi is recorded as 299.
        dataObjectInfo.setDataHeightRes((int) imageSize.getDpiVertical());
        dataObjectInfo.setDataWidthRes((int) imageSize.getDpiHorizontal());
    }

    protected static byte[] readRawData(ImageRawStream image) throws IOException {
        // The whole image is buffered in memory, and try-with-resources closes the stream even
        // when copying throws.
        try (InputStream inputStream = image.createInputStream()) {
            return IOUtils.toByteArray(inputStream);
        }
    }

    /**
     * Returns false for any image that is not an ImageRawStream. mimeType must be non-null because
     * equals is called on it.
     */
    protected static boolean isImageMimeTypeEqualTo(Image image, String mimeType) {
        if (image instanceof ImageRawStream) {
            return mimeType.equals(((ImageRawStream) image).getMimeType());
        }
        return false;
    }

    protected static void setDataObjectInfoPosition(RenderingContext context, AFPDataObjectInfo dataObjectInfo,
                                                    Rectangle position) {
        AFPRenderingContext afpContext = (AFPRenderingContext) context;
        dataObjectInfo.setObjectAreaInfo(createObjectAreaInfo(
                afpContext.getPaintingState(),
                position,
                false
        ));

        // After the area is built from the position, both its width and height resolution are set
        // to the painting state's single resolution.
        AFPPaintingState paintingState = afpContext.getPaintingState();
        int resolution = paintingState.getResolution();
        AFPObjectAreaInfo objectAreaInfo = dataObjectInfo.getObjectAreaInfo();
        objectAreaInfo.setWidthRes(resolution);
        objectAreaInfo.setHeightRes(resolution);
    }

    protected static void setDataObjectInfoPageOffset(AFPDataObjectInfo dataObjectInfo, Integer pageOffset) {
        dataObjectInfo.getNativeInfo().setPageOffset(pageOffset);
        // A non-null page offset marks the resource for reuse across pages. A null offset
        // explicitly resets the flag to false.
        if (null != pageOffset) {
            dataObjectInfo.getResourceInfo().setUseSameResourceInMultiPageParamCase(true);
        } else {
            dataObjectInfo.getResourceInfo().setUseSameResourceInMultiPageParamCase(false);
        }
    }

    /**
     * Immutable metadata for a baked raw image; the image bytes stay in the BakeEnvironment under
     * the reference's data key.
     */
    private static class AFPBakedImageRawStream implements BakedImage {
        public final String mOriginalURI;
        public final String mMimeType;
        public final ImageSize mImageSize;
        public final AFPBakeRawDataReferenceProvider mRawDataReferenceProvider;

        public AFPBakedImageRawStream(String originalURI, String mimeType, ImageSize imageSize,
                                   AFPBakeRawDataReferenceProvider rawDataReferenceProvider) {
            mOriginalURI = originalURI;
            mMimeType = mimeType;
            mImageSize = imageSize;
            mRawDataReferenceProvider = rawDataReferenceProvider;
        }

        @Override
        public void draw(RenderingContext context, Rectangle pos, BakeEnvironment environment)
                throws BakedImageDrawFailedException, IOException {
            AFPRenderingContext afpContext = (AFPRenderingContext) context;
            AFPResourceManager resourceManager = afpContext.getResourceManager();

            // The provider is resolved again, this time with the draw-time context, so a provider
            // may return a different reference than it did during baking.
            AFPBakeRawDataReference rawDataReference = mRawDataReferenceProvider.getReference(afpContext);
            AFPDataObjectInfo dataObjectInfo =
                    AbstractAFPImageHandlerRawStream.prepareAFPDataObjectInfoRawStream(mOriginalURI,
                    context);
            updateDataObjectInfo(dataObjectInfo,
                    resourceManager, mMimeType, rawDataReference.mObjectType, mImageSize);
            setDataObjectInfoPosition(context, dataObjectInfo, pos);

            setDataObjectInfoPageOffset(dataObjectInfo, rawDataReference.mPageOffset);
            dataObjectInfo.getResourceInfo().setBackgroundHintColor(rawDataReference.mBackgroundHintColor);

            // When the manager can include an already-written object for this info, nothing more
            // is written and the cached bytes are not needed.
            if (resourceManager.tryIncludeObject(dataObjectInfo)) {
                return;
            }

            BakeKey dataKey = rawDataReference.mDataKey;
            BakedImageDataRawStream bakedImageData = environment.getData(dataKey, BakedImageDataRawStream.class);
            // Without bytes under the key in this environment, the image cannot be written, so
            // drawing fails with BakedImageDrawFailedException.
            if (null == bakedImageData) {
                throw new BakedImageDrawFailedException();
            }

            dataObjectInfo.setData(Collections.singletonList(bakedImageData.mData));
            afpContext.getResourceManager().createObject(dataObjectInfo);
        }
    }

    /**
     * Normalize passed in Functional interface that potentially requires runtime parameter
     * into container class that contains its result as properties.
     */
    @FunctionalInterface
    public interface AFPBakeRawDataReferenceProvider extends Serializable {
        /**
         * Called once at bake time and again at draw time, each time with that step's context.
         */
        AFPBakeRawDataReference getReference(RenderingContext context);
    }

    /**
     * Specifies reference used to identify properties of image resource in baked environment.
     */
    public static final class AFPBakeRawDataReference implements AFPBakeRawDataReferenceProvider {
        /**
         * Key of the cached BakedImageDataRawStream in the BakeEnvironment; a null page offset
         * clears the multi-page reuse flag.
         */
        public final BakeKey mDataKey;
        public final Integer mPageOffset;
        public final Registry.ObjectType mObjectType;
        public final Color mBackgroundHintColor;

        public AFPBakeRawDataReference(BakeKey dataKey, Integer pageOffset, Registry.ObjectType objectType, Color backgroundHintColor) {
            mDataKey = dataKey;
            mPageOffset = pageOffset;
            mObjectType = objectType;
            mBackgroundHintColor = backgroundHintColor;
        }

        @Override
        public AFPBakeRawDataReference getReference(RenderingContext context) {
            // Returns itself, so a fixed reference can be passed wherever a provider is expected.
            return this;
        }
    }
}
