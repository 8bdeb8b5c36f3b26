// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

/** Overview of a view: the whole graph scaled to fit, with the view's visible area; a click moves the view. */
public class bZ extends javax.swing.JComponent {
	private static final long serialVersionUID = 1L;
	private final as view;
	private H renderer = new H();

	public bZ(as view) {
		this.view = view;
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				moveView(e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				moveView(e);
			}
		};
		view.companions.add(this);
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
		view.r().addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentResized(java.awt.event.ComponentEvent e) {
				repaint();
			}
		});
	}

	/** Sets the renderer used for the overview. */
	public void a(H r) {
		renderer = r;
		repaint();
	}

	private Rectangle2D world() {
		Rectangle box = view.B() == null ? new Rectangle() : view.B().getBoundingBox();
		Rectangle2D area = view.q();
		Rectangle2D world = box.isEmpty() ? area : box.createUnion(area);
		world.setRect(world.getX() - 10, world.getY() - 10, world.getWidth() + 20, world.getHeight() + 20);
		return world;
	}

	private double scale(Rectangle2D world) {
		return Math.min(getWidth() / world.getWidth(), getHeight() / world.getHeight());
	}

	private void moveView(MouseEvent e) {
		Rectangle2D world = world();
		double s = scale(world);
		if (s > 0) {
			view.a(world.getX() + e.getX() / s, world.getY() + e.getY() / s);
		}
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		Graphics2D g = (Graphics2D) graphics.create();
		try {
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, getWidth(), getHeight());
			if (view.B() == null || getWidth() <= 0 || getHeight() <= 0) {
				return;
			}
			Rectangle2D world = world();
			double s = scale(world);
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Graphics2D gw = (Graphics2D) g.create();
			gw.scale(s, s);
			gw.translate(-world.getX(), -world.getY());
			renderer.paintSloppy(gw, view.B());
			gw.setColor(new Color(0, 0, 255, 60));
			gw.fill(view.q());
			gw.dispose();
		} finally {
			g.dispose();
		}
	}
}
