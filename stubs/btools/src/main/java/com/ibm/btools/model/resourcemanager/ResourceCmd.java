// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

/**
 * Stand-in for the common part of the modelling product's resource commands (not available):
 * project name, project folder and resource id.
 */
public abstract class ResourceCmd extends BtCompoundCommand {
	protected String projectName;
	protected String baseURI;
	protected String resourceID;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setBaseURI(String baseURI) { this.baseURI = baseURI; }
	public void setResourceID(String resourceID) { this.resourceID = resourceID; }

	protected boolean prepare() {
		return projectName != null && resourceID != null && super.prepare();
	}

	protected ResourceMGR mgr() {
		return ResourceMGR.getResourceManger();
	}
}
