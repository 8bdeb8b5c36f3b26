// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.util.resource;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the modelling product's message lookup (not available): reads the bundle named
 * after the keys class, or returns the key when there is none.
 */
public class UtilResourceBundleSingleton {
	public static final UtilResourceBundleSingleton INSTANCE = new UtilResourceBundleSingleton();

	public String getMessage(Class keysClass, String key) {
		try {
			return ResourceBundle.getBundle(keysClass.getName()).getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}
}
