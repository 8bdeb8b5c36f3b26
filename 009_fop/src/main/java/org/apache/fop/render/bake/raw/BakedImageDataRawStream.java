package org.apache.fop.render.bake.raw;

import org.apache.fop.render.bake.BakedImageData;

/**
 * Baked image data holding the undecoded bytes of a raw stream image.
 */
public final class BakedImageDataRawStream implements BakedImageData {
    /** the raw image bytes */
    public final byte[] mData;

    /**
     * @param data the raw image bytes
     */
    public BakedImageDataRawStream(byte[] data) {
        mData = data;
    }
}
