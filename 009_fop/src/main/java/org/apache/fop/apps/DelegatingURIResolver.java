package org.apache.fop.apps;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;

import org.apache.xmlgraphics.util.uri.ImageURIResolver;

/**
 * <p>
 * URI resolver that delegates resolution to another resolver.
 * </p>
 */
public class DelegatingURIResolver
    implements URIResolver, ImageURIResolver {
  /**
   * May be null, in which case every resolution returns null.
   */
  private final URIResolver mDelegate;

  /**
   * Creates a new delegating URI resolver.
   *
   * @param delegate resolver to which resolution requests will be delegated
   */
  public DelegatingURIResolver(URIResolver delegate) {
    mDelegate = delegate;
  }

  /** {@inheritDoc} */
  public final Source resolve(String href, String base)
      throws TransformerException {
    // Both public entry points are final and go through the three-argument method, so subclasses
    // override that one method to change plain and image resolution alike.
    return resolve(href, base, false);
  }

  /**
   * Resolves the given URI.
   * 
   * @param href Uniform Resource Identifier
   * @param base base URI
   * @param imageUri true if resolution applies to an image resource
   * @return URIResolver's resolution
   */
  protected Source resolve(String href, String base, boolean imageUri)
      throws TransformerException {
    // A null result lets the caller fall back to its default resolution. Image requests reach
    // resolveImage only when the delegate implements ImageURIResolver; otherwise they use plain
    // resolve.
    return (mDelegate == null) ? null : (imageUri && (mDelegate instanceof ImageURIResolver))
        ? ((ImageURIResolver) mDelegate).resolveImage(href, base) :
          mDelegate.resolve(href, base);
  }

  /**
   * Returns the URI resolver.
   *
   * @return underlying URI resolver
   */
  public URIResolver getDelegate() {
    return mDelegate;
  }

  /**
   * Resolves the given image URI.
   *
   * @param href Uniform Resource Identifier
   * @param base Base URI
   * @return URIResolver's resolution
   * @throws TransformerException if an exception occurs during the resolving process
   */
  public final Source resolveImage(String href, String base)
      throws TransformerException {
    return resolve(href, base, true);
  }
  
}
