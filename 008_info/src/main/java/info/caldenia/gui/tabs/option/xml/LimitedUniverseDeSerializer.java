package info.caldenia.gui.tabs.option.xml;

import org.w3c.dom.Element;

/**
 * For values chosen from a known set: the value is stored as text and loaded by finding the
 * candidate with that text.
 */
public abstract class LimitedUniverseDeSerializer<T> extends CaldeniaOptionItemDeSerializer<T> {

	/** the candidates; value is the stored text */
	protected abstract Iterable<T> getAllPossibleValues(String value);

	protected String getStringValue(T value) {
		return String.valueOf(value);
	}

	/** the candidate stored, null if none has the stored text any more */
	@Override
	public T loadFromXML(Element e) {
		String text = e.getTextContent();
		for (T candidate : getAllPossibleValues(text)) {
			if (text.equals(getStringValue(candidate))) {
				return candidate;
			}
		}
		return null;
	}

	@Override
	public void storeToXML(Element e, T property) {
		e.setTextContent(getStringValue(property));
	}
}
