/*
 * Node label type whose constructors pass straight to bK. clone builds a fresh CaldeniaNodeLabel
 * and copies this label's values into it through adoptValues.
 */
package info.caldenia.gui.realizer;

import org.graphdrawing.graphml.P.bK;

public class CaldeniaNodeLabel extends bK {

	public CaldeniaNodeLabel() {
		super();
	}

	public CaldeniaNodeLabel(final String text) {
		super(text);
	}

	public CaldeniaNodeLabel(final String text, final byte placement) {
		super(text, placement);
	}

	
	public CaldeniaNodeLabel clone() {
		CaldeniaNodeLabel copy = new CaldeniaNodeLabel();
		copy.adoptValues(this);
		return copy;
	}
}
