/*
 * Supplies fixed product metadata through the ProductDetails getters: a build date, major and full
 * version strings, web addresses for buying, downloading, registering, checking versions, support
 * and help, plus a support email and a supported flag. Most getters return public static
 * constants, so callers can read the same values either as fields or through the interface. The
 * only instance state is the build-date calendar, which is read under the instance lock. Being
 * abstract, the class is only used through a subclass.
 */
package com.valtevik.product.info;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public abstract class ProductInfo implements ProductDetails {
  /**  
   * Build date.
   */
  private final Calendar buildDate = new GregorianCalendar(2021, Calendar.OCTOBER, 11);
  
  /**
   * Major version.
   */
  public static final String majorVersion = "24";
  /**
   * Full version.
   */
  public static final String fullVersion = "24.1";
  /**
   * Website URL
   */
  public static final String websiteUrl = "http://www.vendor.example";
  /**
   * Buy URL
   */
  public static final String buyUrl = "https://www.vendor.example/buy.html";
  /**
   * Download URL
   */
  public static final String downloadUrl =
      "https://www.vendor.example/download.html";
  /**
   * Register URL
   */
  public static final String registerUrl =
      "https://www.vendor.example/register.html";
  /**
   * Register Code URL
   */
  public static final String registerCodeUrl =
      "https://www.vendor.example/registerCode.html";
  /**
   * Version checker URL
   */
  public static final String versionUrl =
      "https://www.vendor.example/productVersion.php";
  /**
   * Technical support URL.
   */
  public static final String techSupportUrl = "https://www.vendor.example/techSupport.html";
  /**
   * Support URL.
   */
  public static final String supportUrl = "https://www.vendor.example/support.html";
  /**
   * Help URL.
   */
  public static final String helpUrl = "https://www.vendor.example/doc/help.php";

  /**
   * @see com.valtevik.product.info.ProductDetails#getBuildDate()
   */
  @Override
  public synchronized Date getBuildDate() {
    // Calendar is mutable and not thread-safe, so reads are synchronized; getTime builds a new
    // Date on each call, so a caller changing the result leaves buildDate untouched. The
    // three-argument GregorianCalendar constructor sets the time to midnight in the default time
    // zone current at construction.
    return buildDate.getTime();
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getMajorVersion()
   */
  @Override
  public String getMajorVersion() {
    // The version and URL fields are compile-time constants, so other classes that read them
    // directly get the values inlined when compiled; changing them here needs those classes
    // recompiled, while callers of these getters see the change at once.
    return majorVersion;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getFullVersion()
   */
  @Override
  public String getFullVersion() {
    return fullVersion;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getWebsiteUrl()
   */
  @Override
  public String getWebsiteUrl() {
    return websiteUrl;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getBuyUrl()
   */
  @Override
  public String getBuyUrl() {
    return buyUrl;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getDownloadUrl()
   */
  @Override
  public String getDownloadUrl() {
    return downloadUrl;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getRegisterUrl()
   */
  @Override
  public String getRegisterUrl() {
    return registerUrl;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getRegisterCodeUrl()
   */
  @Override
  public String getRegisterCodeUrl() {
    return registerCodeUrl;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getVersionUrl()
   */
  @Override
  public String getVersionUrl() {
    return versionUrl;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getTechSupportUrl()
   */
  @Override
  public String getTechSupportUrl() {
    return techSupportUrl;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getSupportUrl()
   */
  @Override
  public String getSupportUrl() {
    return supportUrl;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getFeedbackUrl()
   */
  @Override
  public String getFeedbackUrl() {
    // Unlike most getters, this address has no matching field, so it can only be read through this
    // method or an override.
    return "https://www.vendor.example/site-commons/php/feedback.php";
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#isSupported()
   */
  @Override
  public boolean isSupported() {
    // This always reports true unless a subclass overrides it.
    return true;
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getSupportEmail()
   */
  @Override
  public String getSupportEmail() {
    return "support@vendor.example";
  }

  /**
   * @see com.valtevik.product.info.ProductDetails#getHelpUrl()
   */
  @Override
  public String getHelpUrl() {
    return helpUrl;
  }
}
