package org.apache.fop.render.afp;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.fop.afp.AFPDataObjectInfo;
import org.apache.fop.afp.AFPObjectAreaInfo;
import org.apache.fop.afp.AFPPaintingState;
import org.apache.fop.afp.AFPResourceInfo;
import org.apache.fop.afp.AFPResourceManager;
import org.apache.fop.afp.modca.Registry;
import org.apache.fop.afp.modca.ResourceObject;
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

/**
 * Base image handler for raw stream images in AFP.
 * (FOP 2.12 has its own AbstractAFPImageHandlerRawStream with another API, hence the name.)
 */
public abstract class AbstractAFPBakingImageHandlerRawStream extends AFPImageHandler implements ImageHandler, ImageBaker {
    /**
     * Default constructor.
     */
    public AbstractAFPBakingImageHandlerRawStream() {
        // Nop.
    }

    /** {@inheritDoc} */
    @Override
    protected AFPDataObjectInfo createDataObjectInfo() {
        return new AFPDataObjectInfo();
    }

    /**
     * Create a new data object info with the resource information of the image.
     *
     * @param originalURI original URI of the image
     * @param context rendering context
     * @return the new data object info
     */
    protected static AFPDataObjectInfo prepareAFPDataObjectInfoRawStream(String originalURI,
            RenderingContext context) {
        // Precondition: context must be an AFPRenderingContext, or the cast throws
        // ClassCastException.
        AFPRenderingContext afpContext = (AFPRenderingContext) context;
        AFPDataObjectInfo dataObjectInfo = new AFPDataObjectInfo();
        dataObjectInfo.setResourceInfo(createResourceInformation(originalURI, afpContext.getForeignAttributes()));
        return dataObjectInfo;
    }

    /**
     * Bake the image, ready for sharing.
     *
     * @param image image
     * @param pageOffset offset into multipage, if applicable
     * @param objectType object type for AFP
     * @param dataKey cache key for data
     * @param environment cache to place result
     * @return the baked image suitable for fast redrawing
     * @throws IOException if an I/O error occurs
     */
    protected static final BakedImage bake(ImageRawStream image, Integer pageOffset,
            Registry.ObjectType objectType, BakeKey dataKey, BakeEnvironment environment)
            throws IOException {
        // The raw bytes are read into memory only once per data key. Later pages or repeats of the
        // same document reuse the stored copy.
        if (environment.getData(dataKey, BakedImageDataRawStream.class) == null) {
            byte[] rawData = readRawData(image);
            BakedImageDataRawStream bakedImageDataRawStream = new BakedImageDataRawStream(rawData);
            environment.putData(dataKey, bakedImageDataRawStream);
        }

        ImageInfo info = image.getInfo();
        // The baked image keeps only the key, not the bytes. draw() looks the data up again, so it
        // depends on the environment it is given.
        return new AFPBakedImageRawStream(info.getOriginalURI(), pageOffset, info.getMimeType(),
                objectType, info.getSize(), dataKey);
    }

    /**
     * Set per-invocation data object state. (State that is NOT shared between multiple
     * invocation of the same document image).
     *
     * @param dataObjectInfo to update (must be newly retrieved from get dataObject = not shared)
     * @param resourceManager resource manager
     * @param mimeType mime type
     * @param objectType for AFP
     * @param imageSize image size
     */
    protected static void updateDataObjectInfo(AFPDataObjectInfo dataObjectInfo, AFPResourceManager resourceManager,
            String mimeType, Registry.ObjectType objectType, ImageSize imageSize) {
        dataObjectInfo.setMimeType(mimeType);

        AFPResourceInfo resourceInfo = dataObjectInfo.getResourceInfo();
        // An explicitly chosen resource level is kept. Only an unchanged level gets the
        // object-container default.
        if (!resourceInfo.levelChanged()) {
            resourceInfo.setLevel(resourceManager.getResourceLevelDefaults()
                            .getDefaultResourceLevel(ResourceObject.TYPE_OBJECT_CONTAINER));
        }

        dataObjectInfo.setDataHeight(imageSize.getHeightPx());
        dataObjectInfo.setDataWidth(imageSize.getWidthPx());
        // DPI is truncated to int, so 299.9 becomes 299.
        dataObjectInfo.setDataHeightRes((int) imageSize.getDpiVertical());
        dataObjectInfo.setDataWidthRes((int) imageSize.getDpiHorizontal());
    }

    /**
     * Read the raw data from the image.
     *
     * @param image raw stream image
     * @return the read data as a byte[]
     * @throws IOException error if occurs
     */
    protected static byte[] readRawData(ImageRawStream image) throws IOException {
        // The whole stream is buffered, and it is closed even if reading fails.
        try (InputStream inputStream = image.createInputStream()) {
            return IOUtils.toByteArray(inputStream);
        }
    }

