// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.m;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;

/**
 * Parser of an "edge" section: creates the edge between the nodes with the ids "source" and
 * "target"; its "graphics" section gives the line width and colour, the arrows and the bends
 * (the points of "Line").
 */
public class e extends v {
	private final V graph;
	private final Map<Object, Object> id2Node;
	private final Map<Object, Object> id2Edge;
	private final v graphics = new v();
	private final v line = new v();
	private final v labelGraphics = new v();
	private final List<double[]> points = new ArrayList<>();
	private org.graphdrawing.graphml.h.d edge;

	@SuppressWarnings("unchecked")
	public e(V graph, Map<?, ?> id2Node, Map<?, ?> id2Edge) {
		this.graph = graph;
		this.id2Node = (Map<Object, Object>) id2Node;
		this.id2Edge = (Map<Object, Object>) id2Edge;
		addChild("graphics", graphics);
		addChild("LabelGraphics", labelGraphics);
		graphics.addChild("Line", line);
		line.addChild("point", new v() {
			@Override
			public void end() {
				points.add(new double[] { getDouble("x"), getDouble("y") });
			}
		});
	}

	@Override
	public void begin() {
		super.begin();
		edge = null;
		points.clear();
		graphics.begin();
		labelGraphics.begin();
	}

	@Override
	public Object getItem() {
		return edge;
	}

	@Override
	public void end() {
		super.end();
		Object source = id2Node.get(attributes.get("source"));
		Object target = id2Node.get(attributes.get("target"));
		if (!(source instanceof org.graphdrawing.graphml.h.p) || !(target instanceof org.graphdrawing.graphml.h.p)) {
			throw new IllegalStateException("GML edge with unknown source or target " + attributes);
		}
		edge = graph.createEdge((org.graphdrawing.graphml.h.p) source, (org.graphdrawing.graphml.h.p) target);
		if (attributes.containsKey("id")) {
			id2Edge.put(attributes.get("id"), edge);
		}
		O realizer = graph.getRealizer(edge);
		for (double[] bend : points) {
			realizer.insertBend(bend[0], bend[1]);
		}
		Color color = Shapes.color(graphics.getAttributes().get("fill"));
		if (color != null) {
			realizer.setLineColor(color);
		}
		if (graphics.getAttributes().containsKey("width")) {
			realizer.setLineType(org.graphdrawing.graphml.P.aY.a((float) graphics.getDouble("width"),
					java.awt.BasicStroke.CAP_SQUARE, java.awt.BasicStroke.JOIN_MITER, 10f, null, 0f));
		}
		if (graphics.getAttributes().containsKey("targetArrow")) {
			realizer.setTargetArrow(org.graphdrawing.graphml.P.h.a(graphics.getString("targetArrow")));
		}
		if (graphics.getAttributes().containsKey("sourceArrow")) {
			realizer.setSourceArrow(org.graphdrawing.graphml.P.h.a(graphics.getString("sourceArrow")));
		}
		Object text = labelGraphics.getAttributes().containsKey("text") ? labelGraphics.getAttributes().get("text")
				: attributes.get("label");
		if (text != null) {
			realizer.setLabelText(text.toString());
		}
	}
}
