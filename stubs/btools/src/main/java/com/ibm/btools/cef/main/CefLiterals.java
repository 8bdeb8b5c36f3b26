package com.ibm.btools.cef.main;

/**
 * Stand-in for the modelling product's diagram framework literals (not available): none of its
 * constants are read by this project.
 */
public interface CefLiterals {
}
