/*
 * Form control view that creates no Swing component when the CSS display resolved for this view is
 * "none", and otherwise behaves like the standard FormView.
 */
package info.caldenia.gui.htmlPopup;

import java.awt.Component;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.html.CSS;
import javax.swing.text.html.FormView;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

public class HideableFormView extends FormView {

	public HideableFormView(Element elem) {
		super(elem);
	}

	@Override
	public Component createComponent() {
		final HTMLDocument htmlDoc = ((HTMLDocument) getDocument());
		final StyleSheet ss = htmlDoc.getStyleSheet();
		// Combines the element's attributes with the rules of the document's style sheet.
		final AttributeSet viewAttr = ss.getViewAttributes(this);

		if (viewAttr.isDefined(CSS.Attribute.DISPLAY)) {
			final String disp = viewAttr.getAttribute(CSS.Attribute.DISPLAY).toString();
			// Case-sensitive, unlike the hideable text views, so "NONE" still shows the control.
			if ("none".equals(disp)) {
				return null;
			}
			return super.createComponent();
		}
		return super.createComponent();
	}

}
