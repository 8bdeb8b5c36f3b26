// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.graphdrawing.graphml.h.ArrayCursor;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.i.m;
import org.graphdrawing.graphml.o.Q;

/** Visual graph: every node has a node realizer, every edge an edge realizer; shown by views. */
public class V extends Q {
	private final Map<p, bO> nodeRealizers = new ConcurrentHashMap<>();
	private final Map<d, O> edgeRealizers = new ConcurrentHashMap<>();
	private bO defaultNodeRealizer = new ct();
	private O defaultEdgeRealizer = new cb();
	private final List<as> views = new CopyOnWriteArrayList<>();
	private as currentView;
	private org.graphdrawing.graphml.Q.p hierarchyManager;
	private final List<al> graph2DListeners = new CopyOnWriteArrayList<>();
	private final List<aq> selectionListeners = new CopyOnWriteArrayList<>();
	private URL url;
	private bO nextNodeRealizer;
	private O nextEdgeRealizer;

	public V() {
	}

	// ---- creation with realizers

	@Override
	protected void nodeCreated(p node) {
		bO realizer = nextNodeRealizer != null ? nextNodeRealizer : defaultNodeRealizer.createCopy();
		nextNodeRealizer = null;
		realizer.setNode(node);
		nodeRealizers.put(node, realizer);
	}

	@Override
	protected void edgeCreated(d edge) {
		O realizer = nextEdgeRealizer != null ? nextEdgeRealizer : defaultEdgeRealizer.createCopy();
		nextEdgeRealizer = null;
		realizer.setEdge(edge);
		edgeRealizers.put(edge, realizer);
	}

	/** Creates a node that uses the given realizer. */
	public p createNode(bO realizer) {
		nextNodeRealizer = realizer;
		return createNode();
	}

	/** Creates a node centred at the given point. */
	public p createNode(double x, double y) {
		bO realizer = defaultNodeRealizer.createCopy();
		realizer.setCenter(x, y);
		return createNode(realizer);
	}

	/** Creates an edge that uses the given realizer. */
	public d createEdge(p source, p target, O realizer) {
		nextEdgeRealizer = realizer;
		return createEdge(source, target);
	}

	public bO getRealizer(p node) {
		return node == null ? null : nodeRealizers.get(node);
	}

	public O getRealizer(d edge) {
		return edge == null ? null : edgeRealizers.get(edge);
	}

	public void setRealizer(p node, bO realizer) {
		bO old = nodeRealizers.put(node, realizer);
		realizer.setNode(node);
		if (old != null && old != realizer) {
			old.setNode(null);
		}
		fireGraph2DEvent(node, "realizer", old, realizer);
		repaintViews();
	}

	public void setRealizer(d edge, O realizer) {
		O old = edgeRealizers.put(edge, realizer);
		realizer.setEdge(edge);
		if (old != null && old != realizer) {
			old.setEdge(null);
		}
		fireGraph2DEvent(edge, "realizer", old, realizer);
		repaintViews();
	}

	public void setDefaultNodeRealizer(bO realizer) {
		defaultNodeRealizer = realizer;
	}

	public O getDefaultEdgeRealizer() {
		return defaultEdgeRealizer;
	}

	public void setDefaultEdgeRealizer(O realizer) {
		defaultEdgeRealizer = realizer;
	}

	public p getSource(d edge) {
		return edge.c();
	}

	public p getTarget(d edge) {
		return edge.d();
	}

	// ---- geometry through the realizers

	@Override
	public double getCenterX(p node) {
		return getRealizer(node).getCenterX();
	}

	@Override
	public double getCenterY(p node) {
		return getRealizer(node).getCenterY();
	}

	@Override
	public double getWidth(p node) {
		return getRealizer(node).getWidth();
	}

	@Override
	public double getHeight(p node) {
		return getRealizer(node).getHeight();
	}

	@Override
	public void setCenter(p node, double x, double y) {
		getRealizer(node).setCenter(x, y);
	}

	@Override
	public void setSize(p node, double width, double height) {
		getRealizer(node).setSize(width, height);
	}

	@Override
	public m[] getBendPoints(d edge) {
		O realizer = getRealizer(edge);
		m[] points = new m[realizer.bendCount()];
		for (int i = 0; i < points.length; i++) {
			t bend = realizer.getBend(i);
			points[i] = new m(bend.b(), bend.c());
		}
		return points;
	}

	@Override
	public void setBendPoints(d edge, m[] points) {
		O realizer = getRealizer(edge);
		realizer.clearBends();
		for (m point : points) {
			realizer.insertBend(point.a, point.b);
		}
	}

	/** Points of the edge path: source centre, bends, target centre. */
	public org.graphdrawing.graphml.h.v getPathList(d edge) {
		org.graphdrawing.graphml.h.v list = new org.graphdrawing.graphml.h.v();
		list.add(getCenter(edge.c()));
		for (m bend : getBendPoints(edge)) {
			list.add(bend);
		}
		list.add(getCenter(edge.d()));
		return list;
	}

	/** Bends of all edges. */
	public u bends() {
		List<t> all = new ArrayList<>();
		for (e edges = edges(); edges.ok(); edges.next()) {
			all.addAll(getRealizer(edges.edge()).bends);
		}
		return new u(all);
	}

