// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.a;

import org.graphdrawing.graphml.e.g;

/**
 * Gives the values of a named GraphML attribute while a file is written. Content types:
 * 1 int, 2 long, 3 float, 4 double, 5 string, 6 boolean.
 */
public interface d {
	String getName();

	int getContentType();

	/** Value for the element of the context; null writes no data. */
	Object getValue(g context);
}
