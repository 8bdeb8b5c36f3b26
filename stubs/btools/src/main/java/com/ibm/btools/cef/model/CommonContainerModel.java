// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the modelling product's diagram container (not available): a node with child
 * nodes, and the content children of a diagram page.
 */
public class CommonContainerModel extends CommonNodeModel {
	private final List compositionChildren = new ArrayList();
	private final List contentChildren = new ArrayList();

	public List getCompositionChildren() {
		return compositionChildren;
	}

	public List getContentChildren() {
		return contentChildren;
	}
}
