/*
 * Unchecked failure type for drawing baked images: as a RuntimeException, it can pass through
 * callers of BakedImage.draw without being caught or declared.
 */
package org.apache.fop.render.bake;

/**
 * Exception signalling that drawing a baked image failed.
 * 
 * 
 */
public class BakedImageDrawFailedException extends RuntimeException {

  public BakedImageDrawFailedException() {
    super();
  }

  public BakedImageDrawFailedException(String message, Throwable cause) {
    super(message, cause);
  }

  public BakedImageDrawFailedException(String message) {
    super(message);
  }

  public BakedImageDrawFailedException(Throwable cause) {
    super(cause);
  }
}
