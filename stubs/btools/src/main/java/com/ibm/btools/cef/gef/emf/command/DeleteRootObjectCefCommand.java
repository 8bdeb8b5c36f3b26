// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.gef.emf.command;

import com.ibm.btools.emf.cf.BtCompoundCommand;
import com.ibm.btools.model.resourcemanager.ResourceMGR;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's diagram root object deletion (not available): takes the
 * root objects out of the resource with this id.
 */
public class DeleteRootObjectCefCommand extends BtCompoundCommand {
	protected String projectName;
	protected String roBLM_URI;

	public void setProjectName(String projectName) { this.projectName = projectName; }
	public void setROBLM_URI(String uri) { this.roBLM_URI = uri; }

	protected boolean prepare() {
		return projectName != null && roBLM_URI != null;
	}

	public void execute() {
		for (Iterator i = new ArrayList(ResourceMGR.getResourceManger().getRootObjects(projectName, null, roBLM_URI)).iterator(); i.hasNext();) {
			EObject o = (EObject) i.next();
			o.eResource().getContents().remove(o);
		}
		super.execute();
	}

	public boolean canUndo() {
		return false;
	}
}
