// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.main;

/**
 * Stand-in for the modelling product's diagram framework literals (not available): none of its
 * constants are read by this project.
 */
public interface CefLiterals {
}
