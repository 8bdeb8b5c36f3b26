// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.main;

import org.eclipse.core.runtime.Plugin;

/**
 * Stand-in for the modelling product's diagram framework plug-in base (not available).
 */
public class CommonPlugin extends Plugin {
}
