// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;

/** Visual form of an edge: bends, line type and colour, arrows, labels, selection. */
public abstract class O {
	d edge;
	final List<t> bends = new ArrayList<>();
	Color lineColor = Color.BLACK;
	aY lineType = aY.a;
	h sourceArrow = h.a;
	h targetArrow = h.a;
	boolean selected;
	boolean visible = true;
	final List<N> labels = new ArrayList<>();

	protected O() {
	}

	protected O(O original) {
		if (original != null) {
			for (t bend : original.bends) {
				bends.add(new t(this, bend.x, bend.y));
			}
			lineColor = original.lineColor;
			lineType = original.lineType;
			sourceArrow = original.sourceArrow;
			targetArrow = original.targetArrow;
			selected = original.selected;
			visible = original.visible;
			for (N label : original.labels) {
				N copy = createEdgeLabel();
				copy.adoptValues(label);
				addLabel(copy);
			}
		}
	}

	public O createCopy() {
		return createCopy(this);
	}

	public abstract O createCopy(O original);

	public N createEdgeLabel() {
		return new N();
	}

	// ---- owner

	public d getEdge() {
		return edge;
	}

	void setEdge(d edge) {
		this.edge = edge;
	}

	V graph() {
		return edge != null && edge.a() instanceof V ? (V) edge.a() : null;
	}

	public bO getSourceRealizer() {
		V graph = graph();
		return graph == null ? null : graph.getRealizer(edge.c());
	}

	public bO getTargetRealizer() {
		V graph = graph();
		return graph == null ? null : graph.getRealizer(edge.d());
	}

	// ---- bends

	public int bendCount() {
		return bends.size();
	}

	public u bends() {
		return new u(bends);
	}

	t getBend(int index) {
		return bends.get(index);
	}

	public t lastBend() {
		return bends.isEmpty() ? null : bends.get(bends.size() - 1);
	}

	/** Adds a bend at the given location after the last bend. */
	public t insertBend(double x, double y) {
		t bend = new t(this, x, y);
		bends.add(bend);
		setDirty();
		return bend;
	}

	public void removeBend(t bend) {
		if (bends.remove(bend)) {
			bend.owner = null;
			setDirty();
		}
	}

	public void clearBends() {
		for (t bend : bends) {
			bend.owner = null;
		}
		bends.clear();
		setDirty();
	}

	/** Marks the path as changed and repaints. */
	public void setDirty() {
		repaint();
	}

