/*
 * The default renderer first sets font, colours and text; for Stroke values the text is then
 * replaced by a fixed 80 by 14 icon painted in the label's foreground colour, so selection colours
 * carry over to the line.
 */
package info.caldenia.external;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Stroke;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Shows a line style (a {@link Stroke}) in a list or combo box as a short horizontal line drawn with
 * that stroke; other values are shown as text.
 */
public class LineCellRenderer extends DefaultListCellRenderer {

	private static final long serialVersionUID = 1L;
	private static final int WIDTH = 80;
	private static final int HEIGHT = 14;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		if (value instanceof Stroke) {
			// A BasicStroke is copied with its width capped at HEIGHT - 2 = 12, so a thick line
			// fits the 14-pixel icon, and with butt caps, so the line ends stay at x + 2 and x +
			// 78; joins and dashes are kept.
			final Stroke stroke = value instanceof BasicStroke
					? new BasicStroke(Math.min(((BasicStroke) value).getLineWidth(), HEIGHT - 2), BasicStroke.CAP_BUTT,
							((BasicStroke) value).getLineJoin(), ((BasicStroke) value).getMiterLimit(),
							((BasicStroke) value).getDashArray(), ((BasicStroke) value).getDashPhase())
					: (Stroke) value;
			label.setText(null);
			label.setIcon(new Icon() {
				public void paintIcon(Component c, Graphics g, int x, int y) {
					// Painting on a copy keeps antialiasing and the stroke from leaking into the
					// rest of the list.
					Graphics2D g2 = (Graphics2D) g.create();
					g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					g2.setColor(c.getForeground());
					g2.setStroke(stroke);
					// Drawn at half the icon height, y + 7.
					g2.drawLine(x + 2, y + HEIGHT / 2, x + WIDTH - 2, y + HEIGHT / 2);
					g2.dispose();
				}

				public int getIconWidth() {
					return WIDTH;
				}

				public int getIconHeight() {
					return HEIGHT;
				}
			});
		}
		return label;
	}
}
