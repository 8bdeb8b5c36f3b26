package org.apache.fop.render.bake;

import de.dorrevia.mtext.cache.MTextCache;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * {@link BakeEnvironment} based on a {@link MTextCache}.
 * 
 * 
 */
public class MTextCacheBakeEnvironment implements BakeEnvironment {
  private MTextCache<BakeKey, BakedImageData> mBakedImageCache;

  /**
   * Creates a Bake Environment for the given bakedImageCache.
   * 
   * @param bakedImageCache
   *          cache to use
   */
  public MTextCacheBakeEnvironment(MTextCache<BakeKey,
      BakedImageData> bakedImageCache) {
    mBakedImageCache = bakedImageCache;
  }

  // this map contains all mappings from bakeKey to baked image data required
  // within this bake environment
  private final Map<BakeKey, BakedImageData> mTmpBakedImageDatas
      = new HashMap<>();
  // this map contains all mappings from bakeKey to baked image data put into
  // this bake environment within the bake process
  private Map<BakeKey, BakedImageData> mOutBakedImageDatas
      = new LinkedHashMap<>();

  @Override
  @SuppressWarnings("unchecked")
  public <C extends BakedImageData> C getData(BakeKey key, Class<C> clazz) {
    BakedImageData data = mTmpBakedImageDatas.get(key);
    // A key mapped to null records a miss that has already been looked up. The containsKey check
    // therefore asks the backing cache at most once per key within this environment.
    if (data == null && !mTmpBakedImageDatas.containsKey(key)) {
      data = mBakedImageCache.get(key);
      mTmpBakedImageDatas.put(key, data);
    }
    if (clazz.isInstance(data)) {
      return (C) data;
    } else {
      return null;
    }
  }

  @Override
  public void putData(BakeKey key, BakedImageData data) {
    // Written data is visible to getData at once, before flush hands it to the cache.
    mTmpBakedImageDatas.put(key, data);
    mOutBakedImageDatas.put(key, data);
  }

  @Override
  public void flush() {
    // Nothing was written since the last flush, so the cache is not called.
    if (mOutBakedImageDatas.isEmpty()) {
      return;
    }
    // The LinkedHashMap passes entries in the order they were put.
    mBakedImageCache.offerAll(mOutBakedImageDatas);
    // A new map is created instead of clearing the old one, so the map given to offerAll is never
    // changed afterwards.
    mOutBakedImageDatas = new LinkedHashMap<>();
  }
}
