/* Stand-in for the editor SDK class of the same name (not served): only the members the converter calls. */
package ro.sync.ecss.css.csstopdf.facade;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import javax.xml.catalog.CatalogFeatures;
import javax.xml.catalog.CatalogManager;
import javax.xml.catalog.CatalogResolver;

/**
 * Holds the XML catalogs of the run; resolving is done by the JDK's catalog resolver.
 */
public class CatalogResolverFacade {
  private static CatalogResolver resolver;

  /**
   * Sets the catalogs used for resolving.
   *
   * @param catalogs Catalog URIs. Local catalog files that do not exist are left out.
   * @param prefer "public" or "system".
   */
  public static synchronized void setCatalogs(String[] catalogs, String prefer) {
    List<URI> uris = new ArrayList<>();
    for (String catalog : catalogs) {
      URI uri = URI.create(catalog);
      if (!"file".equals(uri.getScheme()) || new File(uri).isFile()) {
        uris.add(uri);
      }
    }
    if (uris.isEmpty()) {
      resolver = null;
    } else {
      CatalogFeatures features = CatalogFeatures.builder()
          .with(CatalogFeatures.Feature.PREFER, "system".equals(prefer) ? "system" : "public")
          .with(CatalogFeatures.Feature.RESOLVE, "continue")
          .build();
      resolver = CatalogManager.catalogResolver(features, uris.toArray(new URI[0]));
    }
  }

  /**
   * The resolver for the catalogs set last, or null when there are none. It resolves entities
   * (SAX) and URIs (XSLT, XInclude).
   */
  public static synchronized CatalogResolver getResolver() {
    return resolver;
  }
}
