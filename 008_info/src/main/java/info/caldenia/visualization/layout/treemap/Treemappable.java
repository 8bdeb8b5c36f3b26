package info.caldenia.visualization.layout.treemap;

import java.awt.geom.Rectangle2D;

/**
 * An item of a treemap: its size (the weight of its subtree), its depth in the hierarchy, the
 * rectangle the treemap algorithm gives it and the border kept free inside for its children.
 * Items are ordered by their order value.
 */
public abstract class Treemappable implements Comparable<Treemappable> {

	private double size;
	private int order;
	private int depth;
	private double border;
	private DRectangle rectangle = new DRectangle();

	public double getSize() {
		return size;
	}

	public void setSize(double size) {
		this.size = size;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public double getBorder() {
		return border;
	}

	public void setBorder(double border) {
		this.border = border;
	}

	public DRectangle getRectangle() {
		return rectangle;
	}

	public void setRectangle(DRectangle rectangle) {
		this.rectangle = rectangle;
	}

	public Rectangle2D.Double getRectangle2D() {
		return new Rectangle2D.Double(rectangle.getX(), rectangle.getY(), rectangle.getW(), rectangle.getH());
	}

	@Override
	public int compareTo(Treemappable other) {
		return Integer.compare(order, other.order);
	}
}
