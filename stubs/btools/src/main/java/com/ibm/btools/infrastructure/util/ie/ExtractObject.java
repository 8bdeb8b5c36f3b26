// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.infrastructure.util.ie;

/**
 * Stand-in for the modelling product's export request (not available): which files of which
 * project go to which folder.
 */
public class ExtractObject {
	private FileInfo[] files;
	private Object node;
	private String projectName;
	private String targetFolder;

	public FileInfo[] getFiles() { return files; }
	public void setFiles(FileInfo[] files) { this.files = files; }
	public Object getNode() { return node; }
	public void setNode(Object node) { this.node = node; }
	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public String getTargetFolder() { return targetFolder; }
	public void setTargetFolder(String targetFolder) { this.targetFolder = targetFolder; }
}
