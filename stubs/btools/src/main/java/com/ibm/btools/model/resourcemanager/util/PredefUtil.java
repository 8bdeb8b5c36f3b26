// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager.util;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;

import java.io.File;
import java.util.Iterator;
import java.util.Properties;

/**
 * Stand-in for the modelling product's predefined-content helper (not available).
 * <p>
 * Every project makes its own default objects (the root report model), with ids generated from a
 * fixed default name ("RootReportModelID-…", "RootReportModelResourceID-…"); in maintenance mode
 * (system property "btools.maintenance", used when the predefined content itself is built) the
 * fixed name alone is the id. A default resource id of one project maps to the resource id of the
 * same default in another project.
 */
public class PredefUtil {
	public static final String PREDEFINED_PROJECT = "Predefined"; //$NON-NLS-1$
	private static final String[] DEFAULT_NAMES = { "RootReportModelID", "RootReportModelResourceID" }; //$NON-NLS-1$ //$NON-NLS-2$

	public static boolean isMaintenanceMode() {
		return Boolean.getBoolean("btools.maintenance"); //$NON-NLS-1$
	}

	public static String getPredefinedProjectName() {
		return PREDEFINED_PROJECT;
	}

	private static String defaultName(String id) {
		for (int i = 0; id != null && i < DEFAULT_NAMES.length; i++)
			if (id.startsWith(DEFAULT_NAMES[i] + "-")) //$NON-NLS-1$
				return DEFAULT_NAMES[i];
		return null;
	}

	/** True for an id generated from a default name. */
	public static boolean isGeneratedDefaultID(String id) {
		return defaultName(id) != null;
	}

	/** The resource id of the same default in the project, or null when rid is no generated default. */
	public static String getRIDForDefaultRID(String projectName, String rid) {
		String name = defaultName(rid);
		if (name == null)
			return null;
		File table = new File(BLMFileMGR.getProjectPath(projectName), ".resources"); //$NON-NLS-1$
		if (!table.exists())
			return null;
		Properties ids = new Properties();
		try (java.io.InputStream in = new java.io.FileInputStream(table)) {
			ids.load(in);
		} catch (java.io.IOException e) {
			return null;
		}
		for (Iterator i = ids.keySet().iterator(); i.hasNext();) {
			String id = (String) i.next();
			if (name.equals(defaultName(id)))
				return id;
		}
		return null;
	}

	/** A fixed default id (maintenance mode) is the same in every project; other ids give null. */
	public static String getRIDForFixedRID(String projectName, String rid) {
		for (int i = 0; i < DEFAULT_NAMES.length; i++)
			if (DEFAULT_NAMES[i].equals(rid))
				return rid;
		return null;
	}
}
