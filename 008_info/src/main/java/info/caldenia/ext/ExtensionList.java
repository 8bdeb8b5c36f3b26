package info.caldenia.ext;

import info.caldenia.base.Mediator;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.configuration2.Configuration;
import org.apache.log4j.Logger;

/**
 * this class represents the extension list for a configuration, this list is
 * stored in caldenia.properties
 * 
 */
public class ExtensionList {

	final static String EXTENSION_LIST_CONFIG_KEY = "extensions.list";

	private static final Logger logger = Logger.getLogger(ExtensionList.class);
	private final Configuration config;
	private final Mediator mediator;
	private List<ExtensionConfig> extensions;

	/**
	 * create an extension list from a given configuration
	 * 
	 * @param mediator the mediator employed for extension detection
	 * 
	 * @param config
	 *            the configuration containing the list
	 */
	public ExtensionList(Mediator mediator, Configuration config) {
		this.mediator = mediator;
		this.config = config;
		loadConfig();
	}

	@SuppressWarnings("unchecked")
	private void loadConfig() {
		// Entries are assumed to be strings; the cast does not check this.
		List<String> extList = (List<String>) (List<?>) config.getList(EXTENSION_LIST_CONFIG_KEY);
		extensions = new ArrayList<ExtensionConfig>();
		for (String id : extList) {
			try {
				// An id whose keys are incomplete is logged and left out; the other ids still
				// load.
				extensions.add(new ExtensionConfig(config, id));
			} catch (Exception e) {
				logger.warn("configuration incomplete for extension " + id, e);
			}
		}
	}

	/**
	 * get all extensions from this list
	 * 
	 * @return all extensions of this list
	 */
	public List<ExtensionConfig> getAllExtensions() {
		// Returns the internal list; detectExtensions replaces it with a new one.
		return extensions;
	}

	/**
	 * detect extension in given paths
	 * 
	 * @param paths
	 *            the paths where classes are searched (in order of occurrence in the list)
	 * @param addToInitializationList
	 *            whether to add cps to the initialization list (cp of the
	 *            extensions officially stored in caldenia.properties)
	 */
	public void detectExtensions(List<File> paths, final boolean addToInitializationList) {
		// Set by id: an id found in several paths is kept once, from the earliest path, since
		// HashSet#add keeps the existing element.
		Set<ExtensionConfig> exts = new HashSet<ExtensionConfig>();
		for (File cp : paths) {
			try {
				exts.addAll(new ExtensionDetector(mediator, config, cp)
						.detectExtensions());
			} catch (IOException e) {
				logger.warn("invalid extension path " + cp.getAbsolutePath(), e);
			}
		}
		ArrayList<ExtensionConfig> extList = new ArrayList<ExtensionConfig>(
				exts);
		// Case-sensitive, so "Zeta" sorts before "alpha".
		Collections.sort(extList, new Comparator<ExtensionConfig>() {
			public int compare(ExtensionConfig o1, ExtensionConfig o2) {
				return o1.getFriendlyName().compareTo(o2.getFriendlyName());
			}
		});
		ArrayList<String> extListStringIDs = new ArrayList<String>(
				extList.size());
		for (ExtensionConfig ec : extList) {
			ec.storeConfig(addToInitializationList);
			extListStringIDs.add(ec.getID());
		}
		// Replaces the stored list with the detected ids only; ids not found again drop out,
		// though their other keys remain.
		config.setProperty(EXTENSION_LIST_CONFIG_KEY, extListStringIDs);
		extensions = extList;
	}

}
