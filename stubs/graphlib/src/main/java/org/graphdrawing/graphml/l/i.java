// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.l;

import java.awt.geom.Point2D;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.as;

/**
 * Sets up a view for an image export: the region is the world area the view shows, the image size
 * is that area times the scale, or a given width or height with the other side in proportion.
 */
public class i {
	/** Region: the area the view shows. */
	public static final Object b = "region.view";
	/** Size: the region's size times the scale. */
	public static final Object c = "size.scaled";
	/** Size: the given width. */
	public static final Object d_3 = "size.width";
	/** Size: the given height. */
	public static final Object e = "size.height";

	private V graph;
	private as sourceView;
	private int margin;
	private Object sizeMode = c;
	private Object region = b;
	private int width = 500;
	private int height = 500;
	private double scale = 1.0;

	public i() {
	}

	public void a(V graph) {
		this.graph = graph;
	}

	public void b(as view) {
		sourceView = view;
	}

	/** Margin around the region. */
	public void a(int margin) {
		this.margin = margin;
	}

	/** Size mode: {@link #c}, {@link #d_3} or {@link #e}. */
	public void b(Object mode) {
		sizeMode = mode;
	}

	/** Width for {@link #d_3}. */
	public void b(int width) {
		this.width = width;
	}

	/** Height for {@link #e}. */
	public void c(int height) {
		this.height = height;
	}

	/** Scale for {@link #c}. */
	public void a(double scale) {
		this.scale = scale;
	}

	/** Region mode: {@link #b}. */
	public void a(Object regionMode) {
		region = regionMode;
	}

	/** Sizes and zooms the view so that it shows the region at the chosen image size. */
	public void a(as view) {
		Point2D p = view.F();
		double worldW = Math.max(1, view.getWidth() / view.z());
		double worldH = Math.max(1, view.getHeight() / view.z());
		double zoom;
		switch (String.valueOf(sizeMode)) {
		case "size.width":
			zoom = width / worldW;
			break;
		case "size.height":
			zoom = height / worldH;
			break;
		default:
			zoom = scale;
			break;
		}
		int w = Math.max(1, (int) Math.round(worldW * zoom));
		int h = Math.max(1, (int) Math.round(worldH * zoom));
		view.setSize(w, h);
		view.b(p.getX(), p.getY(), worldW, worldH);
	}
}
