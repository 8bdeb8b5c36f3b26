// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.resourcemanager;

import com.ibm.btools.infrastructure.util.ie.FileInfo;

/**
 * Stand-in for the modelling product's resource record (not available): the id of a resource and
 * where it lies in its project.
 */
public interface IDRecord {
	String getId();
	String getUri();
	String getGroupID();
	Integer getModelType();
	Integer getRootObjType();
	void setProjectName(String projectName);
	FileInfo transform();
}
