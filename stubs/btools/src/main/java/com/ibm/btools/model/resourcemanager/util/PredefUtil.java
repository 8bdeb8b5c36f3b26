package com.ibm.btools.model.resourcemanager.util;

/**
 * Stand-in for the modelling product's predefined-content helper (not available). Maintenance mode
 * (building the predefined content itself) is off unless the system property
 * "btools.maintenance" is true.
 */
public class PredefUtil {
	public static final String PREDEFINED_PROJECT = "Predefined"; //$NON-NLS-1$

	public static boolean isMaintenanceMode() {
		return Boolean.getBoolean("btools.maintenance"); //$NON-NLS-1$
	}

	public static String getPredefinedProjectName() {
		return PREDEFINED_PROJECT;
	}

	/** A resource id given by default ends with the project name after '#'. */
	public static boolean isGeneratedDefaultID(String rid) {
		return rid != null && rid.indexOf('#') > 0;
	}

	public static String getRIDForDefaultRID(String rid, String projectName) {
		if (rid == null)
			return null;
		int i = rid.indexOf('#');
		return (i > 0 ? rid.substring(0, i) : rid) + "#" + projectName; //$NON-NLS-1$
	}

	public static String getRIDForFixedRID(String rid, String projectName) {
		return getRIDForDefaultRID(rid, projectName);
	}
}
