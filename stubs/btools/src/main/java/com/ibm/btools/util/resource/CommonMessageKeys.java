package com.ibm.btools.util.resource;

/**
 * Stand-in for the modelling product's common message keys (not available).
 */
public class CommonMessageKeys {
}
