package com.ibm.btools.blm.model.blmfilemanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Stand-in for the modelling product's move command (not available): moves the folders of model
 * file URIs from the old parent's folder to the new parent's folder, possibly in another project.
 * getAffectedFilesURIMap maps each old model file URI to its new one.
 */
public class MoveObjectCmd extends BtCompoundCommand {
	private Vector fileURIListToMove;
	private String newParentURI;
	private String oldParentURI;
	private String projectName;
	private String newProjectName;
	private final HashMap affected = new HashMap();

	public void setFileURIListToMove(Vector list) { this.fileURIListToMove = list; }
	public void setNewParentURI(String uri) { this.newParentURI = uri; }
	public void setOldParentURI(String uri) { this.oldParentURI = uri; }
	public void setProjectName(String name) { this.projectName = name; }
	public void setNewProjectName(String name) { this.newProjectName = name; }
	public HashMap getAffectedFilesURIMap() { return affected; }

	protected boolean prepare() {
		return fileURIListToMove != null && newParentURI != null && projectName != null && super.prepare();
	}

	public void execute() {
		String srcPath = BLMFileMGR.getProjectPath(projectName);
		String dstPath = BLMFileMGR.getProjectPath(newProjectName != null ? newProjectName : projectName);
		String newFolder = BLMFileMGR.folderOf(newParentURI);
		for (Iterator i = fileURIListToMove.iterator(); i.hasNext();) {
			String uri = (String) i.next();
			String folder = BLMFileMGR.folderOf(uri);
			String name = folder.substring(folder.lastIndexOf('/') + 1);
			String target = (newFolder.length() == 0 ? "" : newFolder + "/") + name; //$NON-NLS-1$ //$NON-NLS-2$
			File from = new File(srcPath, folder);
			File to = new File(dstPath, target);
			to.getParentFile().mkdirs();
			if (!from.renameTo(to)) {
				BLMFileMGR.copy(from.getPath(), to.getPath());
				BLMFileMGR.delete(from);
			}
			affected.put(uri, target + uri.replace('\\', '/').substring(folder.length()));
		}
		super.execute();
	}

	public boolean canUndo() {
		return false;
	}
}
