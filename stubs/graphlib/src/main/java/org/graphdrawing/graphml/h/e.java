// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

/** Edge cursor. */
public interface e extends u {
	d edge();
}
