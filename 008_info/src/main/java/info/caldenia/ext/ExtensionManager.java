package info.caldenia.ext;

import info.caldenia.base.Mediator;
import info.caldenia.base.SimpleMediator;
import info.caldenia.util.ConfigurationManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.configuration2.Configuration;
import org.apache.commons.configuration2.PropertiesConfiguration;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.log4j.Logger;

/**
 * This class manages extensions. <br>
 * There are different types of extensions: <br>
 * <ul>
 * <li>user-defined extensions specified at runtime by a user via the extension
 * manager in the user interface</li>
 * <li>built-in extensions specified in the property file
 * ("caldenia-app.properties"), which are installed automatically together with
 * the caldenia application</li>
 * </ul>
 * </p>
 * 
 * 
 */
public class ExtensionManager {

	private final static String EXTENSION_ENABLED_SUFFIX = ".enabled";
	private final static String EXTENSION_CONFIG_PREFIX = ExtensionConfig.EXTENSION_CONFIG_PREFIX;
	private static final Logger logger = Logger.getLogger(ExtensionManager.class);
	private final Configuration config;
	private final List<Extension> activeExtensions;
	private final Mediator mediator;
	private final ExtensionList builtinExtensions;
	private final ExtensionList userExtensions;

	/**
	 * Creates a new extension manager for the given caldenia mediator
	 * 
	 * @param mediator
	 *            the mediator for the new manager
	 */
	public ExtensionManager(Mediator mediator) {
		// Enabled flags are read and written in the user config, for builtin extensions too.
		this.config = ConfigurationManager.getConfig();
		this.activeExtensions = new ArrayList<Extension>();
		this.mediator = mediator;
		// Builtin extensions come only from the application config; detectExtensions never rescans
		// them.
		builtinExtensions = new ExtensionList(mediator, ConfigurationManager.getApplicationConfig());
		userExtensions = new ExtensionList(mediator, ConfigurationManager.getConfig());
	}

	/**
	 * Retrieves the list of all extensions
	 * 
	 * @return a list containing all both user-defined and built-in extensions
	 *         managed by this extension manager
	 */
	public ArrayList<ExtensionConfig> getExtensionList() {
		// Union by id; builtins are added first, so on an id clash the builtin config is kept,
		// since HashSet#add keeps the existing element.
		Set<ExtensionConfig> allExtensionSet = new HashSet<ExtensionConfig>();
		allExtensionSet.addAll(builtinExtensions.getAllExtensions());
		allExtensionSet.addAll(userExtensions.getAllExtensions());
		ArrayList<ExtensionConfig> extList = new ArrayList<ExtensionConfig>(allExtensionSet);
		Collections.sort(extList, new Comparator<ExtensionConfig>() {
			public int compare(ExtensionConfig o1, ExtensionConfig o2) {
				// Case-insensitive here, unlike ExtensionList's own ordering: "alpha" comes before
				// "Zeta".
				return o1.getFriendlyName().toLowerCase().compareTo(o2.getFriendlyName().toLowerCase());
			}
		});
		return extList;
	}