	/** Moves the bends of the cursor by the given offsets. */
	public void moveBends(u cursor, double dx, double dy) {
		for (cursor.toFirst(); cursor.ok(); cursor.next()) {
			cursor.a().b(dx, dy);
		}
	}

	/** Box around all visible nodes, edges and labels; an empty box at the origin for an empty graph. */
	public Rectangle getBoundingBox() {
		Rectangle2D.Double box = new Rectangle2D.Double();
		boolean first = true;
		for (q nodes = nodes(); nodes.ok(); nodes.next()) {
			bO realizer = getRealizer(nodes.node());
			if (realizer.isVisible()) {
				if (first) {
					box.setRect(realizer.getBoundingBox());
					first = false;
				}
				realizer.calcUnionRect(box);
			}
		}
		for (e edges = edges(); edges.ok(); edges.next()) {
			O realizer = getRealizer(edges.edge());
			if (realizer.isVisible()) {
				if (first) {
					box.setRect(realizer.getBoundingBox());
					first = false;
				}
				realizer.calcUnionRect(box);
			}
		}
		return box.getBounds();
	}

	public URL getURL() {
		return url;
	}

	// ---- selection

	public void setSelected(p node, boolean selected) {
		getRealizer(node).setSelected(selected);
	}

	public void setSelected(d edge, boolean selected) {
		getRealizer(edge).setSelected(selected);
	}

	/** Selects or unselects all nodes of the cursor. */
	public void setSelected(q nodes, boolean selected) {
		for (nodes.toFirst(); nodes.ok(); nodes.next()) {
			setSelected(nodes.node(), selected);
		}
	}

	/** Selects or unselects all edges of the cursor. */
	public void setSelected(e edges, boolean selected) {
		for (edges.toFirst(); edges.ok(); edges.next()) {
			setSelected(edges.edge(), selected);
		}
	}

	public boolean isSelected(p node) {
		bO realizer = getRealizer(node);
		return realizer != null && realizer.isSelected();
	}

	public boolean isSelected(d edge) {
		O realizer = getRealizer(edge);
		return realizer != null && realizer.isSelected();
	}

	public q selectedNodes() {
		List<p> selected = new ArrayList<>();
		for (p node : getNodeArray()) {
			if (isSelected(node)) {
				selected.add(node);
			}
		}
		return new ArrayCursor(selected.toArray());
	}

	public e selectedEdges() {
		List<d> selected = new ArrayList<>();
		for (d edge : getEdgeArray()) {
			if (isSelected(edge)) {
				selected.add(edge);
			}
		}
		return new ArrayCursor(selected.toArray());
	}

	public boolean isSelectionEmpty() {
		return !selectedNodes().ok() && !selectedEdges().ok();
	}

	public void unselectNodes() {
		for (p node : getNodeArray()) {
			setSelected(node, false);
		}
	}

	public void unselectEdges() {
		for (d edge : getEdgeArray()) {
			setSelected(edge, false);
		}
	}

	public void unselectAll() {
		unselectNodes();
		unselectEdges();
	}

	// ---- hierarchy

	public org.graphdrawing.graphml.Q.p getHierarchyManager() {
		return hierarchyManager;
	}

	/** Called by the hierarchy manager of this graph. */
	public void setHierarchyManager(org.graphdrawing.graphml.Q.p manager) {
		hierarchyManager = manager;
	}

	// ---- views

	public cG getCurrentView() {
		return currentView;
	}

	public void setCurrentView(as view) {
		if (view != null && !views.contains(view)) {
			views.add(view);
		}
		currentView = view;
	}

	/** Adds a view that shows this graph. */
	void registerView(as view) {
		if (!views.contains(view)) {
			views.add(view);
		}
		if (currentView == null) {
			currentView = view;
		}
	}

	public void removeView(as view) {
		views.remove(view);
		if (currentView == view) {
			currentView = views.isEmpty() ? null : views.get(0);
		}
	}

	/** Repaints all views. */
	public void updateViews() {
		repaintViews();
	}

	void repaintViews() {
		for (as view : views) {
			view.x();
		}
	}

	/** Fits the content into every view. */
	public void fitGraph2DView() {
		for (as view : views) {
			view.fitContent();
		}
	}

	// ---- listeners

	public void addGraph2DListener(al listener) {
		graph2DListeners.add(listener);
	}

	public void removeGraph2DListener(al listener) {
		graph2DListeners.remove(listener);
	}

	public void addGraph2DSelectionListener(aq listener) {
		selectionListeners.add(listener);
	}

	public void removeGraph2DSelectionListener(aq listener) {
		selectionListeners.remove(listener);
	}

	/** Tells the visual graph listeners about a property change of the subject. */
	public void fireGraph2DEvent(Object subject, String propertyName, Object oldValue, Object newValue) {
		if (graph2DListeners.isEmpty()) {
			return;
		}
		ac event = new ac(this, subject, propertyName, oldValue, newValue);
		for (al listener : graph2DListeners) {
			listener.onGraph2DEvent(event);
		}
	}

	void fireSelectionEvent(Object subject) {
		if (selectionListeners.isEmpty() || subject == null) {
			return;
		}
		ap event = new ap(this, subject);
		for (aq listener : selectionListeners) {
			listener.onGraph2DSelectionEvent(event);
		}
	}
}
