package com.valtevik.chemistry.util;

import java.awt.Desktop;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helpers for the PDF viewer of the desktop.
 */
public final class PDFUtil {
  private static final Logger LOG = LoggerFactory.getLogger(PDFUtil.class);

  private PDFUtil() {
  }

  /**
   * Opens the PDF in the desktop's application for PDF files.
   */
  public static void openPDFInSystemApp(File pdf) throws IOException {
    if (pdf != null && !GraphicsEnvironment.isHeadless() && Desktop.isDesktopSupported()
        && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
      Desktop.getDesktop().open(pdf);
    } else {
      LOG.warn("Cannot open {}: no desktop application is available.", pdf);
    }
  }

  /**
   * Ends the PDF reader that may hold the output file locked (Windows only, where readers lock
   * the files they show).
   */
  public static void killAcrobatReader() {
    if (System.getProperty("os.name", "").toLowerCase().startsWith("windows")) {
      for (String image : new String[] {"AcroRd32.exe", "Acrobat.exe"}) {
        try {
          new ProcessBuilder("taskkill", "/F", "/IM", image).inheritIO().start().waitFor(10, TimeUnit.SECONDS);
        } catch (IOException e) {
          LOG.warn("Cannot end {}: {}", image, e.getMessage());
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }
  }
}
