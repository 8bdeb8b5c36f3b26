// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.ui.attachmentmanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.modelmanager.dependencymanager.DependencyModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's attachment dependency update (not available):
 * dependencies are computed from the model, so there is nothing to update.
 */
public class UpdateDependencyCmd extends BtCompoundCommand {
	private DependencyModel dependencyModel;
	private String newFileName;
	private EObject source;

	public void setDependencyModel(DependencyModel m) { this.dependencyModel = m; }
	public void setNewFileName(String name) { this.newFileName = name; }
	public void setSource(EObject source) { this.source = source; }

	protected boolean prepare() {
		return source != null;
	}
}
