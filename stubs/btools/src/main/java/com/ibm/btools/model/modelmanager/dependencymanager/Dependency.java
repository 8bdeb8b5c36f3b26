// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.model.modelmanager.dependencymanager;

import org.eclipse.emf.ecore.EObject;

/**
 * Stand-in for the modelling product's dependency (not available): a named reference from a source
 * object to a target object.
 */
public class Dependency {
	/** One end of a dependency. */
	public static class End {
		private final EObject object;

		End(EObject object) {
			this.object = object;
		}

		public EObject getEObject() {
			return object;
		}
	}

	private final String name;
	private final End source;
	private final End target;

	public Dependency(String name, EObject source, EObject target) {
		this.name = name;
		this.source = new End(source);
		this.target = new End(target);
	}

	public String getName() { return name; }
	public End getSource() { return source; }
	public End getTarget() { return target; }
}
