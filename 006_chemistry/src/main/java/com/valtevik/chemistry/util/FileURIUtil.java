package com.valtevik.chemistry.util;

/**
 * Helpers for file URIs.
 */
public final class FileURIUtil {

  private FileURIUtil() {
  }

  /**
   * Drops the query of a "file:" URI, e.g. "file:/a/b.css?v=2" gives "file:/a/b.css"; other URIs
   * are returned as they are.
   */
  public static String removeQueryParamsFromFileUri(String uri) {
    if (uri != null && uri.startsWith("file:")) {
      int query = uri.indexOf('?');
      if (query != -1) {
        return uri.substring(0, query);
      }
    }
    return uri;
  }
}
