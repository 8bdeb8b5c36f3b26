package info.caldenia.ext;

import info.caldenia.base.Mediator;
import info.caldenia.util.ConfigurationManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.ServiceLoader;

import org.apache.log4j.Logger;

/**
 * this class is responsible for loading an extension
 * 
 */
public class ExtensionLoader {

	private static final Logger logger = Logger.getLogger(ExtensionLoader.class);

	private final ClassLoader classLoader;
	private final Mediator mediator;

	/**
	 * create an extension loader
	 * 
	 * @param mediator
	 *            the mediator for instantiating the extension
	 * @param classLoader
	 *            the class loader for this extension loader
	 */
	public ExtensionLoader(Mediator mediator, ClassLoader classLoader) {
		this.mediator = mediator;
		this.classLoader = classLoader;
	}

	/**
	 * create an extension loader
	 * 
	 * @param mediator
	 *            the mediator for instantiating the extension
	 * @param jarURL
	 *            the URL of the jar file from which the extension is loaded,
	 *            may be null (for builtin extension)
	 * @throws MalformedURLException
	 *             if a problem according to the jarURL string occurred
	 */
	public ExtensionLoader(Mediator mediator, String jarURL) throws MalformedURLException {
		this.mediator = mediator;
		if (jarURL != null) {
			// A separate URLClassLoader per loader, so each jar loads its own copy of the
			// extension classes.
			this.classLoader = new URLClassLoader(new URL[] { new URL(jarURL) });
		} else {
			// No jar URL means a builtin extension, loaded with the application's own class
			// loader.
			this.classLoader = Mediator.class.getClassLoader();
		}
	}

	/**
	 * create an extension for an extension service, make sure that extensions
	 * match the current version of caldenia
	 * 
	 * @param service
	 *            the service to create the extension
	 */
	public Extension loadExtension(ExtensionService service) {
		try {
			// Runs extension code; any throwable, including linkage errors from missing classes,
			// gives null and is logged only at debug level.
			Extension ext = service.makeExtension(mediator);

			// A version mismatch also gives null; versionCompatible logs that at error level.
			return versionCompatible(ext) ? ext : null;
		} catch (Throwable e) {
			logger.debug("exception", e);
			return null;
		}
	}

	/**
	 * create an extension loader:
	 * 
	 * @param mainClassName
	 *            the name to look for
	 * @return the loaded extension matching to a given class name, make sure
	 *         that extensions match their version requirement
	 */
	public Extension loadExtension(String mainClassName) {
		for (ExtensionService service : ServiceLoader.load(ExtensionService.class, classLoader)) {
			// Exact string match, so the name stored by ExtensionConfig must match what the
			// service returns. The first matching service wins.
			if (mainClassName.equals(service.getMainClassName())) {
				return loadExtension(service);
			}
		}
		logger.debug("missing extension of name " + mainClassName);
		return null;
	}

	/**
	 * return, whether this extension is compatible with caldenia
	 * 
	 * @param extension
	 *            the extension to be checked
	 * @return true, iff version is compatible
	 */
	private boolean versionCompatible(Extension extension) {
		// The required string uses the X.Y, X.Y-Z or X.Y- form described in
		// Extension#getRequiredCaldeniaVersion.
		boolean compatible = ConfigurationManager.getCaldeniaVersion().matches(extension.getRequiredCaldeniaVersion());
		if (!compatible) {
			logger.error(MessageFormat.format("extension {0} requires caldenia {1}", extension.getID(), extension.getRequiredCaldeniaVersion()));
		}
		return compatible;
	}
}
