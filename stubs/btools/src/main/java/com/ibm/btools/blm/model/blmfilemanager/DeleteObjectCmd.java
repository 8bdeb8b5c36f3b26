// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.blm.model.blmfilemanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the modelling product's delete command (not available): deletes the folder of a
 * model file URI, and the other files named.
 */
public class DeleteObjectCmd extends BtCompoundCommand {
	private String fileURI;
	private String projectName;
	private List otherAssociatedFiles;

	public void setFileURI(String fileURI) { this.fileURI = fileURI; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setOtherAssociatedFiles(List files) { this.otherAssociatedFiles = files; }

	protected boolean prepare() {
		return fileURI != null && projectName != null && super.prepare();
	}

	public void execute() {
		String projectPath = BLMFileMGR.getProjectPath(projectName);
		BLMFileMGR.delete(new File(projectPath, BLMFileMGR.folderOf(fileURI)));
		if (otherAssociatedFiles != null)
			for (Iterator i = otherAssociatedFiles.iterator(); i.hasNext();) {
				Object f = i.next();
				if (f != null)
					BLMFileMGR.delete(new File(projectPath, f.toString()));
			}
		super.execute();
	}

	public boolean canUndo() {
		return false;
	}
}
