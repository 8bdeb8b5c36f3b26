package com.ibm.btools.ui.attachmentmanager;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.modelmanager.dependencymanager.DependencyModel;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's attachment dependency update (not available):
 * dependencies are computed from the model, so there is nothing to update.
 */
public class UpdateDependencyCmd extends BtCompoundCommand {
	private EObject source;

	public void setDependencyModel(DependencyModel m) { }
	public void setNewFileName(String name) { }
	public void setSource(EObject source) { this.source = source; }

	protected boolean prepare() {
		return source != null;
	}
}
