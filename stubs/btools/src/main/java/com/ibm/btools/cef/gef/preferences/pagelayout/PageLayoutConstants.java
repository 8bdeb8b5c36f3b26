// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.gef.preferences.pagelayout;

/**
 * Stand-in for the modelling product's page layout constants (not available): none of them are
 * read by this project.
 */
public interface PageLayoutConstants {
}
