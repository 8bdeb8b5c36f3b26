// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.copysupport;

import java.util.HashMap;

/**
 * Stand-in for the modelling product's copy table (not available): original object to copy.
 */
public class CopierHashMap extends HashMap {
	private static final long serialVersionUID = 1L;
}
