/*
 * Keeps one resource bundle in a static field, starting with English, which setLocale swaps for
 * the given locale. Lookups fall back to the key itself, so a missing message shows as its key.
 */
package info.caldenia.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Access to the message bundle info/caldenia/util/messages*.properties.
 */
public class Lang {
	private static final Logger logger = Logger.getLogger(Lang.class);
	private static final String BUNDLE_NAME = "info.caldenia.util.messages";

	private static ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME, Locale.ENGLISH);

	private Lang() {
	}

	public static void setLocale(Locale locale) {
		bundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
	}

	/**
	 * containsKey also searches parent bundles; a null key answers false instead of throwing.
	 */
	public static boolean hasString(String key) {
		return key != null && bundle.containsKey(key);
	}

	/**
	 * Returns the message for the key, or the key itself when the bundle has none.
	 */
	public static String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			logger.debug("missing message: " + key);
			return key;
		}
	}

	/**
	 * Keeps order and length, e.g. a known key and a missing key give the message and the missing
	 * key itself.
	 */
	public static String[] getStrings(String[] keys) {
		String[] result = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			result[i] = getString(keys[i]);
		}
		return result;
	}
}
