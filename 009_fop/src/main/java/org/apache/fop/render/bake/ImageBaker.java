package org.apache.fop.render.bake;

import java.awt.Rectangle;
import java.io.IOException;

import org.apache.fop.render.RenderingContext;
import org.apache.xmlgraphics.image.loader.Image;
import org.apache.xmlgraphics.image.loader.ImageInfo;

/**
 * Interface for image bakers.
 * 
 * 
 */
public interface ImageBaker {
  /**
   * Returns the bake environment key to be used for bake environments in which
   * baked images merge with other baked images.<br>
   * 
   * @param imageInfo
   *          the image info
   * @return the key or null if the baked image of the image info shall not be
   *         merged with any other baked image.
   */
  String getIsolatedBakeEnvironmentKey(ImageInfo imageInfo);

  /**
   * Bakes the given image.
   * 
   * @param image
   *          the image
   * @param context
   *          the rendering context
   * @param area
   *          the area the image should fill, the aspect ratio may be changed
   * @param bakeKey
   *          the bake key
   * @param bakeEnvironment
   *          the optional bake environment
   * @return the baked image
   * @throws IOException
   *           if an IO error occurs
   */
  BakedImage bake(Image image, RenderingContext context, Rectangle area,
      BakeKey bakeKey, BakeEnvironment bakeEnvironment) throws IOException;
}
