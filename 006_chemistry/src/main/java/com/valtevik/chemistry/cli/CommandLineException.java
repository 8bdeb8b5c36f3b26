package com.valtevik.chemistry.cli;

/**
 * A command line that cannot be run; the message tells the user why.
 */
public class CommandLineException extends Exception {
  public CommandLineException(String message) {
    super(message);
  }
}
