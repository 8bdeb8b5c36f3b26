/*
 * Card that holds child cards and shows one selected child at a time, forwarding visibility,
 * apply, change listeners and help paths to it. Children are kept both by name and in insertion
 * order. Subclasses supply the visual selection control through addChildCard,
 * showSelectedChildCard and updateSelectionComponents. selectionChanged moves this card's change
 * listeners from the old child to the new one.
 */
package info.caldenia.gui.tabs;

import info.caldenia.util.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Super type for tabs that allow a choice among several child cards. Subclasses have to
 * decide about the visual representation of the selection.
 * 
 */
public abstract class AbstractChooseCard extends AbstractTabCard {

	// maps card names to child cards
	protected final Map<String, AbstractTabCard> children = new HashMap<String, AbstractTabCard>();

	// keeps track of the order of cards
	protected LinkedList<AbstractTabCard> childCards = new LinkedList<>();

	// panel hosting all cards
	protected final JPanel cardPanel = new JPanel();

	// current selected card
	protected AbstractTabCard selectedChildCard;

	public AbstractChooseCard(String name) {
		super(name);
	}

	public Map<String, AbstractTabCard> getChildCards() {
		return Collections.unmodifiableMap(children);
	}

	@Override
	public void becomesInvisible() {
		if (selectedChildCard != null) {
			selectedChildCard.becomesInvisible();
		}
	}

	@Override
	public void becomesVisible() {
		if (selectedChildCard != null) {
			selectedChildCard.becomesVisible();
		}
	}

	/**
	 * Children share their parent's tab component.
	 */
	@Override
	public void setTabComponent(TopLevelTabComponent tabComponent) {
		super.setTabComponent(tabComponent);
		for (AbstractTabCard c : childCards) {
			c.setTabComponent(tabComponent);
		}
	}

	/**
	 * Reselecting the current child does nothing. Otherwise the old child loses all its listeners
	 * and is hidden, and the new one gets every listener of this card, becomes visible and is
	 * shown. A null selection only hides the old child.
	 */
	public void selectionChanged(AbstractTabCard selectedChild) {

		if (this.selectedChildCard != null && selectedChild.equals(this.selectedChildCard)) {
			return;
		}

		if (this.selectedChildCard != null) {
			this.selectedChildCard.removeAllChangeListeners();
			this.selectedChildCard.becomesInvisible();
		}

		this.selectedChildCard = selectedChild;


		if (this.selectedChildCard != null) {
			for (TabChangeListener l : tabChangeListeners) {
				this.selectedChildCard.addChangeListener(l);
			}
			this.selectedChildCard.becomesVisible();
			showSelectedChildCard();
		}

	}

	protected abstract void addChildCard(AbstractTabCard lc);

	protected abstract void showSelectedChildCard();

	public abstract void updateSelectionComponents();

	/**
	 * Each card gets the parent's tab component and a level one deeper than the parent. A name
	 * already in use replaces the map entry, while the list keeps both cards.
	 */
	public void addCards(AbstractTabCard... cards) {
		for (AbstractTabCard c : cards) {
			c.setTabComponent(getTabComponent());
			childCards.add(c);
			children.put(c.getCardName(), c);
			addChildCard(c);
			c.setLevel(level + 1);
		}
		updateSelectionComponents();
		if (selectedChildCard != null) {
			showSelectedChildCard();
		}
	}

	public void initCardHierarchy() {
		becomesVisible();
	}

	/**
	 * Also registers the listener on the selected child, which must already exist.
	 */
	@Override
	public void addChangeListener(TabChangeListener listener) {
		tabChangeListeners.add(listener);
		selectedChildCard.addChangeListener(listener);
	}

	@Override
	public void removeChangeListener(TabChangeListener listener) {
		tabChangeListeners.remove(listener);
		selectedChildCard.removeChangeListener(listener);
	}

	@Override
	protected void removeAllChangeListeners() {
		tabChangeListeners.clear();
		if (selectedChildCard != null) {
			selectedChildCard.removeAllChangeListeners();
		}
	}

	@Override
	protected void doApply() {
		if (selectedChildCard != null) {
			selectedChildCard.doApply();
		}
	}

	/**
	 * Levels are set recursively, so a grandchild of a level-0 card ends up at level 2.
	 */
	@Override
	protected void setLevel(int level) {
		this.level = level;
		for (AbstractTabCard c : childCards) {
			c.setLevel(level+1);
		}

	}
	
	/**
	 * This card's entry comes first, followed by the selected child's path; a level-0 card with a
	 * selected level-1 leaf gives [(this,0),(leaf,1)].
	 */
	@Override
	public LinkedList<Pair<AbstractTabCard, Integer>> getHelpPath() {
		LinkedList<Pair<AbstractTabCard,Integer>> path = selectedChildCard.getHelpPath();
		LinkedList<Pair<AbstractTabCard, Integer>> path_ = super.getHelpPath();
		path_.addAll(path);
		return path_;
	}


}
