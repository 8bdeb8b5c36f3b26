// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

/**
 * Stand-in for the modelling product's move-resource command (not available): re-enters a resource
 * under its new model file URI, possibly in another project.
 */
public class MoveResourceCmd extends ResourceCmd {
	private String newBaseURI;
	private String newProjectName;
	private String newURI;
	private String oldURI;

	public void setNewBaseURI(String newBaseURI) { this.newBaseURI = newBaseURI; }
	public void setNewProjectName(String newProjectName) { this.newProjectName = newProjectName; }
	public void setNewURI(String newURI) { this.newURI = newURI; }
	public void setOldURI(String oldURI) { this.oldURI = oldURI; }

	protected boolean prepare() {
		return projectName != null && oldURI != null && newURI != null;
	}

	public void execute() {
		String id = resourceID != null ? resourceID : mgr().getID(projectName, baseURI, oldURI);
		IDRecord r = mgr().getIDRecord(projectName, baseURI, id);
		mgr().unloadResource(projectName, baseURI, id);
		mgr().unregister(projectName, id);
		mgr().register(newProjectName != null ? newProjectName : projectName, id, newURI, r.getGroupID(), r.getModelType(), r.getRootObjType());
		super.execute();
	}

	public boolean canUndo() {
		return false;
	}
}
