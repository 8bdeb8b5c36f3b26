// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.a;

import org.graphdrawing.graphml.b.b;

/** Receives the values of a named GraphML attribute while a file is read. */
public interface a {
	/** Called once per key of the attribute with its GraphML type and scope. */
	void defineAttribute(String name, int type, int scope);

	/** Called with the text value of the attribute for the element of the context. */
	void createAttribute(b context, String name, String value);
}
