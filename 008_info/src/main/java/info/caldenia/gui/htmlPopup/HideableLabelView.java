/*
 * Plain styled-text view with the same hiding rule as the inline view. When display is "none",
 * case ignored, painting is skipped and every span is zero.
 */
package info.caldenia.gui.htmlPopup;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.LabelView;
import javax.swing.text.html.CSS;

public class HideableLabelView extends LabelView {

	private boolean nonVisible = false;

	public HideableLabelView(Element e) {
		super(e);
	}

	@Override
	protected void setPropertiesFromAttributes() {
		super.setPropertiesFromAttributes();
		AttributeSet attr = getAttributes();
		// Cleared on each refresh so the flag follows the latest attributes instead of keeping an
		// earlier hidden state.
		nonVisible = false;
		if (attr.isDefined(javax.swing.text.html.CSS.Attribute.DISPLAY)) {
			Object o = attr.getAttribute(javax.swing.text.html.CSS.Attribute.DISPLAY);
			if (o != null) {
				String s = o.toString();
				if (s.equalsIgnoreCase("none")) {
					nonVisible = true;
				}
			}
		}

	}

	@Override
	public void paint(Graphics g, Shape a) {
		// Only painting is skipped; the text stays in the document model.
		if (!nonVisible) {
			super.paint(g, a);
		}
	}

	@Override
	public float getMinimumSpan(int axis) {
		// Returning zero for minimum, maximum and preferred spans keeps the hidden text from being
		// stretched or given room by the layout.
		if (nonVisible) {
			return 0;
		}
		return super.getMinimumSpan(axis);
	}

	@Override
	public float getMaximumSpan(int axis) {
		if (nonVisible) {
			return 0;
		}
		return super.getMaximumSpan(axis);
	}

	@Override
	public float getPreferredSpan(int axis) {
		if (nonVisible) {
			return 0;
		}
		return super.getPreferredSpan(axis);
	}
}
