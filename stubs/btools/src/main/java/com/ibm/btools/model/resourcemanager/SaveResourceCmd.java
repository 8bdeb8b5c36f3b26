package com.ibm.btools.model.resourcemanager;

/**
 * Stand-in for the modelling product's save command (not available): writes a resource.
 */
public class SaveResourceCmd extends ResourceCmd {
	public void execute() {
		mgr().saveResource(projectName, resourceID);
		super.execute();
	}

	public boolean canUndo() {
		return true;
	}
}
