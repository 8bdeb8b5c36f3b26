// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.model;

/**
 * Stand-in for the modelling product's diagram node (not available).
 */
public class CommonNodeModel extends CommonVisualModel {
}
