package org.apache.fop.render.bake;

/**
 * Environment for baked images.<br>
 * This makes it possible to write optimized code to merge two baked
 * image into one baked image. For this baked image data can be
 * stored and read.
 * 
 */
public interface BakeEnvironment {
  /**
   * Returns data for given key and type.
   * 
   * @param key
   *          bake key
   * @param dataClass
   *          data class
   * @return baked image data or null
   */
  <C extends BakedImageData> C getData(BakeKey key, Class<C> dataClass);

  /**
   * Stores data with given key.
   * 
   * @param key
   *          bake key
   * @param data
   *          baked image data
   */
  void putData(BakeKey key, BakedImageData data);

  /**
   * Flushes the environment.<br>
   * This can be used to write data to resources that are managed outside of
   * the bake environment, e.g. caches.
   */
  public void flush();
}
