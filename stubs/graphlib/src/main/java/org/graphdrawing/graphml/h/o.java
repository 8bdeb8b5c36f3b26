// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

/** Cell of a list {@link v}. */
public class o {
	Object data;
	o next;

	o(Object data) {
		this.data = data;
	}
}
