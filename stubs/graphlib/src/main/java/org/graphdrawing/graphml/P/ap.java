// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.util.EventObject;

/** Selection state of a node or edge changed. */
public class ap extends EventObject {
	private static final long serialVersionUID = 1L;
	private final transient Object subject;

	public ap(V graph, Object subject) {
		super(graph);
		this.subject = subject;
	}

	/** Whether the subject is a node. */
	public boolean a() {
		return subject instanceof org.graphdrawing.graphml.h.p;
	}

	/** Whether the subject is an edge. */
	public boolean b() {
		return subject instanceof org.graphdrawing.graphml.h.d;
	}

	/** Node or edge whose selection changed. */
	public Object c() {
		return subject;
	}

	/** Graph of the subject. */
	public V d() {
		return (V) getSource();
	}
}
