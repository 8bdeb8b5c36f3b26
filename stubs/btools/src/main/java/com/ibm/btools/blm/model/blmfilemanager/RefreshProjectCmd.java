// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.blm.model.blmfilemanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

/**
 * Stand-in for the modelling product's workspace refresh (not available): without a workbench
 * there is no workspace view to refresh, so it does nothing.
 */
public class RefreshProjectCmd extends BtCompoundCommand {
	private String projectName;

	public void setProjectName(String projectName) { this.projectName = projectName; }

	protected boolean prepare() {
		return projectName != null;
	}
}
