// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Paints a visual graph. Without layered painting, edges are painted before or after the nodes;
 * with it, items are painted in the order of their layer.
 */
public class H {
	private boolean drawEdgesFirst;
	private boolean layeredPainting;
	private boolean drawSelectionOnTop = true;
	private int clipEnlargementValue = 10;
	private boolean hierarchicSloppyPaintOrderEnabled;
	private boolean nestedEdgeDrawingOrderEnabled;
	private boolean sloppyNestedEdgeDrawingOrderEnabled;

	public H() {
	}

	public boolean getDrawEdgesFirst() {
		return drawEdgesFirst;
	}

	public void setDrawEdgesFirst(boolean first) {
		drawEdgesFirst = first;
	}

	public boolean isLayeredPainting() {
		return layeredPainting;
	}

	public void setLayeredPainting(boolean layered) {
		layeredPainting = layered;
	}

	public boolean isDrawSelectionOnTop() {
		return drawSelectionOnTop;
	}

	public void setDrawSelectionOnTop(boolean onTop) {
		drawSelectionOnTop = onTop;
	}

	public int getClipEnlargementValue() {
		return clipEnlargementValue;
	}

	public void setClipEnlargementValue(int value) {
		clipEnlargementValue = value;
	}

	public boolean isHierarchicSloppyPaintOrderEnabled() {
		return hierarchicSloppyPaintOrderEnabled;
	}

	public void setHierarchicSloppyPaintOrderEnabled(boolean enabled) {
		hierarchicSloppyPaintOrderEnabled = enabled;
	}

	public boolean isNestedEdgeDrawingOrderEnabled() {
		return nestedEdgeDrawingOrderEnabled;
	}

	public void setNestedEdgeDrawingOrderEnabled(boolean enabled) {
		nestedEdgeDrawingOrderEnabled = enabled;
	}

	public boolean isSloppyNestedEdgeDrawingOrderEnabled() {
		return sloppyNestedEdgeDrawingOrderEnabled;
	}

	public void setSloppyNestedEdgeDrawingOrderEnabled(boolean enabled) {
		sloppyNestedEdgeDrawingOrderEnabled = enabled;
	}

	/** Edge bridges are not drawn, so there is no calculator. */
	public Object getBridgeCalculator() {
		return null;
	}

	/** Layer of a node when painting layered; lower layers are painted first. */
	protected int getLayer(V graph, p node) {
		return 1;
	}

	/** Layer of an edge when painting layered. */
	protected int getLayer(V graph, d edge) {
		return drawEdgesFirst ? 0 : 2;
	}

	public void paint(Graphics2D g, V graph) {
		paintGraph(g, graph, false);
	}

	public void paintSloppy(Graphics2D g, V graph) {
		paintGraph(g, graph, true);
	}

	private void paintGraph(Graphics2D g, V graph, boolean sloppy) {
		Rectangle clip = g.getClipBounds();
		Rectangle2D area = clip == null ? null
				: new Rectangle2D.Double(clip.x - clipEnlargementValue, clip.y - clipEnlargementValue,
						clip.width + 2 * clipEnlargementValue, clip.height + 2 * clipEnlargementValue);
		List<Object> items = new ArrayList<>();
		List<Object> selected = new ArrayList<>();
		List<Integer> layers = new ArrayList<>();
		List<Object> nodes = new ArrayList<>();
		List<Object> edges = new ArrayList<>();
		for (q cursor = graph.nodes(); cursor.ok(); cursor.next()) {
			nodes.add(cursor.node());
		}
		for (e cursor = graph.edges(); cursor.ok(); cursor.next()) {
			edges.add(cursor.edge());
		}
		if (layeredPainting) {
			items.addAll(nodes);
			items.addAll(edges);
			for (Object item : items) {
				layers.add(item instanceof p ? getLayer(graph, (p) item) : getLayer(graph, (d) item));
			}
			Integer[] order = new Integer[items.size()];
			for (int i = 0; i < order.length; i++) {
				order[i] = i;
			}
			java.util.Arrays.sort(order, (a, b) -> Integer.compare(layers.get(a), layers.get(b)));
			List<Object> sorted = new ArrayList<>();
			for (Integer i : order) {
				sorted.add(items.get(i));
			}
			items = sorted;
		} else if (drawEdgesFirst) {
			items.addAll(edges);
			items.addAll(nodes);
		} else {
			items.addAll(nodes);
			items.addAll(edges);
		}
		for (Object item : items) {
			if (drawSelectionOnTop && isSelected(graph, item)) {
				selected.add(item);
			} else {
				paintItem(g, graph, item, area, sloppy);
			}
		}
		for (Object item : selected) {
			paintItem(g, graph, item, area, sloppy);
		}
	}

	private static boolean isSelected(V graph, Object item) {
		return item instanceof p ? graph.isSelected((p) item) : graph.isSelected((d) item);
	}

	private void paintItem(Graphics2D g, V graph, Object item, Rectangle2D area, boolean sloppy) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			if (item instanceof p) {
				bO realizer = graph.getRealizer((p) item);
				if (realizer != null && (area == null || intersects(realizer, area))) {
					if (sloppy) {
						paintSloppy(g2, realizer);
					} else {
						paint(g2, realizer);
					}
				}
			} else {
				O realizer = graph.getRealizer((d) item);
				if (realizer != null && (area == null || intersects(realizer, area))) {
					if (sloppy) {
						paintSloppy(g2, realizer);
					} else {
						paint(g2, realizer);
					}
				}
			}
		} finally {
			g2.dispose();
		}
	}

	protected boolean intersects(bO node, Rectangle2D clip) {
		Rectangle2D box = new Rectangle2D.Double();
		node.calcUnionRect(box);
		return box.intersects(clip) || box.isEmpty() && clip.contains(box.getX(), box.getY());
	}

	protected boolean intersects(O edge, Rectangle2D clip) {
		Rectangle2D box = new Rectangle2D.Double();
		edge.calcUnionRect(box);
		return box.getWidth() == 0 || box.getHeight() == 0 ? edge.intersects(clip) : box.intersects(clip);
	}

	protected void paint(Graphics2D g, bO node) {
		node.paint(g);
	}

	protected void paint(Graphics2D g, O edge) {
		edge.paint(g);
	}

	protected void paintSloppy(Graphics2D g, bO node) {
		node.paintSloppy(g);
	}

	protected void paintSloppy(Graphics2D g, O edge) {
		edge.paintSloppy(g);
	}
}
