package com.ibm.btools.cef.model;

/**
 * Stand-in for the modelling product's diagram node (not available).
 */
public class CommonNodeModel extends CommonVisualModel {
}
