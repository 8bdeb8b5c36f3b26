package com.ibm.btools.model.modelmanager;

/**
 * Stand-in for the modelling product's copy adapter (not available): told when a working copy is
 * registered.
 */
public interface ICopyAdapter {
}
