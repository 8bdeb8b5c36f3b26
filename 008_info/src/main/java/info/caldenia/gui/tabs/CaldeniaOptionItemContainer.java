/*
 * Lays out option items in a two-column grid, with a label on the left and the item's component on
 * the right, while wide items, dummy items and headings span both columns. One shared
 * GridBagConstraints acts as a cursor: each add method sets the fields it needs, adds its
 * components and moves gridy down a row. close() ends the layout and clears that cursor, so every
 * add call must come before close. Value changes from registered items are relayed to the
 * container's own listeners, and a subclass can enable or disable items that depend on each other
 * by overriding toggleOptionItemsEnabled.
 */
package info.caldenia.gui.tabs;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.DummyCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class CaldeniaOptionItemContainer extends JPanel {
	
	/**
	 * Top inset in pixels above each heading except one that is the very first component.
	 */
	private static final int HEADER_SPACING = 12;
	
	private static final int ITEM_SPACING = 3;

	/**
	 * Shared layout cursor: gridy always points at the next free row, and close sets it to null.
	 */
	private GridBagConstraints gbc;
	private final List<CaldeniaOptionItem<?>> optionItems = new ArrayList<CaldeniaOptionItem<?>>();
	/**
	 * Maps each labelled or wide item to its name with HTML tags removed; dummy items get no
	 * entry.
	 */
	private final Map<CaldeniaOptionItem<?>, String> options = new HashMap<CaldeniaOptionItem<?>, String>();
	private NetworkSet activeNetworkSet;
	/**
	 * Kept separately because setEnabled never calls super, so isEnabled must report this value
	 * instead of the panel's Swing state.
	 */
	private boolean enabled = true;
	
	private final List<ValueChangeListener> changeListeners = new ArrayList<ValueChangeListener>();
	private final ActionEvent event = new ActionEvent(this, -1, null);
	/**
	 * A single listener instance is added to every labelled and wide item, so removing it from one
	 * item leaves the others relaying.
	 */
	private final ValueChangeListener parameterChangeListener = new ValueChangeListener() {
		@Override
		public void valueChanged(boolean isAdjusting) {
			CaldeniaOptionItemContainer.this.valuesChanged(isAdjusting);	
		}
	};
	
	/**
	 * Cleared by addWideOptionItem with needsSpace, because that row already has weighty 1 and
	 * takes the spare height that the glue would otherwise absorb.
	 */
	private boolean needsFiller = true;
	
	public CaldeniaOptionItemContainer() {
		super(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Components stretch to fill their cells, and weightx 1 lets the right column take extra
		// width; weighty 0 keeps rows at their preferred height.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1d;
		gbc.weighty = 0d;
		gbc.insets = new Insets(ITEM_SPACING, ITEM_SPACING, ITEM_SPACING, ITEM_SPACING);
	}

	/**
	 * Detaches every item from its network set and lets the subclass update dependent items. Then,
	 * unless a wide item claimed the space, it adds glue with weighty 1 in the next row so the
	 * rows stay packed at the top.
	 */
	public void close() {
		setActiveNetworkSet(null);
		toggleOptionItemsEnabled();
		if (needsFiller) {
			gbc.weighty = 1d;
			gbc.weightx = 0d;
			gbc.gridx = 0;
			add(Box.createGlue(), gbc);
		}
		gbc = null;
	}

	/**
	 * informs the CaldeniaOptionItemContainer that activation of its OptionItems
	 * might depend on the oi-change
	 * 
	 * @param oi
	 */
	protected void affectsOthers(CaldeniaOptionItem<?> oi) {
		// Only a final, non-adjusting change of oi makes the subclass re-evaluate which items are
		// enabled.
		oi.addValueChangeListener(new ValueChangeListener() {
			@Override
			public void valueChanged(boolean isAdjusting) {
				if (isAdjusting) {
					return;
				}
				toggleOptionItemsEnabled();
			}
		});
	}

	/**
	 * enables/disables the CaldeniaOptionItems according to changes in other CaldeniaOptionItems.
	 * called when a dependency (see "affectsOthers") changes value, when the component
	 * gets enabled and on close. Default implementation is a no-op.
	 */
	protected void toggleOptionItemsEnabled() {
		//no-op
	}

	public void addOptionItem(CaldeniaOptionItem<?> oi, String name) {
		addOptionItem(oi, name, true);
	}

	public void addOptionItem(CaldeniaOptionItem<?> oi, String name, boolean addAsLabel) {
		optionItems.add(oi);
		oi.addValueChangeListener(parameterChangeListener);
		// The map stores the stripped name, while the label below keeps the raw name so a JLabel
		// can still render any HTML in it.
		options.put(oi, removeHTML(name));
		gbc.gridx = 0;
		gbc.gridwidth = 1;
		gbc.weighty = 0.0;
		if (addAsLabel) {
			gbc.weightx = 0d;
			gbc.anchor = GridBagConstraints.NORTH;
			JLabel jl = new JLabel(name);

				// The label gets a 5-pixel top inset and no side spacing, which lines its text up
				// near the top of a taller component; the shared insets are restored so the item
				// keeps ITEM_SPACING.
				Insets labelIns = gbc.insets;
				gbc.insets = new Insets(5, 0, 0, 0);
				jl.setVerticalAlignment(SwingConstants.TOP);
				add(jl, gbc);
				gbc.insets = labelIns;
			
			oi.setLabel(jl);
			jl.setLabelFor(oi.getComponent());
			gbc.anchor = GridBagConstraints.CENTER;
		}
		// The component always lands in column 1, so without a label column 0 of this row stays
		// empty.
		gbc.gridx++;
		gbc.weightx = 1;
		add(oi.getComponent(), gbc);
		gbc.gridy++;
	}
	
	/**
	 * Dummy items span both columns and are listed for network set and enabling updates, but no
	 * change listener is attached and they get no name in the options map.
	 */
	public void addDummyOptionItem(DummyCaldeniaOptionItem dvoi) {
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.weightx = 1d;
		gbc.weighty = 0d;
		optionItems.add(dvoi);
		add(dvoi.getComponent(), gbc);
		gbc.gridy++;
	}

	public void addWideOptionItem(CaldeniaOptionItem<?> oi, String name, boolean needsSpace) {
		optionItems.add(oi);
		oi.addValueChangeListener(parameterChangeListener);
		options.put(oi, removeHTML(name));
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.weightx = 1d;
		// With needsSpace the row gets weighty 1 and grows vertically with the panel.
		gbc.weighty = needsSpace ? 1d : 0d;
		add(oi.getComponent(), gbc);
		gbc.gridy++;
		if (needsSpace) {
			needsFiller = false;
		}
	}

	protected void addHeading(String name) {
		gbc.gridx = 0;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.weightx = 1d;
		gbc.weighty = 0d;
		Insets insets = gbc.insets;
		// The heading gets HEADER_SPACING above it only when something is already in the panel,
		// and no bottom inset so it sits right on its separator.
		gbc.insets = new Insets(getComponentCount() == 0 ? 0 : HEADER_SPACING , ITEM_SPACING, 0, ITEM_SPACING);
		add(new JLabel("<html><b>" + name), gbc);
		gbc.gridy++;
		// The separator has zero insets so it runs the full width, and it takes its own row below
		// the heading.
		gbc.insets = new Insets(0, 0, 0, 0);
		add(new JSeparator(), gbc);
		gbc.insets = insets;
		gbc.gridy++;
	}

	/**
	 * returns an unmodifiable view to the options map. To add options you
	 * must use the provided add-methods.
	 * 
	 * @return view to the options map.
	 */
	public Map<CaldeniaOptionItem<?>, String> getOptionsMap() {
		return Collections.unmodifiableMap(options);
	}

	public List<CaldeniaOptionItem<?>> getOptionsInOrder() {
		// Returns the internal list itself in insertion order, dummy items included; unlike
		// getOptionsMap it is not wrapped.
		return optionItems;
	}

	/**
	 * Tags become spaces, whitespace runs collapse and the ends are trimmed: "<html><b>Max</b>
	 * depth" becomes " Max  depth", then " Max depth", then "Max depth". The name must not be
	 * null.
	 */
	private String removeHTML(String name) {
		String s = name.replaceAll("<.*?>", " ");
		s = s.replaceAll("\\s+"," ");
		return s.trim();
	}

	public void setActiveNetworkSet(NetworkSet activeNetworkSet) {
		this.activeNetworkSet = activeNetworkSet;
		for (CaldeniaOptionItem oi : optionItems) {
			oi.setActiveNetworkSet(activeNetworkSet);
		}
	}

	public NetworkSet getActiveNetworkSet() {
		return activeNetworkSet;
	}

	@SuppressWarnings("unchecked")
	public boolean allOptionsHaveValues(boolean ignoreAttributeString) {
		for (CaldeniaOptionItem oi : optionItems) {
			if (oi.isActive() && !oi.hasValue(ignoreAttributeString))
				return false;
		}
		return true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// All items are switched first; when enabling, the subclass then disables dependents, and
		// listeners always hear a final non-adjusting change.
		this.enabled = enabled;
		for (CaldeniaOptionItem oi : optionItems) {
			oi.setEnabled(enabled);
		}
		if (enabled) {
			toggleOptionItemsEnabled();
		}
		valuesChanged(false);
		repaint();
	}
	
	@Override
	public boolean isEnabled() {
		return enabled;
	}

	protected void revalidatePanel() {
		revalidate();
		repaint();
	}

	/**
	 * Listeners are called in the order they were added.
	 */
	private void valuesChanged(boolean isAdjusting) {
		for (ValueChangeListener listener : changeListeners) {
			listener.valueChanged(isAdjusting);
		}
	}

	public void addValuesChangedListener(ValueChangeListener listener) {
		changeListeners.add(listener);
	}
	
	public void removeValuesChangedListener(ValueChangeListener listener) {
		changeListeners.remove(listener);
	}
}
