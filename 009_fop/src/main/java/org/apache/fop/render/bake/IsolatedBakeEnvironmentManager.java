package org.apache.fop.render.bake;

import org.apache.xmlgraphics.image.loader.util.SoftMapCache;

/**
 * Manages a map of image uris to bake environment keys and a map of bake
 * environment keys to bake environments.
 *
 */
public final class IsolatedBakeEnvironmentManager {
  /**
   * Both maps are soft caches: entries may vanish under memory pressure, so a later get can return
   * null after a put.
   */
  private final SoftMapCache mMapURIToKey = new SoftMapCache(true);
  private final SoftMapCache mEnvironments = new SoftMapCache(true);

  /**
   * Returns the isolated bake environment key for the given image URI or null.
   * 
   * @param uri
   *          the image uri
   * @return the bake environment key or null
   */
  public String getIsolatedBakeEnvironmentKey(String uri) {
    return (String) mMapURIToKey.get(uri);
  }

  /**
   * Adds the bake environment key for the given image URI.
   * 
   * @param uri
   *          the image uri
   * @param isolatedBakeEnvironmentKey
   *          the bake environment key or null for having an always 
   *          isolated bake environment key
   */
  public void putIsolatedBakeEnvironmentKey(String uri,
      String isolatedBakeEnvironmentKey) {
    // Storing the same uri again replaces the earlier environment key.
    mMapURIToKey.put(uri, isolatedBakeEnvironmentKey);
  }

  /**
   * Returns the bake environment for a given isolated bake environment key.<br>
   * If this bake environment did not exist before it will be created.
   * 
   * @param isolatedBakeEnvironmentKey the bake environment key
   * @return the existing or newly created bake environment
   */
  public BakeEnvironment needBakeEnvironment(
      String isolatedBakeEnvironmentKey) {
    BakeEnvironment result = (BakeEnvironment) mEnvironments.get(isolatedBakeEnvironmentKey);
    // Null means the environment was never created or has been reclaimed. In either case a new,
    // empty environment replaces it, so data stored in the old one is not seen again.
    if (result == null) {
      result = new IsolatedBakeEnvironment();
      mEnvironments.put(isolatedBakeEnvironmentKey, result);
    }
    return result;
  }
  
}
