package info.caldenia.gui.dialogs;

/**
 * The element type of a list field of {@link ExtendedAbstractDialog}.
 */
public enum ListType {
	STRING, DECIMAL, INTEGER;

	/** the element as this type; null if the text is no such number */
	Object parse(String text) {
		try {
			switch (this) {
			case DECIMAL:
				return Double.valueOf(text);
			case INTEGER:
				return Integer.valueOf(text);
			default:
				return text;
			}
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
