// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.a;

import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.k;
import org.graphdrawing.graphml.e.p;

/** Writes a named GraphML attribute with the values of its attribute provider. */
public class c implements k {
	private final d provider;

	public c(d provider) {
		this.provider = provider;
	}

	public d getAttributeProvider() {
		return provider;
	}

	static String typeName(int type) {
		switch (type) {
		case 1:
			return "int";
		case 2:
			return "long";
		case 3:
			return "float";
		case 4:
			return "double";
		case 6:
			return "boolean";
		default:
			return "string";
		}
	}

	@Override
	public void printKeyAttributes(g context, p writer) {
		writer.c("attr.name", provider.getName());
		writer.c("attr.type", typeName(provider.getContentType()));
	}

	@Override
	public void printDataAttributes(g context, p writer) {
	}

	@Override
	public void printDataOutput(g context, p writer) {
		Object value = provider.getValue(context);
		if (value != null) {
			writer.writeText(value.toString());
		}
	}
}
