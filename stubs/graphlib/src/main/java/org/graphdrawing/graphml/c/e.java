// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.c;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads one kind of GraphML data. acceptKey sees the attributes of each key element and its scope
 * (1 node, 2 edge, 3 graph); parseData gets the data elements of accepted keys (isDefault: the key
 * element itself, for its default value); applyDefault is called for elements without data.
 */
public interface e {
	boolean acceptKey(NamedNodeMap attributes, int scope);

	void parseData(b context, boolean isDefault, Node node);

	void applyDefault(b context);
}
