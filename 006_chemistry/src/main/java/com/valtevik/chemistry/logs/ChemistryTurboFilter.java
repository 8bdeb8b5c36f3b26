package com.valtevik.chemistry.logs;

import org.slf4j.Marker;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.turbo.TurboFilter;
import ch.qos.logback.core.spi.FilterReply;

import com.valtevik.chemistry.OxygenPDFChemistryOptions;

/**
 * Keeps the informational messages of the libraries (formatter, graphics, PDF) out of the log,
 * unless the user gave a logging configuration of their own.
 */
public class ChemistryTurboFilter extends TurboFilter {
  private final boolean userConfiguration;

  public ChemistryTurboFilter(OxygenPDFChemistryOptions options) {
    this.userConfiguration = options.getLogbackFile() != null;
  }

  @Override
  public FilterReply decide(Marker marker, Logger logger, Level level, String format, Object[] params, Throwable t) {
    if (!userConfiguration && level != null && !level.isGreaterOrEqual(Level.WARN)) {
      String name = logger.getName();
      if (name.startsWith("org.apache.fop") || name.startsWith("org.apache.xmlgraphics")
          || name.startsWith("org.apache.pdfbox") || name.startsWith("org.apache.fontbox")) {
        return FilterReply.DENY;
      }
    }
    return FilterReply.NEUTRAL;
  }
}
