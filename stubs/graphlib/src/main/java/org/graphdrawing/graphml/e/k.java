// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.e;

/** Writes the key attributes and the data of one kind of GraphML data. */
public interface k {
	void printKeyAttributes(g context, p writer);

	void printDataAttributes(g context, p writer);

	void printDataOutput(g context, p writer);
}
