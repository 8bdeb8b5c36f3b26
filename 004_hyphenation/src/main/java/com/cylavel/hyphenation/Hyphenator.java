/*
 * Looks up hyphenation trees by language and optional country, and keeps each result in a shared
 * static cache that also records keys for which no tree exists. On a cache miss it reads
 * "resources/<key>.xml" from the plugin bundle. If that file is absent or fails to load, it falls
 * back to the language-only tree, then records the outcome so later calls skip the bundle.
 */
package com.cylavel.hyphenation;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.apache.fop.hyphenation.HyphenationException;
import org.apache.fop.hyphenation.HyphenationTree;
import org.apache.fop.hyphenation.HyphenationTreeCache;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;

public class Hyphenator {
   private static final Logger LOGGER = LoggerFactory.getLogger(Hyphenator.class);
   private static HyphenationTreeCache treeCache = new HyphenationTreeCache();

   public static HyphenationTree getHyphenationTree(String languageCode, String country) {
      String llkey = HyphenationTreeCache.constructLlccKey(languageCode, country);
      // A key already noted missing returns null at once, without probing the bundle again.
      if (treeCache.isMissing(llkey)) {
         return null;
      } else {
         HyphenationTree hTree = treeCache.getHyphenationTree(languageCode, country);
         if (hTree != null) {
            return hTree;
         } else {
            URL url = null;
            String xmlFilename = llkey + ".xml";
            String hyphPath = "resources/" + xmlFilename;
            url = HyphenationPlugin.getContext().getBundle().getEntry(hyphPath);
            if(url != null) {
               hTree = loadTreeFromXml(xmlFilename, url);
            }
            // The check stops the fallback once the key is the bare language code, so the
            // recursive call cannot repeat itself.
            if (hTree == null && !llkey.equals(languageCode)) {
               // no file for the country: the language's tree serves it, as the cache lookup above does
               hTree = getHyphenationTree(languageCode, null);
            }
            if (hTree != null) {
               // A fallback tree is also cached under the country key, so the next lookup for that
               // country hits the cache directly.
               treeCache.cache(llkey, hTree);
            } else {
               treeCache.noteMissing(llkey);
            }

            return hTree;
         }
      }
   }

   /**
    * Returns null on read or parse failure after logging it, which the caller treats like an
    * absent file.
    */
   private static HyphenationTree loadTreeFromXml(String xmlFilename, URL url) {
      HyphenationTree hTree = null;

      try {
         InputStream in = url.openStream();
         Throwable primaryError = null;

         try {
            hTree = new HyphenationTree();
            InputSource src = new InputSource(in);
            hTree.loadPatterns(src);
         } catch (Throwable error) {
            primaryError = error;
            // Only IOException and HyphenationException are caught below; any other error escapes
            // to the caller, leaving the key neither cached nor noted missing.
            throw error;
         } finally {
            if (in != null) {
               // When loading already failed, a close failure is attached as suppressed so the
               // original error is the one that propagates.
               if (primaryError != null) {
                  try {
                     in.close();
                  } catch (Throwable closeError) {
                     primaryError.addSuppressed(closeError);
                  }
               } else {
                  in.close();
               }
            }

         }
      } catch (IOException ioError) {
         LOGGER.error("Failed to load hyphenation file '{}'.", xmlFilename, ioError);
         return null;
      } catch (HyphenationException hyphError) {
         LOGGER.error("Failed to load hyphenation file '{}'.", xmlFilename, hyphError);
         return null;
      }

      return hTree;
   }
}
