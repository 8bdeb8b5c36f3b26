// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.h;

/** Data acceptor: stores values keyed by graph items or other objects. */
public interface a {
	void set(Object key, Object value);

	void setInt(Object key, int value);

	void setDouble(Object key, double value);

	void setBool(Object key, boolean value);
}
