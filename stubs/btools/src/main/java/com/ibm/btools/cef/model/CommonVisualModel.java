// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.cef.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the modelling product's diagram view model (not available): a view element and the
 * domain objects it shows.
 */
public class CommonVisualModel {
	private final List domainContent = new ArrayList();

	public List getDomainContent() {
		return domainContent;
	}
}
