package com.cylavel.hyphenation;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Bundle activator: keeps the bundle context while the bundle is started, so that
 * {@link Hyphenator} can read the pattern files from the bundle.
 */
public class HyphenationPlugin implements BundleActivator {
   private static BundleContext context;

   public static BundleContext getContext() {
      return context;
   }

   @Override
   public void start(BundleContext bundleContext) throws Exception {
      context = bundleContext;
   }

   @Override
   public void stop(BundleContext bundleContext) throws Exception {
      context = null;
   }
}
