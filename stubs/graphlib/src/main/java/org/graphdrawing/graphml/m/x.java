// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

/** Base of the GML item parsers. */
public abstract class x implements i.a {
}
