package info.caldenia.ext;

import info.caldenia.base.Mediator;

import java.net.MalformedURLException;

import org.apache.commons.configuration2.Configuration;

/**
 * this class encapsulates the configuration properties of an extension, it has
 * three mandatory properties: the id of the extension, the main class
 * implementing the {@link Extension} interface and a friendly name.
 * in addition to these mandatory configuration properties the URL of the
 * jar file with the extension may be supplied.
 *
 */
public class ExtensionConfig {
	
	/**
	 * Keys have the form prefix + id + suffix, e.g. id "foo" gives "extension.foo.mainclass".
	 */
	final static String EXTENSION_CONFIG_PREFIX = "extension.";
	private final static String EXTENSION_NAME_SUFFIX = ".displayname";
	private final static String EXTENSION_JAR_SUFFIX = ".jar";
	private final static String EXTENSION_CLASS_SUFFIX = ".mainclass";
	
	private final Configuration config;
	private final String id;
	private final String jarURL;
	private final String className;
	private final String friendlyName;
	
	
	/**
	 * create an extension configuration from the global configuration
	 * the required configuration parts are loaded from there
	 * @param config the configuration with required information set
	 * @param id the id of the extension to load
	 */
	public ExtensionConfig(Configuration config, String id) {
		// config and id must be set before the getString calls, since every key is built from id.
		this.config = config;
		this.id = id;
		this.jarURL = getString(EXTENSION_JAR_SUFFIX);
		this.className = getString(EXTENSION_CLASS_SUFFIX);
		this.friendlyName = getString(EXTENSION_NAME_SUFFIX);
		// Throws NullPointerException if id, class name or friendly name is missing; the jar URL
		// may be null.
		check();
	}
	
	/**
	 * create an extension configuration from an extension instance
	 * the required configuration parts are loaded from this config
	 * @param config the configuration with required information set
	 * @param jarURL the URL of the extension to load
	 * @param extension an instance of the extension
	 */
	public ExtensionConfig(Configuration config, String jarURL, Extension extension) {
		this.config = config;
		this.jarURL = jarURL;
		this.id = extension.getID();
		// Canonical name, because ExtensionLoader compares it exactly with
		// ExtensionService#getMainClassName.
		this.className = extension.getClass().getCanonicalName();
		this.friendlyName = extension.getFriendlyName();
		check();
	}
	
	/**
	 * make sure, the configuration is complete
	 */
	private void check() {
		if (id == null) {
			throw new NullPointerException("missing extension ID");
		}
		if (className == null) {
			throw new NullPointerException("missing class name");
		}
		if (friendlyName == null) {
			throw new NullPointerException("missing friendly name");
		}
	}
	
	
	/**
	 * get the URL of the jar file (either a file or http based URL) containing this extension
	 * @return the URL of the jar file (either a file or http based URL) containing this extension
	 */
	public String getJarURL() {
		return jarURL;
	}
	
	/**
	 * get the class name of in the jar file identifying the class implementing the {@link Extension} interface
	 * @return the class name
	 */
	public String getClassName() {
		return className;
	}
	
	/**
	 * get a friendly (visible) name for this extension
	 * @return the friendly name
	 */
	public String getFriendlyName() {
		return friendlyName;
	}
	
	/**
	 * get an (unique) id of this extension
	 * @return the id of this extension
	 */
	public String getID() {
		return id;
	}
	
	public Extension loadExtension(Mediator mediator) throws MalformedURLException {
		ExtensionLoader loader = new ExtensionLoader(mediator, jarURL);
		return loader.loadExtension(className);
	}
	
	/**
	 * store the configuration of this extension in the configuration, however, only if jar is present in extensions.list
	 * needs to be called to make this extension known for later calls of Caldenia
	 * @param isInExtensionList is the extension part of the extension list
	 */
	public void storeConfig(boolean isInExtensionList) {
		// Outside the extension list the jar key gets null instead of the URL.
		setString(EXTENSION_JAR_SUFFIX, isInExtensionList ? jarURL : null);
		setString(EXTENSION_CLASS_SUFFIX, className);
		setString(EXTENSION_NAME_SUFFIX, friendlyName);
	}
	
	private String getString(String suffix) {
		return config.getString(EXTENSION_CONFIG_PREFIX + id + suffix, null);
	}
	
	/**
	 * Chooses on the field jarURL, not on value: with no jar URL all three keys are cleared rather
	 * than written.
	 */
	private void setString(String suffix, String value) {
		if (jarURL != null)
			config.setProperty(EXTENSION_CONFIG_PREFIX + id + suffix, value);
		else
			config.clearProperty(EXTENSION_CONFIG_PREFIX + id + suffix);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality and hash use the id only, so hash sets keep one config per id whichever jar it
		// came from.
		if (obj instanceof ExtensionConfig) {
			return ((ExtensionConfig) obj).id.equals(id);
		}
		return false;
	}
	
	@Override
	public int hashCode() {
		return id.hashCode();
	}
	
	@Override
	public String toString() {
		// Includes Object's identity string, so two configs with the same id still print
		// differently.
		return "[" + super.toString() + " " + id + "]";
	}
}
