// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.io.IOException;

import org.graphdrawing.graphml.P.V;

/** Writes a node with its hierarchy: "isGroup" for group nodes and "gid", the id of its group. */
public class q implements E {
	private final E nodeEncoder;

	public q(E nodeEncoder, n graphEncoder, m factory) {
		this.nodeEncoder = nodeEncoder;
	}

	@Override
	public void encode(Object item, h writer) throws IOException {
		nodeEncoder.encode(item, writer);
		org.graphdrawing.graphml.h.p node = (org.graphdrawing.graphml.h.p) item;
		org.graphdrawing.graphml.Q.p hierarchy = node.e() instanceof V ? ((V) node.e()).getHierarchyManager() : null;
		if (hierarchy != null) {
			if (hierarchy.l(node)) {
				writer.addAttribute("isGroup", 1);
			}
			org.graphdrawing.graphml.h.p group = hierarchy.o(node);
			if (group != null) {
				writer.addAttribute("gid", group.d());
			}
		}
	}
}
