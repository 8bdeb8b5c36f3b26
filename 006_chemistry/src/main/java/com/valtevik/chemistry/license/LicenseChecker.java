package com.valtevik.chemistry.license;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks the licence of the converter. This build holds no licence verification: no licence is
 * ever accepted, so every run takes the unlicensed path and its output is marked as unlicensed.
 */
public class LicenseChecker {
  private static final Logger LOG = LoggerFactory.getLogger(LicenseChecker.class);

  private final File licenseDir;
  private final File installDir;
  private boolean licensed;

  /**
   * @param licenseDir The folder given for the licence, or <code>null</code>.
   * @param installDir The installation folder.
   */
  public LicenseChecker(File licenseDir, File installDir) {
    this.licenseDir = licenseDir;
    this.installDir = installDir;
  }

  /**
   * @throws LicenseException The licence folder that was given does not exist.
   */
  public void check() throws LicenseException {
    licensed = false;
    if (licenseDir != null && !licenseDir.isDirectory()) {
      throw new LicenseException("The license folder does not exist: " + licenseDir);
    }
    LOG.warn("No valid license was found{}. The output is marked as unlicensed.",
        licenseDir != null ? " in " + licenseDir : installDir != null ? " for " + installDir : "");
  }

  /**
   * @return <code>true</code> if a valid licence was found by {@link #check()}.
   */
  public boolean isLicensed() {
    return licensed;
  }
}
