// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.infrastructure.util.ie;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the modelling product's import request (not available): the folder to import from,
 * the project to import into, and what was skipped, deleted and updated.
 */
public class MergeObject {
	private String projectName;
	private String targetFolder;
	private ISelectionProvider selectionProvider;
	private List skippedFiles = new ArrayList();
	private List deletedFiles = new ArrayList();
	private final List updatedProjects = new ArrayList();

	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public String getTargetFolder() { return targetFolder; }
	public void setTargetFolder(String targetFolder) { this.targetFolder = targetFolder; }
	public ISelectionProvider getSelectionProvider() { return selectionProvider; }
	public void setSelectionProvider(ISelectionProvider p) { this.selectionProvider = p; }
	public List getSkippedFiles() { return skippedFiles; }
	public void setSkippedFiles(List files) { this.skippedFiles = files == null ? new ArrayList() : files; }
	public List getDeletedFiles() { return deletedFiles; }
	public void setDeletedFiles(List files) { this.deletedFiles = files == null ? new ArrayList() : files; }
	public List getUpdatedProjects() { return updatedProjects; }

	public void addUpdatedProject(String name) {
		if (!updatedProjects.contains(name))
			updatedProjects.add(name);
	}

	public void skip(FileInfo fi) {
		if (!skippedFiles.contains(fi))
			skippedFiles.add(fi);
	}
}
