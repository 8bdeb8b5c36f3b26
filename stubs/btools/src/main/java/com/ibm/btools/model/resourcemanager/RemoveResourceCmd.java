// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

import java.io.File;

/**
 * Stand-in for the modelling product's remove-resource command (not available): unloads the
 * resource, deletes its file and takes it out of the project's table.
 */
public class RemoveResourceCmd extends ResourceCmd {
	public void execute() {
		String uri = mgr().getURI(projectName, baseURI, resourceID);
		mgr().unloadResource(projectName, baseURI, resourceID);
		if (uri != null)
			new File(com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR.getProjectPath(projectName), uri).delete();
		mgr().unregister(projectName, resourceID);
		super.execute();
	}

	public boolean canUndo() {
		return false;
	}
}
