// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.Y;

import org.apache.batik.svggen.SVGGraphics2D;
import org.graphdrawing.graphml.P.H;
import org.graphdrawing.graphml.P.N;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Renders a graph into an SVG document: every node, edge and label becomes its own group
 * element, and subclasses hear of each one.
 */
public class c extends H {
	private Document document;

	public c() {
	}

	/** Called before the first element is added. */
	protected void initializeDOM() {
	}

	protected void nodeAddedToDOM(p node, Element element) {
	}

	protected void edgeAddedToDOM(d edge, Element element) {
	}

	protected void nodeLabelAddedToDOM(bK label, Element element) {
	}

	protected void edgeLabelAddedToDOM(N label, Element element) {
	}

	/** New element of the SVG document. */
	protected Element createElement(String name) {
		return document.createElementNS("http://www.w3.org/2000/svg", name);
	}

	/** Paints the graph with the SVG graphics and appends one group per item to the parent. */
	void render(SVGGraphics2D g, V graph, Document doc, Element parent) {
		document = doc;
		initializeDOM();
		if (getDrawEdgesFirst()) {
			renderEdges(g, graph, parent);
			renderNodes(g, graph, parent);
		} else {
			renderNodes(g, graph, parent);
			renderEdges(g, graph, parent);
		}
	}

	private void renderNodes(SVGGraphics2D g, V graph, Element parent) {
		for (q nodes = graph.nodes(); nodes.ok(); nodes.next()) {
			p node = nodes.node();
			bO realizer = graph.getRealizer(node);
			if (realizer == null || !realizer.isVisible()) {
				continue;
			}
			bK label = realizer.labelCount() > 0 ? realizer.getLabel() : null;
			boolean labelVisible = label != null && label.isVisible();
			if (label != null) {
				label.setVisible(false);
			}
			paint(g, realizer);
			if (label != null) {
				label.setVisible(labelVisible);
			}
			Element element = g.getTopLevelGroup(true);
			nodeAddedToDOM(node, element);
			parent.appendChild(element);
			if (labelVisible && !label.getText().isEmpty()) {
				label.paint(g);
				Element labelElement = g.getTopLevelGroup(true);
				nodeLabelAddedToDOM(label, labelElement);
				parent.appendChild(labelElement);
			}
		}
	}

	private void renderEdges(SVGGraphics2D g, V graph, Element parent) {
		for (e edges = graph.edges(); edges.ok(); edges.next()) {
			d edge = edges.edge();
			O realizer = graph.getRealizer(edge);
			if (realizer == null || !realizer.isVisible()) {
				continue;
			}
			N label = realizer.labelCount() > 0 ? realizer.getLabel() : null;
			boolean labelVisible = label != null && label.isVisible();
			if (label != null) {
				label.setVisible(false);
			}
			paint(g, realizer);
			if (label != null) {
				label.setVisible(labelVisible);
			}
			Element element = g.getTopLevelGroup(true);
			edgeAddedToDOM(edge, element);
			parent.appendChild(element);
			if (labelVisible && !label.getText().isEmpty()) {
				label.paint(g);
				Element labelElement = g.getTopLevelGroup(true);
				edgeLabelAddedToDOM(label, labelElement);
				parent.appendChild(labelElement);
			}
		}
	}
}
