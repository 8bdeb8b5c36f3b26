/*
 * Pressing Enter trims and lowercases the text, walks the card tree of each top-level tab, and
 * fills a popup with one item per matching card, labelled by the card names along its path.
 * Choosing an item switches the control pane to that tab and lets each choose card on the path
 * select the next card. Empty text opens nothing; when nothing matches, the popup holds one
 * disabled item.
 */
package info.caldenia.gui.search;

import info.caldenia.gui.tabs.AbstractChooseCard;
import info.caldenia.gui.tabs.AbstractTabCard;
import info.caldenia.gui.tabs.TopLevelTab;
import info.caldenia.gui.window.CaldeniaWindow;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Finds the cards of the control tabs by name: Enter lists the cards whose name contains the
 * text; choosing one opens its tab and selects it.
 */
public class SearchField extends JTextField {
	private static final long serialVersionUID = 1L;

	private final CaldeniaWindow window;

	public SearchField(CaldeniaWindow window) {
		this.window = window;
		addActionListener(e -> showMatches());
	}

	private void showMatches() {
		// The text is lowercased here and each card name at the match, so the search ignores case.
		String text = getText().trim().toLowerCase();
		if (text.isEmpty()) {
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		List<TopLevelTab> tabs = window.getTabCards();
		for (int i = 0; i < tabs.size(); i++) {
			// A final copy of the loop index is needed for the lambda below.
			final int tabIndex = i;
			for (final List<AbstractTabCard> path : findCards(tabs.get(i).getCard(), text)) {
				JMenuItem item = new JMenuItem(pathName(path));
				item.addActionListener(e -> select(tabIndex, path));
				menu.add(item);
			}
		}
		if (menu.getComponentCount() == 0) {
			menu.add(new JMenuItem("nothing found")).setEnabled(false);
		}
		menu.show(this, 0, getHeight());
	}

	/** the paths from the card down to each card below whose name contains the text */
	private static List<List<AbstractTabCard>> findCards(AbstractTabCard card, String text) {
		List<List<AbstractTabCard>> result = new ArrayList<List<AbstractTabCard>>();
		LinkedList<AbstractTabCard> path = new LinkedList<AbstractTabCard>();
		collect(card, text, path, result);
		return result;
	}

	private static void collect(AbstractTabCard card, String text, LinkedList<AbstractTabCard> path,
			List<List<AbstractTabCard>> result) {
		// One path list is shared by the whole walk: each card is pushed on entry and popped on
		// exit, so matches must be stored as copies.
		path.addLast(card);
		// Choose cards are only descended into, never matched themselves, even when their own name
		// contains the text.
		if (card instanceof AbstractChooseCard) {
			for (AbstractTabCard child : ((AbstractChooseCard) card).getChildCards().values()) {
				collect(child, text, path, result);
			}
		} else if (card.getCardName() != null && card.getCardName().toLowerCase().contains(text)) {
			result.add(new ArrayList<AbstractTabCard>(path));
		}
		path.removeLast();
	}

	private static String pathName(List<AbstractTabCard> path) {
		StringBuilder sb = new StringBuilder();
		for (AbstractTabCard card : path) {
			// Names are joined with " > ", giving for example "A > B > C" for a three-card path.
			if (sb.length() > 0) {
				sb.append(" > ");
			}
			sb.append(card.getCardName());
		}
		return sb.toString();
	}

	/** opens the tab and selects the cards along the path */
	private void select(int tabIndex, List<AbstractTabCard> path) {
		window.getControlPane().setSelectedIndex(tabIndex);
		// The loop stops before the last card, because the last card has no child to select.
		for (int i = 0; i + 1 < path.size(); i++) {
			if (path.get(i) instanceof AbstractChooseCard) {
				((AbstractChooseCard) path.get(i)).selectionChanged(path.get(i + 1));
			}
		}
	}
}