	// ---- appearance

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color c) {
		lineColor = c;
		repaint();
	}

	public aY getLineType() {
		return lineType;
	}

	public void setLineType(aY type) {
		lineType = type;
		repaint();
	}

	public h getSourceArrow() {
		return sourceArrow;
	}

	public void setSourceArrow(h arrow) {
		sourceArrow = arrow == null ? h.a : arrow;
		repaint();
	}

	public h getTargetArrow() {
		return targetArrow;
	}

	public void setTargetArrow(h arrow) {
		targetArrow = arrow == null ? h.a : arrow;
		repaint();
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		repaint();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		if (this.selected != selected) {
			this.selected = selected;
			V graph = graph();
			if (graph != null) {
				graph.fireSelectionEvent(edge);
			}
			repaint();
		}
	}

	// ---- labels

	public N getLabel() {
		if (labels.isEmpty()) {
			addLabel(createEdgeLabel());
		}
		return labels.get(0);
	}

	public void addLabel(N label) {
		label.owner = this;
		labels.add(label);
		repaint();
	}

	public int labelCount() {
		return labels.size();
	}

	public String getLabelText() {
		return labels.isEmpty() ? "" : labels.get(0).getText();
	}

	public void setLabelText(String text) {
		getLabel().setText(text);
		repaint();
	}

	// ---- geometry

	/** Points of the path: start on the source border, the bends, end on the target border. */
	double[] pathPoints() {
		bO source = getSourceRealizer();
		bO target = getTargetRealizer();
		if (source == null || target == null) {
			double[] pts = new double[bends.size() * 2];
			for (int i = 0; i < bends.size(); i++) {
				pts[2 * i] = bends.get(i).x;
				pts[2 * i + 1] = bends.get(i).y;
			}
			return pts;
		}
		double[] pts = new double[(bends.size() + 2) * 2];
		pts[0] = source.getCenterX();
		pts[1] = source.getCenterY();
		for (int i = 0; i < bends.size(); i++) {
			pts[2 * i + 2] = bends.get(i).x;
			pts[2 * i + 3] = bends.get(i).y;
		}
		int last = pts.length - 2;
		pts[last] = target.getCenterX();
		pts[last + 1] = target.getCenterY();
		if (source != target || !bends.isEmpty()) {
			Point2D.Double p = new Point2D.Double();
			if (source.findIntersection(pts[0], pts[1], pts[2], pts[3], p)) {
				pts[0] = p.x;
				pts[1] = p.y;
			}
			if (target.findIntersection(pts[last], pts[last + 1], pts[last - 2], pts[last - 1], p)) {
				pts[last] = p.x;
				pts[last + 1] = p.y;
			}
		}
		return pts;
	}

	/** Point at the given fraction of the length of a polyline. */
	static double[] pointAlong(double[] pts, double fraction) {
		double total = 0;
		for (int i = 2; i < pts.length; i += 2) {
			total += Math.hypot(pts[i] - pts[i - 2], pts[i + 1] - pts[i - 1]);
		}
		double goal = total * fraction;
		for (int i = 2; i < pts.length; i += 2) {
			double len = Math.hypot(pts[i] - pts[i - 2], pts[i + 1] - pts[i - 1]);
			if (len >= goal && len > 0) {
				double f = goal / len;
				return new double[] { pts[i - 2] + f * (pts[i] - pts[i - 2]), pts[i - 1] + f * (pts[i + 1] - pts[i - 1]) };
			}
			goal -= len;
		}
		return new double[] { pts[pts.length - 2], pts[pts.length - 1] };
	}

	/** Path of the edge line. */
	Shape path(double[] pts) {
		GeneralPath path = new GeneralPath();
		if (pts.length < 4) {
			return path;
		}
		if (pts.length == 4 && pts[0] == pts[2] && pts[1] == pts[3]) {
			// self-loop without bends: a small loop above the node
			bO node = getSourceRealizer();
			double r = node == null ? 10 : Math.max(10, node.getHeight() / 2);
			path.append(new java.awt.geom.Ellipse2D.Double(pts[0] - r / 2, pts[1] - r * 1.5, r, r * 1.5), false);
			return path;
		}
		path.moveTo(pts[0], pts[1]);
		for (int i = 2; i < pts.length; i += 2) {
			path.lineTo(pts[i], pts[i + 1]);
		}
		return path;
	}

	Rectangle2D getBoundingBox() {
		double[] pts = pathPoints();
		Rectangle2D.Double box = null;
		for (int i = 0; i + 1 < pts.length; i += 2) {
			if (box == null) {
				box = new Rectangle2D.Double(pts[i], pts[i + 1], 0, 0);
			} else {
				box.add(pts[i], pts[i + 1]);
			}
		}
		return box == null ? new Rectangle2D.Double() : box;
	}

	/** Adds the area the edge paints to the rectangle. */
	public void calcUnionRect(Rectangle2D r) {
		Rectangle2D box = path(pathPoints()).getBounds2D();
		for (N label : labels) {
			if (label.isVisible()) {
				org.graphdrawing.graphml.i.p lb = label.getBox();
				box.add(new Rectangle2D.Double(lb.a(), lb.b(), lb.c(), lb.d()));
			}
		}
		if (r.isEmpty()) {
			r.setRect(box);
		} else {
			r.add(box);
		}
	}

	boolean intersects(Rectangle2D r) {
		double[] pts = pathPoints();
		for (int i = 2; i < pts.length; i += 2) {
			if (r.intersectsLine(pts[i - 2], pts[i - 1], pts[i], pts[i + 1])) {
				return true;
			}
		}
		return pts.length >= 2 && r.contains(pts[0], pts[1]);
	}

	// ---- painting

	public void repaint() {
		V graph = graph();
		if (graph != null) {
			graph.repaintViews();
		}
	}

	public void paint(Graphics2D g) {
		if (!visible) {
			return;
		}
		double[] pts = pathPoints();
		if (pts.length < 4) {
			return;
		}
		boolean showSelection = selected && cX.b(g);
		Color color = lineColor == null ? Color.BLACK : lineColor;
		g.setColor(showSelection ? color.darker() : color);
		g.setStroke(showSelection ? new BasicStroke(lineType.getLineWidth() + 2) : lineType);
		g.draw(path(pts));
		g.setStroke(new BasicStroke(1f));
		double scale = Math.max(1, lineType.getLineWidth() / 2);
		int n = pts.length;
		targetArrow.paint(g, pts[n - 2], pts[n - 1], pts[n - 2] - pts[n - 4], pts[n - 1] - pts[n - 3], scale);
		sourceArrow.paint(g, pts[0], pts[1], pts[0] - pts[2], pts[1] - pts[3], scale);
		if (showSelection) {
			for (t bend : bends) {
				g.fill(new Rectangle2D.Double(bend.x - 2, bend.y - 2, 5, 5));
			}
		}
		for (N label : labels) {
			label.paint(g);
		}
	}

	/** Fast painting: a thin line without arrows and labels. */
	public void paintSloppy(Graphics2D g) {
		if (!visible) {
			return;
		}
		double[] pts = pathPoints();
		g.setColor(lineColor == null ? Color.BLACK : lineColor);
		g.setStroke(new BasicStroke(1f));
		g.draw(path(pts));
	}
}
