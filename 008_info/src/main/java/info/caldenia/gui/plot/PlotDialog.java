/*
 * Draws a model's points as a blue line in a component that fills the dialog's centre, with a red
 * line and dot at the marked point. The dialog keeps one listener on its current model that
 * repaints the plot on each change, so a click that calls setMarker shows its mark through that
 * listener. Axis bounds are recomputed from the model on every paint and every click, so points
 * may change between them.
 */
package info.caldenia.gui.plot;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Path2D;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.event.ChangeListener;

/**
 * A dialog with a line plot of a model's points and a control component below. Clicking into the
 * plot marks the nearest point (by x).
 *
 * @param <T> the data objects of the points
 */
public class PlotDialog<T> extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Pixel gap on each side between the component edge and the plot area that toX and toY map
	 * into.
	 */
	private static final int MARGIN = 40;

	private XYModel<T> model;
	private final Plot plot = new Plot();
	/**
	 * Kept in a field so the very same listener object can be removed when another model is set.
	 */
	private final ChangeListener repaintListener = e -> plot.repaint();

	public PlotDialog() {
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(plot, BorderLayout.CENTER);
	}

	/** the points to show */
	public void setXYModel(XYModel<T> model) {
		// Detaching from the old model stops it from repainting this plot after it has been
		// replaced.
		if (this.model != null) {
			this.model.removeChangeListener(repaintListener);
		}
		this.model = model;
		if (model != null) {
			model.addChangeListener(repaintListener);
		}
		plot.repaint();
	}

	public XYModel<T> getModel() {
		return model;
	}

	/** the component below the plot (e.g. buttons) */
	public void setControlComponent(JPanel control) {
		getContentPane().add(control, BorderLayout.SOUTH);
	}

	private final class Plot extends JComponent {
		private static final long serialVersionUID = 1L;

		private double minX, maxX, minY, maxY;

		Plot() {
			setPreferredSize(new Dimension(420, 300));
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (model == null || model.getSize() == 0) {
						return;
					}
					// Recomputing the bounds makes the click use the same mapping as painting;
					// only x distance counts, and ties keep the lower index because the comparison
					// is strict.
					computeBounds();
					int best = 0;
					for (int i = 1; i < model.getSize(); i++) {
						if (Math.abs(toX(model.getX(i)) - e.getX()) < Math.abs(toX(model.getX(best)) - e.getX())) {
							best = i;
						}
					}
					model.setMarker(best);
				}
			});
		}

		private void computeBounds() {
			// Starting at the infinities lets the first point set all four bounds.
			minX = minY = Double.POSITIVE_INFINITY;
			maxX = maxY = Double.NEGATIVE_INFINITY;
			for (int i = 0; i < model.getSize(); i++) {
				minX = Math.min(minX, model.getX(i));
				maxX = Math.max(maxX, model.getX(i));
				minY = Math.min(minY, model.getY(i));
				maxY = Math.max(maxY, model.getY(i));
			}
			// A single point or all-equal values would make the range zero and divide by zero in
			// toX/toY; widening it to 1 puts a lone point at x = 5 on the left margin.
			if (maxX == minX) {
				maxX = minX + 1;
			}
			if (maxY == minY) {
				maxY = minY + 1;
			}
		}

		private double toX(double x) {
			// Example: width 420, x range 0 to 100 and x = 50 give 40 + 0.5 * 340 = 210.
			return MARGIN + (x - minX) / (maxX - minX) * (getWidth() - 2 * MARGIN);
		}

		private double toY(double y) {
			// Screen y grows downward, so the value is flipped: with height 300, minY lands at 260
			// and maxY at 40.
			return getHeight() - MARGIN - (y - minY) / (maxY - minY) * (getHeight() - 2 * MARGIN);
		}

		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, getWidth(), getHeight());
			g2.setColor(Color.BLACK);
			g2.drawLine(MARGIN, getHeight() - MARGIN, getWidth() - MARGIN, getHeight() - MARGIN);
			g2.drawLine(MARGIN, MARGIN, MARGIN, getHeight() - MARGIN);
			if (model != null && model.getSize() > 0) {
				computeBounds();
				g2.drawString(model.getXLabel(), getWidth() / 2, getHeight() - 10);
				g2.drawString(model.getYLabel(), 5, MARGIN - 10);
				// Three significant digits, so 0.123456 is labelled "0.123".
				g2.drawString(String.format("%.3g", minY), 2, getHeight() - MARGIN);
				g2.drawString(String.format("%.3g", maxY), 2, MARGIN + 10);
				Path2D path = new Path2D.Double();
				for (int i = 0; i < model.getSize(); i++) {
					if (i == 0) {
						path.moveTo(toX(model.getX(i)), toY(model.getY(i)));
					} else {
						path.lineTo(toX(model.getX(i)), toY(model.getY(i)));
					}
				}
				g2.setColor(Color.BLUE);
				g2.setStroke(new BasicStroke(1.5f));
				g2.draw(path);
				int m = model.getMarkerIndex();
				// The range check keeps an index outside the current points from being drawn.
				if (m >= 0 && m < model.getSize()) {
					g2.setColor(Color.RED);
					int x = (int) toX(model.getX(m));
					g2.drawLine(x, MARGIN, x, getHeight() - MARGIN);
					g2.fillOval(x - 4, (int) toY(model.getY(m)) - 4, 8, 8);
				}
			}
			// Disposes only the copy made by create, so the caller's graphics keeps its colour,
			// stroke and hints.
			g2.dispose();
		}
	}
}
