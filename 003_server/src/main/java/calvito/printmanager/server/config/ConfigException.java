/*
 * Checked exception for configuration failures; each constructor passes message and cause straight
 * to Exception, and ConfigParser wraps SAX and I/O errors in it.
 */
package calvito.printmanager.server.config;

public class ConfigException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ConfigException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ConfigException(Throwable cause) {
		super(cause);
	}

}
