// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

import java.util.Iterator;

/** List of nodes. */
public class r extends v {
	public r() {
	}

	public r(Iterator<p> nodes) {
		super(nodes);
	}

	public r(p[] nodes) {
		super(nodes);
	}

	/** The nodes of the cursor. */
	public r(q cursor) {
		for (cursor.toFirst(); cursor.ok(); cursor.next()) {
			addLast(cursor.node());
		}
	}

	/** Cursor over the nodes. */
	public q a() {
		return (q) cursor();
	}

	/** First node. */
	public p b() {
		return (p) first();
	}
}
