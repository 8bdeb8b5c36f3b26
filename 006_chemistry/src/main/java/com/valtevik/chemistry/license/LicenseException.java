package com.valtevik.chemistry.license;

/**
 * A problem with the licence.
 */
public class LicenseException extends Exception {
  public LicenseException(String message) {
    super(message);
  }
}
