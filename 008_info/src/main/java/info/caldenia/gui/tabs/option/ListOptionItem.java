/*
 * Edits a list of values as a vertical stack of rows inside a scroll pane, one row per element.
 * Each row holds an editor made by createOptionItem, plus buttons that insert a row below it or
 * remove it. The list of Item objects is the model: getValue reads it in order, setValue rebuilds
 * it, and addItem/removeItem keep it and the panel's children in step. Every change to that list
 * must be followed by updateList, which lays out the grid from the list order and refreshes the
 * index each row's buttons act on. An empty list shows a message and a single add button instead.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CollectionDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;

public abstract class ListOptionItem<T> extends AbstractCaldeniaOptionItem<List<T>> {

	private static final ImageIcon PLUS_ICON = new ImageIcon(ListOptionItem.class.getResource("res/plus.png"));
	private static final ImageIcon MINUS_ICON = new ImageIcon(ListOptionItem.class.getResource("res/minus.png"));
	
	private static final int ITEM_SPACING_Y = 2;
	public static final int ITEM_SPACING_X = 2;
	private static final Insets MAIN_PANEL_INSETS = new Insets(ITEM_SPACING_Y, ITEM_SPACING_X, ITEM_SPACING_Y, ITEM_SPACING_X);
	private static final Insets DEFAULT_INSETS = new Insets(ITEM_SPACING_Y, 0, ITEM_SPACING_Y, ITEM_SPACING_X);
	
	private final JPanel panel;
	private final GridBagLayout layout;
	private final Component filler;
	/**
	 * Rows in display order; a row's position here is its grid row and the index passed to
	 * addItem/removeItem.
	 */
	private final List<Item> items = new ArrayList<ListOptionItem<T>.Item>();
	/**
	 * Shared constraints reused for every setConstraints call; GridBagLayout keeps its own copy,
	 * so updateList may mutate this but must restore fill, weights and insets after each special
	 * cell.
	 */
	private final GridBagConstraints gbc;
	private final JScrollPane scrollPane;
	private final JButton addFirst;
	/**
	 * Returned by the panel as its preferred viewport size; changed through
	 * setPreferredScrollableViewportSize.
	 */
	private Dimension preferredScrollableViewportSize = TableOptionItem.MINIMUM_TABLE_SIZE;
	/**
	 * Remembered so that rows created later by addItem get the same set as existing rows.
	 */
	private NetworkSet activeNetworkSet;
	/**
	 * When false, the last remaining row cannot be removed and an empty setValue still produces
	 * one row.
	 */
	private final boolean mayBeEmpty;
	private final JLabel emptyMessage;
	
	
	protected ListOptionItem(boolean mayBeEmpty) {
		this.mayBeEmpty = mayBeEmpty;
		panel = new ScrollableJPanel();
		layout = new GridBagLayout();
		panel.setLayout(layout);
		gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = DEFAULT_INSETS;
		// Glue that updateList places below the last row with weighty 1, so spare height collects
		// there and the rows stay at the top.
		filler = Box.createGlue();
		panel.add(filler);
		scrollPane = new JScrollPane(panel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		emptyMessage = new JLabel("this list is empty");
		panel.add(emptyMessage, gbc);
		addFirst = new JButton(PLUS_ICON);
		addFirst.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Index -1 makes addItem insert at position 0.
				addItem(-1);
				updateList();
				fireListenersValueChanged(false);
			}
		});
		panel.add(addFirst, gbc);
		// If mayBeEmpty is false, this already creates one row through createOptionItem.
		setValue(Collections.<T>emptyList());
	}
	
	public void setPreferredScrollableViewportSize(Dimension d) {
		preferredScrollableViewportSize = d;
	}
	
	@Override
	public void setActiveNetworkSet(NetworkSet set) {
		activeNetworkSet = set;
		for (Item item : items) {
			item.optionItem.setActiveNetworkSet(set);
		}
	}
	
	/**
	 * Assigns grid cells from the current list order: column 0 is the editor and takes all extra
	 * width, and columns 1 and 2 hold the plus and minus buttons. gridy ends one past the last row
	 * (1 when empty, items.size() otherwise), so the filler goes below everything.
	 */
	private void updateList() {
		if (items.isEmpty()) {
			addFirst.setVisible(true);
			emptyMessage.setVisible(true);
			gbc.gridy = 0;
			gbc.gridx = 0;
			gbc.weightx = 1.;
			gbc.insets = MAIN_PANEL_INSETS;
			layout.setConstraints(emptyMessage, gbc);
			gbc.insets = DEFAULT_INSETS;
			gbc.weightx = 0.;
			gbc.fill = GridBagConstraints.NONE;
			// Column 2 puts the add button where the minus buttons of filled rows sit.
			gbc.gridx += 2;
			layout.setConstraints(addFirst, gbc);
			gbc.fill = GridBagConstraints.BOTH;
		} else {
			addFirst.setVisible(false);
			emptyMessage.setVisible(false);
			for (int i = 0; i < items.size(); ++i){
				Item item = items.get(i);
				gbc.gridy = i;
				gbc.gridx = 0;
				gbc.weightx = 1.;
				gbc.insets = MAIN_PANEL_INSETS;
				layout.setConstraints(item.main, gbc);
				gbc.insets = DEFAULT_INSETS;
				gbc.weightx = 0.;
				gbc.fill = GridBagConstraints.NONE;
				gbc.gridx++;
				layout.setConstraints(item.plus, gbc);
				gbc.gridx++;
				layout.setConstraints(item.minus, gbc);
				gbc.fill = GridBagConstraints.BOTH;
				// With three rows every minus button is enabled; with one row it is enabled only
				// if mayBeEmpty is true.
				item.minus.setEnabled(items.size() > 1 || mayBeEmpty);
				// Refreshed on every layout, since inserts and removals shift the positions that
				// the buttons' listeners read.
				item.index = i;
			}
		}
		gbc.gridy++;
		gbc.gridx = 0;
		gbc.weighty = 1;
		layout.setConstraints(filler, gbc);
		gbc.weighty = 0;
		scrollPane.revalidate();
		scrollPane.repaint();
	}
	
	/**
	 * Inserts the new row just after position index, so -1 gives the front and items.size()-1
	 * appends. Components are added without constraints because the caller's following updateList
	 * assigns them.
	 */
	private Item addItem(int index) {
		Item item = new Item();
		items.add(index+1, item);
		panel.add(item.main);
		panel.add(item.plus);
		panel.add(item.minus);
		item.optionItem.setActiveNetworkSet(activeNetworkSet);
		return item;
	}

	/**
	 * Detaches the row's components; the caller must call updateList afterwards to re-lay out and
	 * reindex the rest.
	 */
	private void removeItem(int index) {
		Item item = items.remove(index);
		panel.remove(item.main);
		panel.remove(item.plus);
		panel.remove(item.minus);
		item.optionItem.removeActionListener(valueChangedProxy);
	}
	
	private class ScrollableJPanel extends JPanel implements Scrollable {
		private final int lineHeight;
		
		public ScrollableJPanel() {
			FontMetrics fontMetrics = getFontMetrics(getFont());
			// One text line plus the descent of the panel font; used for both unit and block
			// scroll steps.
			lineHeight = fontMetrics.getHeight() + fontMetrics.getDescent();
		}

		@Override
		public Dimension getPreferredScrollableViewportSize() {
			return preferredScrollableViewportSize;
		}

		@Override
		public int getScrollableUnitIncrement(
				Rectangle visibleRect, int orientation, int direction) {
			return lineHeight;
		}

		@Override
		public int getScrollableBlockIncrement(
				Rectangle visibleRect, int orientation, int direction) {
			return lineHeight;
		}

		/**
		 * The panel width follows the viewport, so rows are sized to the visible width and only
		 * the height scrolls.
		 */
		@Override
		public boolean getScrollableTracksViewportWidth() {
			return true;
		}

		@Override
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}
		
	}
	
	private final class Item {

		private final JComponent main;
		private final JButton plus;
		private final JButton minus;
		private final CaldeniaOptionItem<T> optionItem;
		private int index;
		
		private Item() {
			optionItem = createOptionItem();
			main = optionItem.getComponent();
			plus = new JButton(PLUS_ICON);
			minus = new JButton(MINUS_ICON);
			
			plus.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Inserts directly below this row: a click on row 1 puts the new row at
					// position 2.
					addItem(index);
					updateList();
					fireListenersValueChanged(false);
				}
			});
			minus.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					removeItem(index);
					updateList();
					fireListenersValueChanged(false);
				}
			});
			optionItem.addValueChangeListener(valueChangedProxy);
		}
	}
	
	@Override
	public JComponent getComponent() {
		return scrollPane;
	}

	protected abstract CaldeniaOptionItem<T> createOptionItem();

	/**
	 * Builds a new list from each row's editor value, in display order.
	 */
	@Override
	public List<T> getValue() {
		ArrayList<T> ret = new ArrayList<T>();
		for (Item item : items) {
			ret.add(item.optionItem.getValue());
		}
		return ret;
	}

	@Override
	public boolean hasValue(boolean checkEnabled) {
		for (Item item : items) {
			if (! item.optionItem.hasValue(checkEnabled)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean setValue(List<T> value) {
		while (! items.isEmpty()) {
			removeItem(0);
		}
		if (value.isEmpty() && !mayBeEmpty) {
			addItem(-1);
			updateList();
			return false;
		}
		boolean success = true;
		for (T v : value) {
			success &= addItem(items.size()-1).optionItem.setValue(v);
		}
		updateList();
		return success;
	}
	
	@Override
	public CaldeniaOptionItemDeSerializer<List<T>> getDeSerializer() {
		// Requires at least one row, since the element deserializer is taken from the first row's
		// editor.
		return new CollectionDeSerializer.ListDeSerializer<T>(items.get(0).optionItem.getDeSerializer());
	}
	
}
