// Stands in for the graph library (org.graphdrawing.graphml), written from how 008_info uses it.
package org.graphdrawing.graphml.P;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Swing view of a visual graph. World coordinates are mapped to the canvas by the zoom factor and
 * the view point (world coordinates of the canvas's upper left corner). View modes get the
 * canvas's mouse events.
 */
public class as extends JComponent implements cG {
	private static final long serialVersionUID = 1L;

	private V graph;
	private double zoom = 1.0;
	private double viewX;
	private double viewY;
	private final Rectangle worldRect = new Rectangle(0, 0, 100, 100);
	private H renderer = new H();
	private final F backgroundRenderer = new F(this);
	private final List<M> drawables = new CopyOnWriteArrayList<>();
	private final List<M> backgroundDrawables = new CopyOnWriteArrayList<>();
	private final List<cU> viewModes = new CopyOnWriteArrayList<>();
	private final Canvas canvas = new Canvas();
	private boolean antialiasing = true;
	private double paintDetailThreshold;
	private int verticalScrollPolicy;
	private int horizontalScrollPolicy;
	private int viewState;
	private boolean editable = true;
	private int paintOptions;
	private Rectangle selectionBox;
	/** Area of a fit asked for while the canvas had no size yet. */
	private Rectangle2D pendingFit;
	/** Components that show this view too (the overview) and are repainted with it. */
	final List<JComponent> companions = new CopyOnWriteArrayList<>();

	public as() {
		this(new V());
	}

	public as(V graph) {
		setLayout(new BorderLayout());
		add(canvas, BorderLayout.CENTER);
		a(graph);
		canvas.addComponentListener(new java.awt.event.ComponentAdapter() {
			@Override
			public void componentResized(java.awt.event.ComponentEvent e) {
				Rectangle2D area = pendingFit;
				if (area != null && canvas.getWidth() > 0 && canvas.getHeight() > 0) {
					b(area.getX(), area.getY(), area.getWidth(), area.getHeight());
				}
			}
		});
	}

	/** The canvas component that paints the graph and receives the mouse events. */
	public JComponent r() {
		return canvas;
	}

	// ---- graph

	/** Graph shown in this view. */
	public V B() {
		return graph;
	}

	/** Shows the given graph. */
	public void a(V newGraph) {
		if (graph != null) {
			graph.removeView(this);
		}
		graph = newGraph;
		if (graph != null) {
			graph.registerView(this);
		}
		x();
	}

	/** Renderer of the graph. */
	public H K() {
		return renderer;
	}

	/** Sets the renderer of the graph. */
	public void a(H newRenderer) {
		renderer = newRenderer;
		x();
	}

	/** Renderer of the background. */
	public F M() {
		return backgroundRenderer;
	}

	/** Takes the colour of the given background renderer; null leaves the background unpainted. */
	public void a(F other) {
		backgroundRenderer.a(other == null ? null : other.getColor());
	}

	// ---- coordinates

	/** Zoom factor. */
	public double z() {
		return zoom;
	}

	/** Sets the zoom factor; the centre of the view stays. */
	public void a(double newZoom) {
		if (newZoom <= 0 || Double.isNaN(newZoom) || Double.isInfinite(newZoom)) {
			return;
		}
		Point2D center = w();
		zoom = newZoom;
		a(center.getX(), center.getY());
	}

	private int canvasWidth() {
		int w = canvas.getWidth();
		return w > 0 ? w : Math.max(getWidth(), 1);
	}

	private int canvasHeight() {
		int h = canvas.getHeight();
		return h > 0 ? h : Math.max(getHeight(), 1);
	}

	/** World x coordinate of the canvas x coordinate. */
	public double e(int px) {
		return viewX + px / zoom;
	}

	/** World y coordinate of the canvas y coordinate. */
	public double f(int py) {
		return viewY + py / zoom;
	}

	/** Canvas x coordinate of the world x coordinate. */
	int toViewX(double wx) {
		return (int) Math.round((wx - viewX) * zoom);
	}

	/** Canvas y coordinate of the world y coordinate. */
	int toViewY(double wy) {
		return (int) Math.round((wy - viewY) * zoom);
	}

	/** World coordinates of the view centre. */
	public Point2D w() {
		return new Point2D.Double(viewX + canvasWidth() / (2 * zoom), viewY + canvasHeight() / (2 * zoom));
	}

	/** Moves the view so that the given world point is in the centre. */
	public void a(double cx, double cy) {
		viewX = cx - canvasWidth() / (2 * zoom);
		viewY = cy - canvasHeight() / (2 * zoom);
		x();
	}

	/** View point: world coordinates of the upper left corner. */
	public Point E() {
		return new Point((int) Math.round(viewX), (int) Math.round(viewY));
	}

	/** View point with double precision. */
	public Point2D F() {
		return new Point2D.Double(viewX, viewY);
	}

	/** Sets the view point. */
	public void b(double x, double y) {
		viewX = x;
		viewY = y;
		x();
	}

	/** Visible part of the world: the canvas's area in world coordinates. */
	public Rectangle q() {
		return new Rectangle((int) Math.floor(viewX), (int) Math.floor(viewY), (int) Math.ceil(canvasWidth() / zoom),
				(int) Math.ceil(canvasHeight() / zoom));
	}

	/** The visible part of the world, as {@link #q()}: the view answers in world coordinates. */
	@Override
	public Rectangle getVisibleRect() {
		return q();
	}

	/** Sets the world rectangle the view may scroll over. */
	public void a(int x, int y, int w, int h) {
		worldRect.setBounds(x, y, w, h);
	}

	/** Zooms so that the rectangle fits and is centred. */
	public void a(Rectangle r) {
		b(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	/** Zooms so that the world area fits into the view and is centred. */
	public void b(double x, double y, double w, double h) {
		if (w <= 0 || h <= 0) {
			a(x + w / 2, y + h / 2);
			return;
		}
		// a fit before the canvas is laid out is done again when it gets its size
		pendingFit = canvas.getWidth() > 0 && canvas.getHeight() > 0 ? null : new Rectangle2D.Double(x, y, w, h);
		zoom = Math.min(canvasWidth() / w, canvasHeight() / h);
		a(x + w / 2, y + h / 2);
	}

	/** Zooms so that the whole graph fits. */
	void fitContent() {
		if (graph == null) {
			return;
		}
		Rectangle box = graph.getBoundingBox();
		worldRect.setBounds(box);
		if (box.width > 0 || box.height > 0) {
			b(box.x - 10, box.y - 10, box.width + 20, box.height + 20);
		}
	}

	/** Recomputes the world rectangle from the graph and repaints. */
	public void t() {
		if (graph != null) {
			Rectangle box = graph.getBoundingBox();
			worldRect.add(box);
		}
		x();
	}

	/** Scroll bar policies (vertical, horizontal). */
	public void a(int vertical, int horizontal) {
		verticalScrollPolicy = vertical;
		horizontalScrollPolicy = horizontal;
	}

	/** Below this zoom factor the graph is painted sloppily. */
	public void b(double threshold) {
		paintDetailThreshold = threshold;
	}

	/** Antialiased painting on or off. */
	public void d(boolean on) {
		antialiasing = on;
		x();
	}

	/** State of the view for its modes, e.g. 2 while a rectangle is drawn, 0 otherwise. */
	public void d(int state) {
		viewState = state;
		if (state == 0) {
			selectionBox = null;
		}
		x();
	}

	/** Painting options of the view (kept, the painting does not depend on them). */
	public void c(int options) {
		paintOptions = options;
	}

	/** Whether the view takes edits from its modes. */
	public void c(boolean on) {
		editable = on;
	}

	/** Shows a rectangle (selection or zoom box) in world coordinates; null hides it. */
	public void b(Rectangle box) {
		selectionBox = box;
	}

	/** Sets the cursor of the canvas. */
	public void a(Cursor cursor) {
		canvas.setCursor(cursor);
	}

	/** Repaints the area, given in world coordinates. */
	@Override
	public void a(double x, double y, double w, double h) {
		canvas.repaint(toViewX(x) - 2, toViewY(y) - 2, (int) Math.ceil(w * zoom) + 4, (int) Math.ceil(h * zoom) + 4);
	}

	/** Repaints the view. */
	public void x() {
		canvas.repaint();
		for (JComponent companion : companions) {
			companion.repaint();
		}
	}

	// ---- drawables

	/** Adds a drawable painted over the graph. */
	public void a(M drawable) {
		drawables.add(drawable);
		x();
	}

	/** Removes a drawable painted over the graph. */
	public void b(M drawable) {
		drawables.remove(drawable);
		x();
	}

	/** Adds a drawable painted behind the graph. */
	public void c(M drawable) {
		backgroundDrawables.add(drawable);
		x();
	}

	/** Removes a drawable painted behind the graph. */
	public void d(M drawable) {
		backgroundDrawables.remove(drawable);
		x();
	}

	/** The drawables behind the graph (a copy). */
	public Collection<? extends M> J() {
		return new ArrayList<>(backgroundDrawables);
	}

	/** The drawables over the graph (a copy). */
	public Collection<? extends M> I() {
		return new ArrayList<>(drawables);
	}

	// ---- view modes

	/** Adds a view mode; it receives the canvas's mouse events. */
	public void a(cU mode) {
		if (!viewModes.contains(mode)) {
			viewModes.add(mode);
			canvas.addMouseListener(mode);
			canvas.addMouseMotionListener(mode);
			mode.setActiveView(this);
			mode.activate(true);
		}
	}

	/** Removes a view mode. */
	public void b(cU mode) {
		if (viewModes.remove(mode)) {
			canvas.removeMouseListener(mode);
			canvas.removeMouseMotionListener(mode);
			mode.activate(false);
		}
	}

	// ---- label editing

	/** Opens an editor for the label text; on enter the text is set and the listener told. */
	public void a(cW label, double width, double height, PropertyChangeListener listener, boolean selectAll) {
		org.graphdrawing.graphml.i.p box = label.getBox();
		JTextField field = new JTextField(label.getText());
		field.setBounds(toViewX(box.a()), toViewY(box.b()), Math.max(60, (int) (Math.max(width, box.c()) * zoom) + 20),
				Math.max(20, (int) (Math.max(height, box.d()) * zoom) + 4));
		if (selectAll) {
			field.selectAll();
		}
		field.addActionListener(event -> {
			String old = label.getText();
			label.setText(field.getText());
			canvas.remove(field);
			x();
			if (listener != null) {
				listener.propertyChange(new PropertyChangeEvent(label, "text", old, label.getText()));
			}
		});
		field.addFocusListener(new java.awt.event.FocusAdapter() {
			@Override
			public void focusLost(java.awt.event.FocusEvent event) {
				// leaving the editor without enter keeps the old text
				canvas.remove(field);
				x();
			}
		});
		canvas.setLayout(null);
		canvas.add(field);
		field.requestFocusInWindow();
		canvas.revalidate();
		x();
	}

	// ---- painting

	/** Paints the content as this view shows it (its zoom and position) into the graphics. */
	public void a(Graphics2D g) {
		Graphics2D t = (Graphics2D) g.create();
		t.scale(zoom, zoom);
		t.translate(-viewX, -viewY);
		paintWorld(t, false);
	}

	void paintWorld(Graphics2D g, boolean sloppy) {
		if (antialiasing) {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		}
		for (M drawable : backgroundDrawables) {
			drawable.paint((Graphics2D) g.create());
		}
		if (graph != null) {
			if (sloppy) {
				renderer.paintSloppy(g, graph);
			} else {
				renderer.paint(g, graph);
			}
		}
		for (M drawable : drawables) {
			drawable.paint((Graphics2D) g.create());
		}
	}

	/** The canvas. */
	private final class Canvas extends JComponent {
		private static final long serialVersionUID = 1L;

		Canvas() {
			setOpaque(true);
		}

		@Override
		protected void paintComponent(Graphics graphics) {
			Graphics2D g = (Graphics2D) graphics.create();
			try {
				backgroundRenderer.paint(g, getWidth(), getHeight());
				AffineTransform transform = g.getTransform();
				transform.scale(zoom, zoom);
				transform.translate(-viewX, -viewY);
				g.setTransform(transform);
				paintWorld(g, zoom < paintDetailThreshold);
				if (selectionBox != null && viewState != 0) {
					g.setColor(Color.GRAY);
					g.setStroke(new BasicStroke((float) (1 / zoom), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f,
							new float[] { (float) (4 / zoom) }, 0f));
					g.draw(new Rectangle2D.Double(selectionBox.x, selectionBox.y, selectionBox.width,
							selectionBox.height));
				}
			} finally {
				g.dispose();
			}
		}
	}
}
