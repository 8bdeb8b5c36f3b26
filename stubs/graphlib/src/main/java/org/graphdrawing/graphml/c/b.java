// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.c;

/** Parse context handed to the data handlers of the GraphML input. */
public class b extends org.graphdrawing.graphml.b.b {
	public b() {
	}
}
