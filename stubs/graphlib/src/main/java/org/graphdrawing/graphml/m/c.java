// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

/** Writes an edge label: text, font size and colour. */
public class c extends A_2 {
	public c() {
	}
}
