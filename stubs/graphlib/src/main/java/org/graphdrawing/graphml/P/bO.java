// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.Q.k;
import org.graphdrawing.graphml.h.p;

/** Visual form of a node: box geometry, colours, line type, labels, selection. */
public abstract class bO {
	protected double x;
	protected double y;
	protected double width = 30;
	protected double height = 30;
	Color fillColor = new Color(255, 204, 0);
	Color fillColor2;
	Color lineColor = Color.BLACK;
	aY lineType = aY.a;
	boolean transparent;
	boolean selected;
	boolean visible = true;
	final List<bK> labels = new ArrayList<>();
	p node;

	protected bO() {
	}

	protected bO(bO original) {
		if (original != null) {
			x = original.x;
			y = original.y;
			width = original.width;
			height = original.height;
			fillColor = original.fillColor;
			fillColor2 = original.fillColor2;
			lineColor = original.lineColor;
			lineType = original.lineType;
			transparent = original.transparent;
			selected = original.selected;
			visible = original.visible;
			for (bK label : original.labels) {
				bK copy = createNodeLabel();
				copy.adoptValues(label);
				addLabel(copy);
			}
		}
	}

	/** A copy of this realizer. */
	public bO createCopy() {
		return createCopy(this);
	}

	/** A realizer of this kind with the values of the given one. */
	public abstract bO createCopy(bO original);

	/** New label of the kind this realizer uses. */
	public bK createNodeLabel() {
		return new bK();
	}

	// ---- owner

	/** Node this realizer belongs to. */
	public p getNode() {
		return node;
	}

	void setNode(p node) {
		this.node = node;
	}

	V graph() {
		return node != null && node.e() instanceof V ? (V) node.e() : null;
	}

	// ---- geometry

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	public double getCenterX() {
		return x + width / 2;
	}

	public double getCenterY() {
		return y + height / 2;
	}

	public void setX(double x) {
		this.x = x;
		boundsChanged();
	}

