/*
 * Shows one checkbox for each attribute name common to the active network set in the given scope,
 * sorted with AttributeNameComparator, above "select all" and "select none" buttons. The item's
 * value is the set of checked names, and null stands for all of them. Each time updateNonblocked
 * runs, the list is rebuilt from the set's current structure and the previous selection is carried
 * over. Checkbox clicks and both buttons notify value listeners with editing false.
 */
package info.caldenia.gui.tabs.option;

import info.caldenia.attributes.AttributeNameComparator;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.xml.CollectionDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;

import java.awt.BorderLayout;
import java.awt.Color;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * A list of checkboxes labeled with the common attribute names of the selected scope of the active network set, sorted by name.
 * <br/> When the list is rebuilt, a full selection stays a full selection; otherwise the selected names are kept where possible.
 * <br/> Setting <code>null</code> selects all checkboxes.
 * 
 */
public class AttributeCheckboxControl extends NetworkSetAwareCaldeniaOptionItem<Set<String>> {

	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(AttributeCheckboxControl.class);

	/**
	 * Font height plus descent, used as both the unit and block scroll step; e.g. height 15 and
	 * descent 3 give 18 pixels per step.
	 */
	private final int lineHeight;

	private final Map<String, JCheckBox> checkBoxes = new HashMap<String, JCheckBox>();
	private final JPanel checkBoxPanel;
	private final AttributeScope attribScope;
	// composite property
	private final JPanel mainPanel;
	/**
	 * When false, hasValue reports false for an empty selection.
	 */
	private final boolean mayBeEmpty;
	private final JLabel titleLabel;
	/**
	 * Kept so that checkboxes created later in buildList get the current enabled state.
	 */
	private boolean enabled = true;
	private final JButton selectAll;
	private final JButton selectNone;

