// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.a;

import org.graphdrawing.graphml.c.e;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Reads a named GraphML attribute: accepts the keys whose attr.name is the name (in the scope,
 * 1 node, 2 edge, 3 graph) and hands each value to the attribute factory.
 */
public class b implements e {
	protected String name;
	private a factory;
	private final int scope;

	public b(String name, a factory, int scope) {
		this.name = name;
		this.factory = factory;
		this.scope = scope;
	}

	public void setAttributeFactory(a factory) {
		this.factory = factory;
	}

	@Override
	public boolean acceptKey(NamedNodeMap attributes, int keyScope) {
		Node attrName = attributes.getNamedItem("attr.name");
		if (keyScope != scope || attrName == null || !name.equals(attrName.getNodeValue())) {
			return false;
		}
		Node type = attributes.getNamedItem("attr.type");
		if (factory != null) {
			factory.defineAttribute(name, typeOf(type == null ? "string" : type.getNodeValue()), keyScope);
		}
		return true;
	}

	static int typeOf(String type) {
		switch (type) {
		case "int":
			return 1;
		case "long":
			return 2;
		case "float":
			return 3;
		case "double":
			return 4;
		case "boolean":
			return 6;
		default:
			return 5;
		}
	}

	@Override
	public void parseData(org.graphdrawing.graphml.c.b context, boolean isDefault, Node node) {
		if (isDefault || factory == null) {
			return;
		}
		factory.createAttribute(context, name, node.getTextContent());
	}

	@Override
	public void applyDefault(org.graphdrawing.graphml.c.b context) {
	}
}
