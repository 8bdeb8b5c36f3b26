/*
 * Draws node realizers in a list or combo box as a label with an icon and a name. The icon is a
 * square of side zoom. It paints a scaled, centred copy of the realizer, so the listed object is
 * never resized or moved. The label text is the template description when template settings are
 * given; otherwise, for a shape realizer, it is the shape's name. Selected cells take the list's
 * selection colours.
 */
package info.caldenia.visualization.mapping;

import info.caldenia.gui.tabs.option.AttributePropertyControl;
import info.caldenia.templates.NetworkTemplateSettings;
import info.caldenia.visualization.mapping.shape.NodeShapes;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;

/**
 * List cell renderer of node realizers (shapes or templates) for combo boxes: an icon of the
 * realizer, at most zoom pixels wide and high, and its name (the shape name, or the template
 * description when template settings are given).
 */
public class NodeRealizerIconRenderer implements ListCellRenderer<bO> {

	/**
	 * Pixels kept free on each side of the icon, so a shape fills at most zoom - 4 pixels.
	 */
	private static final int MARGIN = 2;

	private final AttributePropertyControl.AttributeProperty property;
	private final NetworkTemplateSettings<bO> templateSettings;
	private final int zoom;

	public NodeRealizerIconRenderer(AttributePropertyControl.AttributeProperty property,
			NetworkTemplateSettings<bO> templateSettings, int zoom) {
		this.property = property;
		this.templateSettings = templateSettings;
		this.zoom = zoom;
	}

	@Override
	public Component getListCellRendererComponent(JList<? extends bO> list, final bO value, int index,
			boolean isSelected, boolean cellHasFocus) {
		JLabel label = new JLabel();
		// Without this, the selection and list backgrounds set below would not show.
		label.setOpaque(true);
		if (isSelected) {
			label.setBackground(list.getSelectionBackground());
			label.setForeground(list.getSelectionForeground());
		} else {
			label.setBackground(list.getBackground());
			label.setForeground(list.getForeground());
		}
		// A null entry gets a blank cell in the list's colours, with no icon or text.
		if (value == null) {
			return label;
		}
		label.setIcon(new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				// a copy is painted, so the listed realizer keeps its size and place
				bO copy = value.createCopy();
				// Only shrinks, never enlarges. With zoom 32 and a 56 x 40 realizer, the scale is
				// min(1, 28 / 56) = 0.5, giving 28 x 20. The inner max of 1 avoids dividing by
				// zero for a zero-sized realizer.
				double scale = Math.min(1, (zoom - 2.0 * MARGIN) / Math.max(1, Math.max(copy.getWidth(), copy.getHeight())));
				copy.setSize(copy.getWidth() * scale, copy.getHeight() * scale);
				// Centres the copy in the icon. For the 28 x 20 example in a 32-pixel icon, the
				// offsets are 2 and 6.
				copy.setLocation(x + (zoom - copy.getWidth()) / 2, y + (zoom - copy.getHeight()) / 2);
				if (property == AttributePropertyControl.AttributeProperty.NODE_SHAPE) {
					// Shape previews drop the label, so only the outline is drawn.
					copy.setLabelText("");
				}
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				copy.paint(g2d);
			}

			@Override
			public int getIconWidth() {
				return zoom;
			}

			@Override
			public int getIconHeight() {
				return zoom;
			}
		});
		// A template description takes precedence over the shape name.
		if (templateSettings != null) {
			label.setText(templateSettings.getTemplateDescription(value));
		} else if (value instanceof ct) {
			label.setText(NodeShapes.ByteToString.get(((ct) value).getShapeType()));
		}
		label.setIconTextGap(10);
		return label;
	}
}
