package org.apache.fop.render.bake;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.apache.fop.render.bake.raw.BakedImageDataRawStream;
import org.junit.jupiter.api.Test;

import de.dorrevia.mtext.cache.MTextCache;

/** Baked image data reaches the shared cache only when the environment is flushed. */
class MTextCacheBakeEnvironmentTest {

    @Test
    void bakedDataIsSharedThroughTheCacheAfterFlush() {
        MTextCache<BakeKey, BakedImageData> cache = new MTextCache<>();
        BakeKey key = new BakeKey("conf", "img.pdf#page=1", null, null, null);
        BakedImageDataRawStream data = new BakedImageDataRawStream(new byte[] {1, 2, 3});

        MTextCacheBakeEnvironment first = new MTextCacheBakeEnvironment(cache);
        // a miss is remembered by the environment
        assertNull(first.getData(key, BakedImageDataRawStream.class));
        first.putData(key, data);
        assertSame(data, first.getData(key, BakedImageDataRawStream.class));
        assertNull(new MTextCacheBakeEnvironment(cache).getData(key, BakedImageDataRawStream.class));

        first.flush();
        MTextCacheBakeEnvironment second = new MTextCacheBakeEnvironment(cache);
        assertSame(data, second.getData(key, BakedImageDataRawStream.class));
        // the same key asked for another data type gives nothing
        assertNull(second.getData(key, BakedImage.class));
    }
}
