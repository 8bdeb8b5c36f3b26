package com.valtevik.product.info;

import java.util.Date;

/**
 * Product metadata: versions, build date and the product's web addresses.
 */
public interface ProductDetails {
  /**
   * @return the build date.
   */
  Date getBuildDate();

  /**
   * @return the major version.
   */
  String getMajorVersion();

  /**
   * @return the full version.
   */
  String getFullVersion();

  /**
   * @return the website URL.
   */
  String getWebsiteUrl();

  /**
   * @return the buy URL.
   */
  String getBuyUrl();

  /**
   * @return the download URL.
   */
  String getDownloadUrl();

  /**
   * @return the register URL.
   */
  String getRegisterUrl();

  /**
   * @return the register code URL.
   */
  String getRegisterCodeUrl();

  /**
   * @return the version checker URL.
   */
  String getVersionUrl();

  /**
   * @return the technical support URL.
   */
  String getTechSupportUrl();

  /**
   * @return the support URL.
   */
  String getSupportUrl();

  /**
   * @return the feedback URL.
   */
  String getFeedbackUrl();

  /**
   * @return true if the product is supported.
   */
  boolean isSupported();

  /**
   * @return the support email address.
   */
  String getSupportEmail();

  /**
   * @return the help URL.
   */
  String getHelpUrl();
}
