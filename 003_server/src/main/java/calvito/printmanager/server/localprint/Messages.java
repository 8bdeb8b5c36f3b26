package calvito.printmanager.server.localprint;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "calvito.printmanager.server.localprint.messages"; //$NON-NLS-1$

	/**
	 * Loaded when the class initialises. A missing bundle makes that initialisation fail.
	 */
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/** Returns the value of <code>key</code> or a '!'+key+'!' string if not found.
    * @param key the key for the value in the resource bundle
    * @return the value of the resource bundle for the given key
    */
	public static String getMessage(String key) {
		try {
			return BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
