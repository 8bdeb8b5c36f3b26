/*
 * Inline HTML text view that takes no space and draws nothing when its CSS display is "none".
 * setPropertiesFromAttributes sets the flag. paint and the three span methods read it.
 */
package info.caldenia.gui.htmlPopup;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.html.CSS;
import javax.swing.text.html.InlineView;

public class HideableInlineView extends InlineView {

	/**
	 * True only while the current attributes give display as none.
	 */
	private boolean nonVisible = false;

	public HideableInlineView(Element e) {
		super(e);
	}

	@Override
	protected void setPropertiesFromAttributes() {
		super.setPropertiesFromAttributes();
		AttributeSet attr = getAttributes();
		// Reset first, so a view whose display changes from none back to a visible value shows
		// again.
		nonVisible = false;
		if (attr.isDefined(javax.swing.text.html.CSS.Attribute.DISPLAY)) {
			Object o = attr.getAttribute(javax.swing.text.html.CSS.Attribute.DISPLAY);
			if (o != null) {
				String s = o.toString();
				// Case-insensitive, so "None" also hides the text.
				if (s.equalsIgnoreCase("none")) {
					nonVisible = true;
				}
			}
		}

	}

	@Override
	public void paint(Graphics g, Shape a) {
		if (!nonVisible) {
			super.paint(g, a);
		}
	}

	@Override
	public float getMinimumSpan(int axis) {
		if (nonVisible) {
			// Zero on both axes, so the line gives this text no width or height.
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
