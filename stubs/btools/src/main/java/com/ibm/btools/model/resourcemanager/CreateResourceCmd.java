// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

/**
 * Stand-in for the modelling product's create-resource command (not available): enters a resource
 * id with its model file URI in the project's table; undo takes it out, redo enters it again.
 */
public class CreateResourceCmd extends ResourceCmd {
	private String uri;
	private String groupID;
	private int modelType;
	private int rootObjType;
	private boolean save = true;
	private String rootObjectID;

	public void setBlmURI(String blmURI) { this.resourceID = blmURI; }
	public void setURI(String uri) { this.uri = uri; }
	public void setGroupID(String groupID) { this.groupID = groupID; }
	public void setModelType(int modelType) { this.modelType = modelType; }
	public void setRootObjType(int rootObjType) { this.rootObjType = rootObjType; }
	public void setSave(boolean save) { this.save = save; }
	public void setRootObjectID(String rootObjectID) { this.rootObjectID = rootObjectID; }

	protected boolean prepare() {
		return uri != null && super.prepare();
	}

	public void execute() {
		mgr().register(projectName, resourceID, uri, groupID, modelType, rootObjType);
		mgr().getResource(projectName, resourceID, true);
		super.execute();
	}

	public void undo() {
		super.undo();
		mgr().unloadResource(projectName, baseURI, resourceID);
		mgr().unregister(projectName, resourceID);
	}

	public void redo() {
		execute();
	}
}
