package com.valtevik.chemistry.logs;

import ch.qos.logback.classic.pattern.ClassicConverter;
import ch.qos.logback.classic.spi.ILoggingEvent;

/**
 * The "%chmsg" conversion word: the message, with the message of the cause when an exception
 * without a message of its own is logged.
 */
public class ChemistryMessageConverter extends ClassicConverter {
  @Override
  public String convert(ILoggingEvent event) {
    String message = event.getFormattedMessage();
    if ((message == null || message.isEmpty()) && event.getThrowableProxy() != null) {
      message = event.getThrowableProxy().getMessage();
    }
    return message == null ? "" : message;
  }
}
