// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.blm.model.blmfilemanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.io.File;

/**
 * Stand-in for the modelling product's create-folder command (not available): makes the folder
 * "name" beside the parent's model file (a name taken there gets a number); the created URI is
 * that folder's model file.
 */
public class CreateObjectCmd extends BtCompoundCommand {
	private String name;
	private String parentURI;
	private String projectName;
	private String createdObjectURI;
	private File created;

	public void setName(String name) { this.name = name; }
	public void setParentURI(String parentURI) { this.parentURI = parentURI; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public String getCreatedObjectURI() { return createdObjectURI; }

	protected boolean prepare() {
		return name != null && projectName != null && super.prepare();
	}

	public void execute() {
		String parentFolder = BLMFileMGR.folderOf(parentURI);
		String folder = (parentFolder.length() == 0 ? "" : parentFolder + "/") + name; //$NON-NLS-1$ //$NON-NLS-2$
		for (int n = 1; new File(BLMFileMGR.getProjectPath(projectName), folder).exists(); n++)
			folder = (parentFolder.length() == 0 ? "" : parentFolder + "/") + name + n; //$NON-NLS-1$ //$NON-NLS-2$
		created = new File(BLMFileMGR.getProjectPath(projectName), folder);
		created.mkdirs();
		createdObjectURI = folder + "/" + BLMFileMGR.MODEL_FILE; //$NON-NLS-1$
		super.execute();
	}

	public void undo() {
		super.undo();
		if (created != null)
			BLMFileMGR.delete(created);
	}

	public void redo() {
		execute();
	}
}
