// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.infrastructure.util.ie;

/**
 * Stand-in for the modelling product's export/import file record (not available).
 */
public class FileInfo {
	private String fileID;
	private String fileRelativeURI;
	private String groupID;
	private int modelType;
	private int rootObjType;
	private String projectName;
	private String[] rootObjIDs;

	public String getFileID() { return fileID; }
	public void setFileID(String fileID) { this.fileID = fileID; }
	public String getFileRelativeURI() { return fileRelativeURI; }
	public void setFileRelativeURI(String uri) { this.fileRelativeURI = uri; }
	public String getGroupID() { return groupID; }
	public void setGroupID(String groupID) { this.groupID = groupID; }
	public int getModelType() { return modelType; }
	public void setModelType(int modelType) { this.modelType = modelType; }
	public int getRootObjType() { return rootObjType; }
	public void setRootObjType(int rootObjType) { this.rootObjType = rootObjType; }
	public String getProjectName() { return projectName; }
	public void setProjectName(String projectName) { this.projectName = projectName; }
	public String[] getRootObjIDs() { return rootObjIDs; }
	public void setRootObjIDs(String[] ids) { this.rootObjIDs = ids; }

	public boolean equals(Object o) {
		return o instanceof FileInfo && fileID != null && fileID.equals(((FileInfo) o).fileID)
				&& (projectName == null ? ((FileInfo) o).projectName == null : projectName.equals(((FileInfo) o).projectName));
	}

	public int hashCode() {
		return fileID == null ? 0 : fileID.hashCode();
	}
}
