// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.util;

import java.util.Locale;

/**
 * Stand-in for the modelling product's settings (not available): the text translation locale is
 * the JVM's default locale.
 */
public class UtilSettings {
	private static final UtilSettings INSTANCE = new UtilSettings();

	public static UtilSettings getUtilSettings() {
		return INSTANCE;
	}

	public Locale getTextTranslationLocale() {
		return Locale.getDefault();
	}
}
