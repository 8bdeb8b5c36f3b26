/*
 * Builds a version string from the properties resource version.txt at the classpath root, which is
 * loaded once and cached in a static field. getVersion takes the tag name out of the revurl entry,
 * or uses TRUNK when the url has no tags path, and then appends the revision.
 */
package calvito.printmanager.server.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class VersionInfo {
	static String VERSION_FILE = "version.txt"; //$NON-NLS-1$
	static Properties properties = null;
	
	final static String REVISION_KEY = "revision"; //$NON-NLS-1$
	final static String REVDATE_KEY = "revdate"; //$NON-NLS-1$
	final static String REVURL_KEY = "revurl"; //$NON-NLS-1$
	final static String REVRANGE_KEY = "revrange"; //$NON-NLS-1$
	final static String CURTIME_KEY = "curtime"; //$NON-NLS-1$
	final static String MODS_KEY = "mods"; //$NON-NLS-1$
	final static String MIXED_KEY = "mixed"; //$NON-NLS-1$

	private static Properties loadProperties() {
		if (properties == null) {
			InputStream is = VersionInfo.class.getResourceAsStream("/" + VERSION_FILE); //$NON-NLS-1$
			if (is == null)
				return null;
			properties = new Properties();
			try {
				properties.load(is);
			} catch (IOException e) {
				// A failed load leaves the cache empty, so the next call tries again.
				properties = null;
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
		return properties;
	}

	public static String getVersion() {
		String ret = ""; //$NON-NLS-1$
		if (loadProperties() == null)
			return "No version information available."; //$NON-NLS-1$
		
		Object url = loadProperties().get(REVURL_KEY);
		if (url != null) {
			int pos = url.toString().indexOf("/PrintManager/tags/"); //$NON-NLS-1$
			if (pos == -1) {
				ret += "TRUNK"; //$NON-NLS-1$
			} else {
				pos += 19; /* length of "/PrintManager/tags/" */
				int end = url.toString().indexOf("/", pos); //$NON-NLS-1$
				// Example: a revurl of x/PrintManager/tags/abc/server gives abc; with no slash
				// after the tag name, the rest of the url is taken.
				ret += url.toString().substring(pos, end == -1 ? url.toString().length() : end);
			}
		}
		
		// Without a revurl entry, the result starts directly with " rev. ".
		Object revision = loadProperties().get(REVISION_KEY);
		if (revision != null) {
			ret += " rev. "; //$NON-NLS-1$
			ret += revision.toString();
		}
		
		return ret;
	}
}
