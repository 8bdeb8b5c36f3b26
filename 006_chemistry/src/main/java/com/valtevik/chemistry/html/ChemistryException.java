/*
 * Wraps the failure of any conversion step together with its cause.
 */
package com.valtevik.chemistry.html;

/**
 * A failed conversion step.
 */
public class ChemistryException extends Exception {
  public ChemistryException(String message, Throwable cause) {
    super(message, cause);
  }
}
