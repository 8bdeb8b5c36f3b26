// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.ie;

import com.ibm.btools.blm.model.blmfilemanager.BLMFileMGR;
import com.ibm.btools.infrastructure.util.ie.ExtractObject;
import com.ibm.btools.infrastructure.util.ie.FileInfo;
import com.ibm.btools.model.resourcemanager.ResourceMGR;

import java.io.File;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Stand-in for the modelling product's export/import manager base (not available).
 */
public abstract class AbstractEMDataManager {
	/** The folder being imported from, ending with a separator. */
	protected String targetFolder;

	public abstract void extractData(ExtractObject extractObject);

	public abstract void mergeData(com.ibm.btools.infrastructure.util.ie.MergeObject mergeObject);

	/** The folder path ending with one separator. */
	public String correctBaseURI(String uri) {
		if (uri == null)
			return null;
		return uri.endsWith(File.separator) || uri.endsWith("/") ? uri : uri + File.separator; //$NON-NLS-1$
	}

	/** Whether the parents are left out of an export: the host sets it, and nothing here does. */
	public boolean isExcludeParent() {
		return false;
	}

	/** The parents to export beside the ones found: none added here. */
	public FileInfo[] extractParentElements(ExtractObject extractObject, FileInfo[] parents) {
		return parents;
	}

	/** Resolves a proxy object against the resources of the resource manager. */
	public EObject retrieveObjectByProxyURI(EObject proxy, String projectName, String projectPath) {
		if (proxy == null || !proxy.eIsProxy())
			return proxy;
		return EcoreUtil.resolve(proxy, ResourceMGR.getResourceManger().getResourceSet());
	}
}
