// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager;

/**
 * Stand-in for the modelling product's copy adapter (not available): told when a working copy is
 * registered.
 */
public interface ICopyAdapter {
}
