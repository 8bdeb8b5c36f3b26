// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

/** Cursor over a sequence of graph items. */
public interface u {
	boolean ok();

	void next();

	Object current();

	void toFirst();

	int size();
}
