// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.model;

/**
 * Stand-in for the modelling product's diagram document (not available): its root content, which
 * is also the content shown when no editor has opened a sub-diagram.
 */
public class VisualModelDocument {
	private final CommonContainerModel rootContent = new CommonContainerModel();

	public CommonContainerModel getRootContent() {
		return rootContent;
	}

	public CommonContainerModel getCurrentContent() {
		return rootContent;
	}
}
