package com.cylavel.hyphenation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

import org.apache.fop.hyphenation.HyphenationTree;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Starts the built bundle in an OSGi framework and loads hyphenation trees through it.
 */
class HyphenatorTest {

   @TempDir
   Path storage;

   @Test
   void loadsTreeFromBundleAndCachesHitsAndMisses() throws Exception {
      Map<String, String> config = new HashMap<>();
      config.put(Constants.FRAMEWORK_STORAGE, storage.toString());
      // FOP and slf4j come from the launching class path
      config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, "org.apache.fop.hyphenation,org.slf4j");
      Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
      framework.start();
      try {
         // target/classes holds the bundle: classes, META-INF/MANIFEST.MF and resources/
         Path classes = Paths.get(Hyphenator.class.getProtectionDomain().getCodeSource().getLocation().toURI());
         Bundle bundle = framework.getBundleContext().installBundle("reference:" + classes.toUri());
         bundle.start();
         assertEquals(Bundle.ACTIVE, bundle.getState());

         Class<?> hyphenator = bundle.loadClass("com.cylavel.hyphenation.Hyphenator");
         assertNotEquals(Hyphenator.class, hyphenator);
         Method getTree = hyphenator.getMethod("getHyphenationTree", String.class, String.class);

         // A country without its own file gets the language's tree, also when asked before the language.
         HyphenationTree enUs = (HyphenationTree) getTree.invoke(null, "en", "US");
         HyphenationTree en = (HyphenationTree) getTree.invoke(null, "en", null);
         assertNotNull(en);
         assertSame(en, enUs);
         assertEquals("hy-phen-a-tion", en.hyphenate("hyphenation", 2, 2).toString());
         assertEquals("ta-ble", en.hyphenate("table", 1, 1).toString());
         assertNull(getTree.invoke(null, "xx", null));

         // Once the bundle is stopped its context is gone: only cached answers remain.
         bundle.stop();
         assertSame(en, getTree.invoke(null, "en", null));
         assertNull(getTree.invoke(null, "xx", null));
      } finally {
         framework.stop();
         framework.waitForStop(10000);
      }
   }
}
