package org.apache.fop.render.bake;

import java.awt.Rectangle;
import java.io.IOException;

import org.apache.fop.render.RenderingContext;

/**
 * Representation of a baked image.
 * 
 * 
 */
public interface BakedImage extends BakedImageData {
  /**
   * Draws the image in the given rendering context and size.
   * 
   * @param context
   *          the rendering context
   * @param bounds
   *          the bounds in which to draw the image
   * @param bakeEnvironment
   *          the bake environment
   * @throws BakedImageDrawFailedException
   *           if the image cannot be drawn
   * @throws IOException
   *           if an IO error occurs
   */
  void draw(RenderingContext context, Rectangle bounds,
      BakeEnvironment bakeEnvironment)
      throws BakedImageDrawFailedException, IOException;

  /**
   * Returns true if this baked image is fine for caching and false if baking is
   * required for every rendering. Default is true;
   * 
   * @return true to cache this baked image
   */
  default boolean isBakeable() {
    // Implementations that must be baked again for each rendering return false, so their result is
    // not kept in a cache.
    return true;
  }
}
