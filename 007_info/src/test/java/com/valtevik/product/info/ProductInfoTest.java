/*
 * Checks that a subclass of ProductInfo reports fixed versions, URLs, supported status and build
 * date through ProductDetails. It also checks that changing the returned Date does not change
 * later results.
 */
package com.valtevik.product.info;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class ProductInfoTest {

  @Test
  void subclassReadsVersionBuildDateAndUrls() {
    // An empty anonymous subclass is enough: every value checked comes from ProductInfo itself.
    ProductDetails details = new ProductInfo() { };

    assertEquals("24", details.getMajorVersion());
    assertEquals("24.1", details.getFullVersion());
    assertEquals("https://www.vendor.example/buy.html", details.getBuyUrl());
    assertEquals("https://www.vendor.example/site-commons/php/feedback.php", details.getFeedbackUrl());
    assertTrue(details.isSupported());

    // The calendar month is zero-based: 9 is October.
    Date built = details.getBuildDate();
    // This GregorianCalendar constructor gives midnight in the default time zone, so the build
    // date must match that exact instant.
    assertEquals(new GregorianCalendar(2021, Calendar.OCTOBER, 11).getTime(), built);
    // A caller changing the returned date does not change the build date.
    built.setTime(0L);
    assertEquals(new GregorianCalendar(2021, Calendar.OCTOBER, 11).getTime(), details.getBuildDate());
  }
}
