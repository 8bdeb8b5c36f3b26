// Stands in for the modelling product's plug-ins (com.ibm.btools.*), written from how 005_model uses them.
package com.ibm.btools.ui.framework;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Stand-in for the modelling product's widget factory (not available): plain SWT widgets.
 */
public class WidgetFactory {
	public Button createButton(Composite parent, int style) {
		return new Button(parent, style);
	}

	public Button createButton(Composite parent, String text, int style) {
		Button b = new Button(parent, style);
		b.setText(text);
		return b;
	}

	public Composite createComposite(Composite parent) {
		return new Composite(parent, SWT.NONE);
	}

	public Composite createComposite(Composite parent, int style) {
		return new Composite(parent, style);
	}

	public Label createLabel(Composite parent, String text, int style) {
		Label l = new Label(parent, style);
		l.setText(text);
		return l;
	}

	public Text createText(Composite parent, int style) {
		return new Text(parent, style);
	}
}
