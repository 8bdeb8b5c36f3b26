// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.util.resource;

/**
 * Stand-in for the modelling product's common message keys (not available).
 */
public class CommonMessageKeys {
}
