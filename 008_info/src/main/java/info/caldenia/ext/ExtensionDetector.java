package info.caldenia.ext;

import info.caldenia.base.Mediator;
import info.caldenia.base.SimpleMediator;

import java.io.File;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ServiceLoader;

import org.apache.commons.configuration2.Configuration;
import org.apache.commons.configuration2.PropertiesConfiguration;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.log4j.Logger;

/**
 * Detect extensions in the given class path. If you want to install such a
 * extension, use {@link ExtensionList#detectExtensions(List, boolean)}.
 * 
 */
public class ExtensionDetector {

	private static final Logger logger = Logger.getLogger(ExtensionDetector.class);
	
	private final URLClassLoader classLoader;
	private final Configuration config;
	private final String jarURL;
	private final ExtensionLoader extensionLoader;
	private final File classPath;

	/**
	 * create an instance of this class analyzing a classpath
	 * 
	 * @param mediator
	 *            the caldenia main mediator employed in this detector
	 * @param config
	 *            the configuration where the identified classes are to be
	 *            stored for later loading
	 * @param cp
	 *            - the path to a normal .jar file or a directory structure
	 *            containing class files.
	 * @throws MalformedURLException
	 *             thrown in case of a malformed URL returned by
	 *             {@link File#toURI()}
	 */
	public ExtensionDetector(Mediator mediator, Configuration config, File cp) throws MalformedURLException {
		
		// The jar URL string is stored in each found config so that ExtensionConfig#loadExtension
		// can build its own loader later.
		this.classPath = cp;
		// File#toURI ends an existing directory with "/", which URLClassLoader needs to read it as
		// a class folder rather than a jar.
		URL url = cp.toURI().toURL();
		this.classLoader = new URLClassLoader(new URL[] { url });
		this.jarURL = url.toString();
		this.config = config;
		extensionLoader = new ExtensionLoader(mediator, classLoader);
	}

	/**
	 * drill through the class path and search for available {@link Extension}s
	 * and load them.
	 * 
	 * @return the configurations of the extensions that were found, empty on
	 *         any failure
	 */
	public List<ExtensionConfig> detectExtensions()  {
		ArrayList<ExtensionConfig> configs = new ArrayList<ExtensionConfig>();
		try {
			// ServiceLoader reads META-INF/services/info.caldenia.ext.ExtensionService. Providers
			// visible to the parent loader are found too; ExtensionList collapses repeats by id.
			for (ExtensionService service : ServiceLoader.load(ExtensionService.class,
					classLoader)) {
				ExtensionConfig extension = registerExtension(service);
				if (extension != null)
					configs.add(extension);
			}
			return configs;
		} catch (Throwable t) {
			return Collections.emptyList();
		}
	}
	
	private ExtensionConfig registerExtension(ExtensionService service) {
		Extension extension = extensionLoader.loadExtension(service);
		// Null for a version mismatch or a failed construction; both are already logged by the
		// loader.
		if (extension == null)
			return null;
		try {
			return new ExtensionConfig(config, jarURL, extension);
		} catch (Exception e) {
			logger.warn("cannot obtain configuration for extension " + service.getMainClassName(), e);
			return null;
		}
	}

	/**
	 * find all extensions in a class path. check the class path validity, give
	 * error on invalid entries and continue to work on the valid paths.
	 * 
	 * @param args
	 *            each argument is considered to be a directory containing to be
	 *            analyzed
	 * @throws ConfigurationException
	 */
	public static void main(String... args) throws ConfigurationException, java.io.IOException {
		// Each argument may be a jar file or a class directory.
		File[] paths = new File[args.length];
		for (int i = 0; i < args.length; i++) {
			paths[i] = new File(args[i]);
		}
		SimpleMediator mediator = new SimpleMediator();
		PropertiesConfiguration config = new PropertiesConfiguration();
		ExtensionList extensionList = new ExtensionList(mediator, config);
		// false: the jar keys are not given the jar URL.
		extensionList.detectExtensions(Arrays.asList(paths), false);
		StringBuilder output = new StringBuilder("detected extensions:");
		for (ExtensionConfig ext : extensionList.getAllExtensions()) {
			// Marks every found extension enabled so the written properties include the ".enabled"
			// keys.
			ExtensionManager.setExtensionEnabled(ext, true, config);
			output.append(" ").append(ext.getID());
		}
		// Properties go to stdout and the summary to stderr, so stdout stays a plain properties
		// file.
		config.write(new PrintWriter(System.out));
		System.err.println(output.toString());
	}
}