	/**
	 * check, whether there are new extensions to be detected in default
	 * directories if there are (more) entries in the specified directories,
	 * insert them into the configuration
	 */
	public void detectExtensions() {
		List<File> paths = new ArrayList<File>();
		// Classpath entries are added before the config dir jars; on an id clash the earlier path
		// wins in ExtensionList.
		if (Mediator.DEVEL_MODE) {
			// in devel mode all paths are fetched from the java.class.path
			Arrays.stream(System.getProperty("java.class.path").split(System.getProperty("path.separator"))).map(File::new).forEach(paths::add);
		}
		// Only files named "*.jar" directly in the config dir; subdirectories are not searched.
		File[] jars = new File(ConfigurationManager.CONFIG_DIR).listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				return name.endsWith(".jar");
			}
		});
		if (jars != null)
			paths.addAll(Arrays.asList(jars));
		// true, so the jar URLs are written and the extensions can be loaded from their jars on
		// later starts.
		userExtensions.detectExtensions(paths, true);
	}

	/**
	 * enable or disable an extension
	 * 
	 * @param extension
	 *            the extension to be enabled or disabled
	 * @param enabled
	 *            if true, enable, if false, disable
	 */
	public void setEnabled(ExtensionConfig extension, boolean enabled) {
		setExtensionEnabled(extension, enabled, config);
	}

	static void setExtensionEnabled(ExtensionConfig extension, boolean enabled, Configuration configuration) {
		// Stored as the string "true" or "false" under "extension.<id>.enabled".
		configuration.setProperty(EXTENSION_CONFIG_PREFIX + extension.getID() + EXTENSION_ENABLED_SUFFIX, Boolean.toString(enabled));
	}

	/**
	 * check, whether an extension is enabled
	 * 
	 * @param extension
	 *            the extension to be checked
	 * @return is the extension enabled
	 */
	public boolean isEnabled(ExtensionConfig extension) {
		// Defaults to true: an extension with no flag counts as enabled.
		return config.getBoolean(EXTENSION_CONFIG_PREFIX + extension.getID() + EXTENSION_ENABLED_SUFFIX, true);
	}

	/**
	 * load all extensions from active extensions list
	 */
	public void loadAllExtensions() {
		// Appends to activeExtensions without clearing it first.
		for (ExtensionConfig extension : getExtensionList()) {
			if (isEnabled(extension)) {
				if (!loadExtension(extension)) {
					logger.error("failed to load extension " + extension);
				}
			}
		}
	}

	/**
	 * load an extension (if on active extensions list)
	 * 
	 * @param extension
	 *            extension to be loaded
	 * @return success
	 */
	private boolean loadExtension(ExtensionConfig extension) {
		try {
			Extension ext = extension.loadExtension(mediator);
			// Null when no service matches the class name, construction fails or the version does
			// not fit.
			if (ext == null)
				return false;
			activeExtensions.add(ext);
			return true;
		} catch (MalformedURLException e) {
			logger.warn("invalid path for extension " + extension.getID());
			return false;
		}
	}

	/**
	 * get the current list of active extensions
	 * 
	 * @return the list of active extensions
	 */
	public List<Extension> getActiveExtensions() {
		// The live internal list, not a copy.
		return activeExtensions;
	}

	private void dumpExtensionList(PrintStream out) throws IOException {
		for (ExtensionConfig ext : getExtensionList())
			dumpPartialConfig(out, EXTENSION_CONFIG_PREFIX + ext.getID(), "extension: " + ext.getID());
		// Dumps keys from the user config only; keys held only in the application config do not
		// appear.
		dumpPartialConfig(out, ExtensionList.EXTENSION_LIST_CONFIG_KEY, "detected extensions: " + getExtensionList().toString());
	}

	private void dumpPartialConfig(PrintStream out, String prefix, String comment) throws IOException {
		PropertiesConfiguration configuration = new PropertiesConfiguration();
		for (Iterator<String> iter = config.getKeys(); iter.hasNext();) {
			String key = iter.next();
			if (key.startsWith(prefix))
				configuration.setProperty(key, config.getProperty(key));
		}
		out.println();
		out.println("#" + comment);
		try {
			configuration.write(new PrintWriter(out));
		} catch (ConfigurationException e) {
			logger.error("cannot store configuration", e);
			// Wrapped so callers deal with a single IOException type.
			throw new IOException(e);
		}
	}

	public static void main(String... args) throws IOException {
		// Detection changes the config in memory; storeConfig saves it before the dump is printed.
		ExtensionManager extensionManager = new SimpleMediator(args).getExtensionManager();
		extensionManager.detectExtensions();
		ConfigurationManager.storeConfig();
		extensionManager.dumpExtensionList(System.out);
	}

}
