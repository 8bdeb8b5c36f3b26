package info.caldenia.gui.tabs;

/**
 * Hears of changes to the settings of a card.
 */
public interface TabChangeListener {
	void onChange(AbstractTabCard card);
}
