// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.awt.Color;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;

/**
 * Parser of a "node" section: creates the node, registers its id, gives it the realizer of the
 * "graphics" section and the label of "label" and "LabelGraphics". "isGroup" makes it a group
 * node, "gid" names its group.
 */
public class r extends v {
	protected V graph;
	protected o parent;
	protected v nodeGraphics;
	protected v labelGraphics;
	private final Map<Object, Object> id2Node;
	private boolean hasGraphics;
	private org.graphdrawing.graphml.h.p node;

	@SuppressWarnings("unchecked")
	public r(V graph, Map<?, ?> id2Node, o parent, F factory) {
		this.graph = graph;
		this.id2Node = (Map<Object, Object>) id2Node;
		this.parent = parent;
		nodeGraphics = new z(graph.getURL());
		addChild("graphics", nodeGraphics);
		labelGraphics = new v();
		addChild("LabelGraphics", labelGraphics);
	}

	@Override
	public void begin() {
		super.begin();
		hasGraphics = false;
		node = null;
		nodeGraphics.begin();
		labelGraphics.begin();
	}

	@Override
	public void childFinished(v child) {
		super.childFinished(child);
		if (child == nodeGraphics) {
			hasGraphics = true;
		}
	}

	@Override
	public Object getItem() {
		return node;
	}

	@Override
	public void end() {
		super.end();
		node = graph.createNode();
		if (attributes.containsKey("id")) {
			id2Node.put(attributes.get("id"), node);
		}
		if (hasGraphics && nodeGraphics.getItem() instanceof bO) {
			graph.setRealizer(node, (bO) nodeGraphics.getItem());
		}
		bO realizer = graph.getRealizer(node);
		Object text = labelGraphics.getAttributes().containsKey("text") ? labelGraphics.getAttributes().get("text")
				: attributes.get("label");
		if (text != null) {
			realizer.setLabelText(text.toString());
		}
		if (labelGraphics.getAttributes().containsKey("fontSize")) {
			bK label = realizer.getLabel();
			label.setFontSize(labelGraphics.getInt("fontSize"));
		}
		Color color = Shapes.color(labelGraphics.getAttributes().get("color"));
		if (color != null) {
			realizer.getLabel().setTextColor(color);
		}
		org.graphdrawing.graphml.Q.p hierarchy = graph.getHierarchyManager();
		if (getBoolean("isGroup")) {
			if (hierarchy == null) {
				hierarchy = new org.graphdrawing.graphml.Q.p(graph);
			}
			hierarchy.convertToGroupNode(node);
		}
		if (attributes.containsKey("gid") && parent != null) {
			parent.groupIds.put(node, attributes.get("gid"));
		}
	}
}
