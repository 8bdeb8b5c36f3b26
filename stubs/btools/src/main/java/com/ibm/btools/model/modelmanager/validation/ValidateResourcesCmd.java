// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.validation;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.resourcemanager.ResourceMGR;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Stand-in for the modelling product's resource validation (not available): loads each resource
 * and, when asked, resolves every reference; unresolvable ones are reported as errors.
 */
public class ValidateResourcesCmd extends BtCompoundCommand {
	private String projectName;
	private String projectPath;
	private String[] resourceIDs;
	private boolean validateBrokenReferences;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setProjectPath(String projectPath) { this.projectPath = projectPath; }
	public void setResourceIDs(String[] ids) { this.resourceIDs = ids; }
	public void setValidateBrokenReferences(boolean b) { this.validateBrokenReferences = b; }

	protected boolean prepare() {
		return projectName != null && resourceIDs != null;
	}

	public void execute() {
		for (int i = 0; i < resourceIDs.length; i++) {
			for (Iterator j = ResourceMGR.getResourceManger().getRootObjects(projectName, projectPath, resourceIDs[i]).iterator(); j.hasNext();) {
				EObject o = (EObject) j.next();
				if (validateBrokenReferences && !EcoreUtil.UnresolvedProxyCrossReferencer.find(o).isEmpty())
					throw new RuntimeException("Broken references in resource " + resourceIDs[i]); //$NON-NLS-1$
			}
		}
		super.execute();
	}
}
