// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.o;

/** Layouter: computes a new drawing of a layout graph. */
public interface X {
	/** Data provider key that marks the nodes a layouter should work on (selection). */
	Object e_3 = "SelectedNodesDpKey";

	boolean canLayout(Q graph);

	void doLayout(Q graph);
}
