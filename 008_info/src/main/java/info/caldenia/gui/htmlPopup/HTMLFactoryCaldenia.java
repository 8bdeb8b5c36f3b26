/*
 * Chooses a view for each element of an HTML document: content runs, form fields (input, select,
 * textarea) and other content elements each get a Hideable view type, and every other element
 * falls back to the standard factory.
 */
package info.caldenia.gui.htmlPopup;

import javax.swing.text.AbstractDocument;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

/**
 * Views that honour "display: none" for text, labels and form elements.
 */
public class HTMLFactoryCaldenia extends HTMLEditorKit.HTMLFactory {

	@Override
	public View create(Element element) {
		Object kind = element.getAttributes().getAttribute(StyleConstants.NameAttribute);
		if (kind == HTML.Tag.CONTENT) {
			return new HideableInlineView(element);
		}
		if (kind == HTML.Tag.INPUT || kind == HTML.Tag.SELECT || kind == HTML.Tag.TEXTAREA) {
			return new HideableFormView(element);
		}
		// This name check runs after the tag checks, so it only catches content elements whose tag
		// is none of the above.
		if (AbstractDocument.ContentElementName.equals(element.getName())) {
			return new HideableLabelView(element);
		}
		return super.create(element);
	}
}
