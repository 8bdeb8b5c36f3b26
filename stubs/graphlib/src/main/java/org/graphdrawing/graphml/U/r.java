// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.U;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.Q.k;
import org.graphdrawing.graphml.b.b;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Writes and reads group node realizers: the shape node values plus the closed state. */
public class r extends D {
	public r() {
	}

	@Override
	public String getName() {
		return "GroupNode";
	}

	@Override
	public Class<?> getRealizerClass() {
		return k.class;
	}

	@Override
	public void write(bO realizer, p writer, g context) {
		super.write(realizer, writer, context);
		if (realizer instanceof k) {
			writer.b("Group", Xml.NS);
			writer.a("closed", ((k) realizer).isGroupClosed());
			writer.d();
		}
	}

	@Override
	public void parse(bO realizer, Node node, b context) {
		super.parse(realizer, node, context);
		Element group = Xml.child(node, "Group");
		if (group != null && realizer instanceof k) {
			((k) realizer).setGroupClosed(Boolean.parseBoolean(group.getAttribute("closed")));
		}
	}
}
