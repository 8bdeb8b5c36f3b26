/*
 * Stores a number as its toString text and parses it back, with the INTEGER and DOUBLE instances
 * supplying the parsing.
 */
package info.caldenia.gui.tabs.option.xml;

import org.w3c.dom.Element;

public abstract class NumberDeSerializer<T extends Number> extends CaldeniaOptionItemDeSerializer<T> {
	public static final CaldeniaOptionItemDeSerializer<Integer> INTEGER = new NumberDeSerializer<Integer>(){
		@Override
		protected Integer parse(String s) {
			return Integer.parseInt(s);
		}		
	};

	public static final CaldeniaOptionItemDeSerializer<Double> DOUBLE = new NumberDeSerializer<Double>(){
		@Override
		protected Double parse(String s) {
			return Double.parseDouble(s);
		}		
	};

	protected abstract T parse(String s);
	@Override
	public T loadFromXML(Element e) {
		try {
			// Unparsable or empty text yields null instead of throwing, so callers must handle a
			// missing number.
			return parse(e.getTextContent());
		} catch ( NumberFormatException nfe) {
			return null;
		}
	}
	@Override
	public void storeToXML(Element e, T property) {
		e.setTextContent(property.toString());		
	}
}
