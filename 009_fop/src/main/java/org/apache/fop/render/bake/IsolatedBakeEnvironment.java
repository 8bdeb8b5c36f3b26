package org.apache.fop.render.bake;

import java.util.HashMap;
import java.util.Map;

/**
 * A bake environment where no baked images are shared between bake operations.
 * This is an implementation of the environment interface to be used within
 * a bake process. 
 * 
 */
public class IsolatedBakeEnvironment implements BakeEnvironment {
  private final Map<BakeKey, BakedImageData> mItems = new HashMap<>();

  /** {@inheritDoc} */
  @Override
  @SuppressWarnings("unchecked")
  public <C extends BakedImageData> C getData(BakeKey key, Class<C> clazz) {
    BakedImageData data = mItems.get(key);
    // isInstance is false for null, so a missing key and data of another type both give null.
    if (clazz.isInstance(data)) {
      return (C) data;
    } else {
      return null;
    }
  }

  /** {@inheritDoc} */
  @Override
  public void putData(BakeKey key, BakedImageData data) {
    // A second put for an equal key replaces the earlier data.
    mItems.put(key, data);
  }
  
  /** {@inheritDoc} */
  @Override
  public void flush() {
  }
}
