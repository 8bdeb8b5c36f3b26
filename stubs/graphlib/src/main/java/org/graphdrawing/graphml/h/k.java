// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

import java.util.EventObject;

/**
 * Graph event. Types: 0 node created, 1 edge created, 2 before node removal, 3 node removed,
 * 4 before edge removal, 5 edge removed, 6 node reinserted, 7 edge reinserted, 8 before edge
 * change, 9 edge changed, 10 subgraph inserted, 11 subgraph removed, 12 pre event, 13 post event.
 */
public class k extends EventObject {
	private static final long serialVersionUID = 1L;
	private final int type;
	private final Object subject;

	public k(h graph, int type, Object subject) {
		super(graph);
		this.type = type;
		this.subject = subject;
	}

	public int a() {
		return type;
	}

	public Object b() {
		return subject;
	}

	public h c() {
		return (h) getSource();
	}
}