	public AttributeCheckboxControl(String title, AttributeScope scope, boolean mayBeEmpty, Mediator m) {
		super(m);
		attribScope = scope;
		this.mayBeEmpty = mayBeEmpty;
		checkBoxPanel = new ScrollableCheckboxPanel();
		checkBoxPanel.setBackground(Color.WHITE);
		JScrollPane scroll = new JScrollPane(checkBoxPanel);

		titleLabel = (title == null) ? null : new JLabel(title, SwingConstants.LEADING);
		mainPanel = new JPanel(new BorderLayout());
		if (titleLabel != null)
			mainPanel.add(titleLabel, BorderLayout.NORTH);
		mainPanel.add(scroll, BorderLayout.CENTER);

		FontMetrics fm = mainPanel.getFontMetrics(mainPanel.getFont());
		lineHeight = fm.getHeight() + fm.getDescent();

		selectAll = new JButton("  select all  ");
		selectNone = new JButton("  select none  ");

		selectAll.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// setValue(null) checks every box; listeners then hear of a finished edit.
				setValue(null);
				fireListenersValueChanged(false);
			}
		});
		selectNone.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// An empty set deselects every checkbox
				setValue(Collections.<String> emptySet());
				fireListenersValueChanged(false);
			}
		});

		JPanel selectButtons = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 2, 0, 0);

		c.weightx = 1;
		selectButtons.add(Box.createGlue(), c);
		c.weightx = 0;
		selectButtons.add(selectAll, c);
		selectButtons.add(selectNone, c);
		mainPanel.add(selectButtons, BorderLayout.SOUTH);
	}

	@Override
	protected void updateNonblocked(NetworkSet active) {
		// The selection must be read before buildList, which throws away the old checkboxes. With
		// no checkboxes, isAllSelected is true, so a first build starts fully checked.
		Set<String> val = getValue();
		boolean allSelected = isAllSelected();
		// In any case - structure might have changed - rebuild
		buildList(active);

		// E.g. old boxes a and b both checked and the rebuild adds c: all three end up checked. If
		// only a was checked, {a} is restored, and names that no longer exist are dropped.
		if (allSelected) {
			// Set all selected if they used to be all selected
			setValue(null);
		} else {
			// Reset the selection otherwise
			setValue(val);
		}
		// Fires even when the selection did not change.
		fireListenersValueChanged(false);
	}

	@Override
	public void setActiveNetworkSet(NetworkSet val) {
		super.setActiveNetworkSet(val);

		// Requests an update with no network set so the old names do not stay on screen.
		if (val == null) {
			// Clear the list when no network set is active
			update(null);
		}
	}

	/**
	 * Empties the panel and the name map first, so a null set leaves both empty.
	 */
	private void buildList(NetworkSet ns) {
		checkBoxPanel.removeAll();
		checkBoxes.clear();
		if (ns == null) {
			return;
		}

		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.gridx = 0;

		// Copied into a list so it can be sorted.
		List<String> sortedAttributesNames = new ArrayList<String>(ns.getCommonAttributes(attribScope));
		Collections.sort(sortedAttributesNames, new AttributeNameComparator());

		for (String name : sortedAttributesNames) {
			JCheckBox cb = new JCheckBox(name);
			// Each click counts as a finished edit.
			cb.addActionListener(editingStoppedListener);
			checkBoxPanel.add(cb, c);
			checkBoxes.put(name, cb);
		}

		checkBoxPanel.revalidate();
		checkBoxPanel.repaint();
		// Applies the stored enabled state to the new checkboxes.
		setEnabled(enabled);
	}

	@Override
	public void setEnabled(boolean state) {
		// The base class only reaches the main panel's direct children and skips panels. The
		// checkboxes sit inside the scroll pane, so the loop below has to set them.
		enabled = state;
		super.setEnabled(state);
		for (JCheckBox cb : checkBoxes.values()) {
			cb.setEnabled(state);
		}
		selectAll.setEnabled(state);
		selectNone.setEnabled(state);
		if (titleLabel != null) {
			titleLabel.setEnabled(state);
		}
	}

	@Override
	public void attributeStructureChanged(NetworkSet set, Network network, AttributeScope scope) {
		// Only structure changes in this item's scope rebuild the list, using the set named by the
		// event.
		if (scope == attribScope)
			update(set);
	}

	@Override
	public JComponent getComponent() {
		return mainPanel;
	}

	@Override
	public Set<String> getValue() {
		// A new set on every call; it is empty when there are no checkboxes, never null.
		Set<String> values = new HashSet<String>();
		for (String key : checkBoxes.keySet()) {
			if (checkBoxes.get(key).isSelected())
				values.add(key);
		}
		return values;
	}

	public boolean isAllSelected() {
		for (String key : checkBoxes.keySet()) {
			if (!checkBoxes.get(key).isSelected())
				return false;
		}
		return true;
	}

	@Override
	public boolean hasValue(boolean includeCollectionsThatMustNotBeEmpty) {
		// The base check passes here because getValue never returns null, so the result depends on
		// mayBeEmpty and on at least one checked box.
		return super.hasValue(includeCollectionsThatMustNotBeEmpty) && (mayBeEmpty || !(getValue().isEmpty()));
	}
	
	@Override
	public boolean setValue(Set<String> names) {
		// Names with no checkbox are ignored; null checks every box.
		for (String key : checkBoxes.keySet()) {
			// null selects all checkboxes
			boolean isSelected = (names == null) ? true : names.contains(key);
			checkBoxes.get(key).setSelected(isSelected);
		}
		checkBoxPanel.repaint();
		return true;
	}

	/**
	 * Its viewport size is fixed at the table minimum and it tracks width, so checkboxes stretch
	 * across and only vertical scrolling occurs.
	 */
	private class ScrollableCheckboxPanel extends JPanel implements Scrollable {

		public ScrollableCheckboxPanel() {
			super(new GridBagLayout());
		}

		@Override
		public Dimension getPreferredScrollableViewportSize() {
			return TableOptionItem.MINIMUM_TABLE_SIZE;
		}

		@Override
		public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
			return lineHeight;
		}

		@Override
		public boolean getScrollableTracksViewportHeight() {
			return false;
		}

		@Override
		public boolean getScrollableTracksViewportWidth() {
			return true;
		}

		@Override
		public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
			return lineHeight;
		}
	}

	@Override
	public CaldeniaOptionItemDeSerializer<Set<String>> getDeSerializer() {
		// The value is written and read as a set of text entries.
		return new CollectionDeSerializer.SetDeSerializer<String>(CaldeniaOptionItemDeSerializer.TEXT);
	}
}
