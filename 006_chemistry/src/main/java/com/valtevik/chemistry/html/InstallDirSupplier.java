package com.valtevik.chemistry.html;

/**
 * Hands a value found by one step to a later one.
 */
@FunctionalInterface
public interface InstallDirSupplier {
  /**
   * @return The installation folder.
   */
  java.io.File getInstallDir();
}