    /**
     * Check if image is of specified mimetype.
     *
     * @param image image
     * @param mimeType mime type
     * @return true, if image of mime-type
     */
    protected static boolean isImageMimeTypeEqualTo(Image image, String mimeType) {
        // Non-raw images never match, whatever their MIME type.
        if (image instanceof ImageRawStream) {
            return mimeType.equals(((ImageRawStream)image).getMimeType());
        } else {
            return false;
        }
    }

    /**
     * Set the data object info's position.
     *
     * @param context rendering context
     * @param dataObjectInfo data object info to update
     * @param position object position
     */
    protected static void setDataObjectInfoPosition(RenderingContext context,
            AFPDataObjectInfo dataObjectInfo, Rectangle position) {
        AFPRenderingContext afpContext = (AFPRenderingContext)context;
        dataObjectInfo.setObjectAreaInfo(createObjectAreaInfo(
                afpContext.getPaintingState(), position));
        AFPPaintingState paintingState = afpContext.getPaintingState();
        int resolution = paintingState.getResolution();
        AFPObjectAreaInfo objectAreaInfo = dataObjectInfo.getObjectAreaInfo();
        // Both axes use the single painting-state resolution, whatever the image's own DPI.
        objectAreaInfo.setWidthRes(resolution);
        objectAreaInfo.setHeightRes(resolution);
    }

    /**
     * Set the data object info's pageOffset.
     *
     * @param dataObjectInfo object to update
     * @param pageOffset pageOffset window into multipage image, or null
     */
    protected static void setDataObjectInfoPageOffset(AFPDataObjectInfo dataObjectInfo,
            Integer pageOffset) {
        // FOP 2.12 has no page parameter for object containers: fop-pdf-images hands over each
        // page as its own single-page PDF, which the resource info's URI (with #page) tells apart.
    }

    /**
     * Baked image that creates the AFP output.
     */
    private static class AFPBakedImageRawStream implements BakedImage {
        /**
         * Immutable, so one baked image can be drawn any number of times.
         */
        public final String mOriginalURI;
        public final Integer mPageOffset;
        public final String mMimeType;
        public final Registry.ObjectType mObjectType;
        public final ImageSize mImageSize;
        public final BakeKey mDataKey;

        /**
         * Construct a renderable image.
         */
        public AFPBakedImageRawStream(String originalURI, Integer pageOffset, String mimeType,
                Registry.ObjectType objectType, ImageSize imageSize, BakeKey dataKey) {
            mOriginalURI = originalURI;
            mPageOffset = pageOffset;
            mMimeType = mimeType;
            mObjectType = objectType;
            mImageSize = imageSize;
            mDataKey = dataKey;
        }

        /** {@inheritDoc} */
        @Override
        public void draw(RenderingContext context, Rectangle position,
                BakeEnvironment environment) throws BakedImageDrawFailedException, IOException {
            AFPRenderingContext afpContext = (AFPRenderingContext)context;
            AFPResourceManager resourceManager = afpContext.getResourceManager();

            // A new data object info is built on every draw, because updateDataObjectInfo requires
            // an instance that is not shared.
            AFPDataObjectInfo dataObjectInfo = AbstractAFPBakingImageHandlerRawStream
                    .prepareAFPDataObjectInfoRawStream(mOriginalURI, context);

            AbstractAFPBakingImageHandlerRawStream.updateDataObjectInfo(dataObjectInfo,
                    resourceManager, mMimeType, mObjectType, mImageSize);

            AbstractAFPBakingImageHandlerRawStream.setDataObjectInfoPosition(context, dataObjectInfo, position);
            AbstractAFPBakingImageHandlerRawStream.setDataObjectInfoPageOffset(dataObjectInfo, mPageOffset);

            // If the resource manager can include an object that already exists, no bytes are
            // needed. Drawing can then succeed even when this environment lacks the data.
            if (resourceManager.tryIncludeObject(dataObjectInfo)) {
                return;
            }

            BakedImageDataRawStream bakedImageData = environment.getData(mDataKey, BakedImageDataRawStream.class);

            // Signals the caller that this environment cannot draw the image without the baked
            // bytes.
            if (bakedImageData == null) {
                // baked data is not available in this environment
                throw new BakedImageDrawFailedException();
            }

            // The whole document is passed as a single data chunk.
            dataObjectInfo.setData(bakedImageData.mData);
            afpContext.getResourceManager().createObject(dataObjectInfo);
        }
    }
}
