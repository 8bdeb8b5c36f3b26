/*
 * Stand-in for the newsroom system's client library (de.calvito.inews), which is not available:
 * here a newsroom system is a local folder of story files.
 */
package de.calvito.inews;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Holds the newsroom systems read from a configuration file:
 * <pre>
 * &lt;inews&gt;
 *   &lt;system name="NEWS"&gt;
 *     &lt;directory&gt;newsroom&lt;/directory&gt;   (story database; relative to this file)
 *     &lt;encoding&gt;UTF-8&lt;/encoding&gt;       (of the story files; default UTF-8)
 *     &lt;interval&gt;1000&lt;/interval&gt;        (ms between two looks at a watched queue; default 1000)
 *   &lt;/system&gt;
 * &lt;/inews&gt;
 * </pre>
 * Queue A.B.C is the folder directory/A.FLD/B.FLD/C.QUE, each file in it a story in NSML
 * (an order file *.OML is no story).
 */
public class INewsBuilder {

	private static INewsBuilder instance;

	private List<IINewsSystem> systems = new ArrayList<IINewsSystem>();

	private boolean configured = false;

	public static synchronized INewsBuilder getInstance() {
		if (instance == null)
			instance = new INewsBuilder();
		return instance;
	}

	public synchronized void configure(File configFile) throws ConfigurationException {
		XMLConfiguration xml = new XMLConfiguration();
		xml.setDelimiterParsingDisabled(true); // a directory may hold a comma
		try (InputStream in = new FileInputStream(configFile)) { // not load(File): its URL is decoded again, which fails on a % in a folder name
			xml.load(in);
		} catch (IOException e) {
			throw new ConfigurationException("Cannot read " + configFile, e);
		}
		List<IINewsSystem> read = new ArrayList<IINewsSystem>();
		for (Object o : xml.configurationsAt("system")) {
			HierarchicalConfiguration c = (HierarchicalConfiguration) o;
			String name = c.getString("[@name]");
			String dir = c.getString("directory");
			if (name == null || dir == null)
				throw new ConfigurationException("A system needs a name and a directory: " + configFile);
			File root = new File(dir);
			if (!root.isAbsolute())
				root = new File(configFile.getAbsoluteFile().getParentFile(), dir);
			read.add(new INewsSystem(name, root, c.getString("encoding", "UTF-8"), c.getLong("interval", 1000)));
		}
		systems = read;
		configured = true;
	}

	public synchronized List<IINewsSystem> getINewsSystems() {
		return new ArrayList<IINewsSystem>(systems);
	}

	public synchronized boolean isConfigured() {
		return configured;
	}

	/**
	 * @return the system of that name, or null
	 */
	public synchronized IINewsSystem getINewsSystem(String name) {
		for (IINewsSystem s : systems) {
			if (s.getName().equals(name))
				return s;
		}
		return null;
	}
}