	public void setY(double y) {
		this.y = y;
		boundsChanged();
	}

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
		boundsChanged();
	}

	public void setCenterX(double cx) {
		x = cx - width / 2;
		boundsChanged();
	}

	public void setCenterY(double cy) {
		y = cy - height / 2;
		boundsChanged();
	}

	public void setCenter(double cx, double cy) {
		x = cx - width / 2;
		y = cy - height / 2;
		boundsChanged();
	}

	public void moveBy(double dx, double dy) {
		x += dx;
		y += dy;
		boundsChanged();
	}

	/** Sets the size; the centre stays where it is. */
	public void setSize(double w, double h) {
		double cx = x + width / 2;
		double cy = y + height / 2;
		width = w;
		height = h;
		x = cx - w / 2;
		y = cy - h / 2;
		boundsChanged();
	}

	public void setWidth(double w) {
		x += (width - w) / 2;
		width = w;
		boundsChanged();
	}

	public void setHeight(double h) {
		y += (height - h) / 2;
		height = h;
		boundsChanged();
	}

	public void setFrame(double x, double y, double w, double h) {
		this.x = x;
		this.y = y;
		this.width = w;
		this.height = h;
		boundsChanged();
	}

	/** Called after the box changed: a group with auto bounds that holds the node fits itself around it again. */
	void boundsChanged() {
		repaint();
		V graph = graph();
		p parent = graph == null || graph.getHierarchyManager() == null ? null : graph.getHierarchyManager().o(node);
		if (parent != null && graph.getRealizer(parent) instanceof k && ((k) graph.getRealizer(parent)).isAutoBoundsEnabled()) {
			((k) graph.getRealizer(parent)).updateAutoSizeBounds();
		}
	}

	public Rectangle2D.Double getBoundingBox() {
		return new Rectangle2D.Double(x, y, width, height);
	}

	/** Adds the area this realizer paints (box and labels) to the given rectangle. */
	public void calcUnionRect(Rectangle2D r) {
		Rectangle2D box = getBoundingBox();
		for (bK label : labels) {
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

	/** Whether the point lies inside the node. */
	boolean contains(double px, double py) {
		return getBoundingBox().contains(px, py);
	}

	/** Whether the node box meets the rectangle. */
	public boolean intersects(double rx, double ry, double rw, double rh) {
		return getBoundingBox().intersects(rx, ry, rw, rh);
	}

	/**
	 * Resize handle of a selected node hit by the point: 0 NW, 1 N, 2 NE, 3 SW, 4 S, 5 SE, 6 W,
	 * 7 E; -1 for none.
	 */
	public byte hotSpotHit(double px, double py) {
		if (!selected) {
			return -1;
		}
		double[][] spots = hotSpots();
		for (int i = 0; i < spots.length; i++) {
			if (Math.abs(px - spots[i][0]) <= 3 && Math.abs(py - spots[i][1]) <= 3) {
				return (byte) i;
			}
		}
		return -1;
	}

	private double[][] hotSpots() {
		double cx = getCenterX();
		double cy = getCenterY();
		return new double[][] { { x, y }, { cx, y }, { x + width, y }, { x, y + height }, { cx, y + height },
				{ x + width, y + height }, { x, cy }, { x + width, cy } };
	}

	/** Outline of the node. */
	Shape outline() {
		return getBoundingBox();
	}

	/**
	 * Point where the line from (x1, y1) inside to (x2, y2) outside leaves the node outline.
	 */
	public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D result) {
		Shape shape = outline();
		if (!shape.contains(x1, y1) || shape.contains(x2, y2)) {
			return findBBIntersection(x1, y1, x2, y2, result);
		}
		double ix = x1;
		double iy = y1;
		double ox = x2;
		double oy = y2;
		for (int i = 0; i < 40; i++) {
			double mx = (ix + ox) / 2;
			double my = (iy + oy) / 2;
			if (shape.contains(mx, my)) {
				ix = mx;
				iy = my;
			} else {
				ox = mx;
				oy = my;
			}
		}
		result.setLocation(ox, oy);
		return true;
	}

	/** Point where the line from (x1, y1) to (x2, y2) crosses the bounding box. */
	public boolean findBBIntersection(double x1, double y1, double x2, double y2, Point2D result) {
		double[][] sides = { { x, y, x + width, y }, { x + width, y, x + width, y + height },
				{ x, y + height, x + width, y + height }, { x, y, x, y + height } };
		for (double[] s : sides) {
			if (Line2D.linesIntersect(x1, y1, x2, y2, s[0], s[1], s[2], s[3])) {
				double d = (x1 - x2) * (s[1] - s[3]) - (y1 - y2) * (s[0] - s[2]);
				if (d == 0) {
					continue;
				}
				double t = ((x1 - s[0]) * (s[1] - s[3]) - (y1 - s[1]) * (s[0] - s[2])) / d;
				result.setLocation(x1 + t * (x2 - x1), y1 + t * (y2 - y1));
				return true;
			}
		}
		return false;
	}

	// ---- appearance

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color c) {
		fillColor = c;
		repaint();
	}

	public Color getFillColor2() {
		return fillColor2;
	}

	public void setFillColor2(Color c) {
		fillColor2 = c;
		repaint();
	}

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

	public boolean isTransparent() {
		return transparent;
	}

	public void setTransparent(boolean transparent) {
		this.transparent = transparent;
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
				graph.fireSelectionEvent(node);
			}
			repaint();
		}
	}

	// ---- labels

	/** First label; one is created when there is none. */
	public bK getLabel() {
		if (labels.isEmpty()) {
			addLabel(createNodeLabel());
		}
		return labels.get(0);
	}

	/** Replaces the first label. */
	public void setLabel(bK label) {
		label.owner = this;
		if (labels.isEmpty()) {
			labels.add(label);
		} else {
			labels.set(0, label).owner = null;
		}
		repaint();
	}

	void addLabel(bK label) {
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

	// ---- painting

	/** Asks the views of the graph to repaint. */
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
		paintNode(g);
	}

	/** Fast painting: the box only. */
	public void paintSloppy(Graphics2D g) {
		if (!visible) {
			return;
		}
		g.setColor(fillColor == null ? Color.LIGHT_GRAY : fillColor);
		g.fill(getBoundingBox());
	}

	protected void paintNode(Graphics2D g) {
		if (selected && cX.b(g)) {
			paintHotSpots(g);
		}
		paintFilledShape(g);
		paintShapeBorder(g);
		paintText(g);
	}

	protected void paintFilledShape(Graphics2D g) {
		if (!transparent && fillColor != null) {
			g.setColor(fillColor);
			g.fill(outline());
		}
	}

	protected void paintShapeBorder(Graphics2D g) {
		if (lineColor != null) {
			g.setColor(selected && cX.b(g) ? lineColor.darker() : lineColor);
			g.setStroke(selected && cX.b(g) ? new BasicStroke(lineType.getLineWidth() + 2) : lineType);
			g.draw(outline());
		}
	}

	protected void paintText(Graphics2D g) {
		for (bK label : labels) {
			label.paint(g);
		}
	}

	protected void paintHotSpots(Graphics2D g) {
		g.setColor(Color.BLACK);
		for (double[] spot : hotSpots()) {
			g.fill(new Rectangle2D.Double(spot[0] - 2, spot[1] - 2, 5, 5));
		}
	}

	protected void paintPorts(Graphics2D g) {
	}
}
