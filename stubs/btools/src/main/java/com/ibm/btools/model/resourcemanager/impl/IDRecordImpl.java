// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager.impl;

import com.ibm.btools.infrastructure.util.ie.FileInfo;
import com.ibm.btools.model.resourcemanager.IDRecord;

/**
 * Stand-in for the modelling product's resource record (not available).
 */
public class IDRecordImpl implements IDRecord {
	private final String id;
	private final String uri;
	private final String groupID;
	private final int modelType;
	private final int rootObjType;
	private String projectName;

	public IDRecordImpl(String id, String uri, String groupID, int modelType, int rootObjType) {
		this.id = id;
		this.uri = uri;
		this.groupID = groupID;
		this.modelType = modelType;
		this.rootObjType = rootObjType;
	}

	public String getId() { return id; }
	public String getUri() { return uri; }
	public String getGroupID() { return groupID; }
	public Integer getModelType() { return Integer.valueOf(modelType); }
	public Integer getRootObjType() { return Integer.valueOf(rootObjType); }
	public void setProjectName(String projectName) { this.projectName = projectName; }

	public FileInfo transform() {
		FileInfo fi = new FileInfo();
		fi.setFileID(id);
		fi.setFileRelativeURI(uri);
		fi.setGroupID(groupID);
		fi.setModelType(modelType);
		fi.setRootObjType(rootObjType);
		fi.setProjectName(projectName);
		return fi;
	}

	public static IDRecord transform(FileInfo fi) {
		IDRecordImpl r = new IDRecordImpl(fi.getFileID(), fi.getFileRelativeURI(), fi.getGroupID(), fi.getModelType(), fi.getRootObjType());
		r.setProjectName(fi.getProjectName());
		return r;
	}
}
