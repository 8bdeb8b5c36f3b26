// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.gef.emf.command;

import com.ibm.btools.model.resourcemanager.ResourceMGR;

/**
 * Stand-in for the modelling product's diagram metadata deletion (not available): forgets the
 * resource with this id.
 */
public class DeleteMetaDataforRootObjectCefCommand extends DeleteRootObjectCefCommand {
	public void execute() {
		ResourceMGR.getResourceManger().unloadResource(projectName, null, roBLM_URI);
		ResourceMGR.getResourceManger().unregister(projectName, roBLM_URI);
	}
}
