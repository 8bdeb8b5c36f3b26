/*
 * Renders a table cell whose value is a bO as the label's icon, painted with antialiasing and
 * shrunk to fit the column width and row height. Any other value gives an empty cell. Background
 * and foreground follow the table's selection colours.
 */
package info.caldenia.templates;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.graphdrawing.graphml.P.bO;

/**
 * Draws a node realizer into a table cell.
 */
public class NodeRealizerCellRenderer extends JLabel implements TableCellRenderer {
	private static final long serialVersionUID = 517231563247480126L;

	public static final int MAX_HEIGHT = 50;

	public static final int HEIGHT_MARGIN= 2;
	public static final int WIDTH_MARGIN = 30;

	/**
	 * Index of the column whose current width limits the icon width.
	 */
	private final int nodeInColumn;

	public NodeRealizerCellRenderer(int nodeInColumn) {
		setOpaque(true);
		setBorder(BorderFactory.createEmptyBorder(5, 15, 5, 5));
		this.nodeInColumn = nodeInColumn;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

		if(isSelected){
			setBackground(table.getSelectionBackground());
			setForeground(table.getSelectionForeground());
		}else{
			setBackground(table.getBackground());
			setForeground(table.getForeground());
		}

		if (value instanceof bO) {
			final bO realizer = (bO) value;
			// Column width and row height are captured each time the cell is rendered, so the icon
			// follows column resizing.
			final int MAX_WIDTH = table.getColumnModel().getColumn(nodeInColumn).getWidth();
			final int rowHeight = table.getRowHeight();
			setIcon(new Icon(){

				public void paintIcon(Component c, Graphics imgGraphics, int x, int y) {
					double oldWidth = realizer.getWidth();
					double oldHeight = realizer.getHeight();

					// The size is shrunk only for painting and restored afterwards. For example, a
					// 100-pixel column and a 120-wide object paint at 70 (100 − 30), and a row
					// height of 20 with a 30-high object paints at 16.
					realizer.setWidth(Math.min(MAX_WIDTH - WIDTH_MARGIN , realizer.getWidth()));
					realizer.setHeight(Math.min(rowHeight - 2*HEIGHT_MARGIN , realizer.getHeight()));
					realizer.setLocation(x,y+HEIGHT_MARGIN);
					Graphics2D img2D = (Graphics2D)imgGraphics;
					img2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

					realizer.paint(img2D);

					realizer.setWidth(oldWidth);
					realizer.setHeight(oldHeight);
				}

				public int getIconWidth() {
					// The reported width is capped at the full column width, without the 30-pixel
					// margin used when painting.
					return (int)Math.min(MAX_WIDTH, realizer.getWidth());
				}

				public int getIconHeight() {
					return (int)Math.min(rowHeight,realizer.getHeight());
				}

			});

		} else {
			setIcon(null);
			setText("");
		}
		return this;
	}
}
