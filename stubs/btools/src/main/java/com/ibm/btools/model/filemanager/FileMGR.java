// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.filemanager;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;

/**
 * Stand-in for the modelling product's file manager (not available): the same project folders as
 * BLMFileMGR.
 */
public class FileMGR {
	public static String getProjectPath(String projectName) {
		return BLMFileMGR.getProjectPath(projectName);
	}

	public static void copy(String source, String target) {
		BLMFileMGR.copy(source, target);
	}
}
