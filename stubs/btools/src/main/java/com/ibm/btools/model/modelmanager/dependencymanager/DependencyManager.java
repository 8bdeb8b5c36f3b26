// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.dependencymanager;

import com.ibm.btools.infrastructure.util.ie.ExtractObject;
import com.ibm.btools.infrastructure.util.ie.MergeObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the modelling product's dependency manager (not available). Dependencies are
 * computed from the model's references when asked, so there is no stored data to export, import or
 * save.
 */
public class DependencyManager {
	private static final DependencyManager INSTANCE = new DependencyManager();
	private final Map models = new HashMap();

	public static DependencyManager instance() {
		return INSTANCE;
	}

	public DependencyModel getDependencyModel(String projectName, String projectPath) {
		DependencyModel m = (DependencyModel) models.get(projectName);
		if (m == null) {
			m = new DependencyModel();
			models.put(projectName, m);
		}
		return m;
	}

	/** The URI of the local dependency file that belongs to a model file URI. */
	public String getLocalDepsURI(String uri) {
		return uri == null ? null : uri.replace("Model.xmi", "Deps.xmi"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void extractData(ExtractObject extractObject) {
	}

	public void mergeData(MergeObject mergeObject) {
	}
}
