// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

/** Map of values per graph item: both provider and acceptor. */
public interface b extends a, c {
}
