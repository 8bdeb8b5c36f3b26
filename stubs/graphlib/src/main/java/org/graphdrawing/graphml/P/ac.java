// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.beans.PropertyChangeEvent;

/** Change of a property of the visual graph, e.g. "realizer" when a node or edge (the subject) gets a new realizer. */
public class ac extends PropertyChangeEvent {
	private static final long serialVersionUID = 1L;
	private final transient V graph;
	private final transient Object subject;

	public ac(V graph, Object subject, String propertyName, Object oldValue, Object newValue) {
		super(subject == null ? graph : subject, propertyName, oldValue, newValue);
		this.graph = graph;
		this.subject = subject;
	}

	/** Graph the change happened in. */
	public V a() {
		return graph;
	}

	/** Subject of the change: a realizer, node or edge; null when the change has none. */
	public Object b() {
		return subject;
	}
}
