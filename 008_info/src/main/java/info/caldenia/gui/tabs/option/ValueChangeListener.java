package info.caldenia.gui.tabs.option;

/**
 * Hears of value changes of an option item; editing is true while the user is still typing.
 */
public interface ValueChangeListener {
	void valueChanged(boolean editing);
}
