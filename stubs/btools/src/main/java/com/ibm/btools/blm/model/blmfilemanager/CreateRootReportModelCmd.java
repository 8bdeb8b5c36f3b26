// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.blm.model.blmfilemanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.io.File;

/**
 * Stand-in for the modelling product's command that makes the root report model folder of a
 * project (not available).
 */
public class CreateRootReportModelCmd extends BtCompoundCommand {
	private String projectName;

	public void setProjectName(String projectName) { this.projectName = projectName; }

	protected boolean prepare() {
		return projectName != null && super.prepare();
	}

	public void execute() {
		new File(BLMFileMGR.getProjectPath(projectName), BLMFileMGR.ROOT_REPORT_MODEL_FOLDER).mkdirs();
		super.execute();
	}
}
