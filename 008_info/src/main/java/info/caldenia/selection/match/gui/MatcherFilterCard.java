/*
 * Edits a matcher filter as a matcher dropdown plus an option item for the reference value, laid
 * out in one row. getValue builds a new filter from the two items through createFilter, which
 * subclasses can override; setValue pushes a filter's matcher and reference back into them.
 * Changes in either item are forwarded to this item's listeners, and the XML form stores the
 * matcher and the value as two named child elements.
 */
package info.caldenia.selection.match.gui;

import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.AbstractCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.selection.match.EqualityMatcher;
import info.caldenia.selection.match.Matcher;
import info.caldenia.selection.match.MatcherFilter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * Option item for a matcher filter: a dropdown of matchers (left out if there is only one) and an
 * option item for the reference value.
 */
public class MatcherFilterCard<T, V, M extends Matcher<T, V>> extends AbstractCaldeniaOptionItem<MatcherFilter<T, V, M>> {

	private static final String MATCHER_ELEMENT_NAME = "matcher";
	private static final String VALUE_ELEMENT_NAME = "value";

	/**
	 * Equality with the value of the given option item.
	 */
	public static class EqualityFilterCard<T> extends MatcherFilterCard<T, T, EqualityMatcher<T>> {
		public EqualityFilterCard(CaldeniaOptionItem<T> valueItem) {
			super(java.util.Collections.singletonList(new EqualityMatcher<T>()), valueItem);
		}
	}

	private final List<M> matchers;
	private final DropdownOptionItem<M> matcherBox;
	protected final CaldeniaOptionItem<V> valueItem;
	private final JPanel panel;

	public MatcherFilterCard(List<M> matchers, CaldeniaOptionItem<V> valueItem) {
		this.matchers = matchers;
		this.valueItem = valueItem;
		this.matcherBox = new DropdownOptionItem<M>();
		this.matcherBox.setItems(matchers);
		panel = new JPanel(new GridBagLayout());
		GridBagConstraints con = new GridBagConstraints();
		con.fill = GridBagConstraints.BOTH;
		con.gridy = 0;
		// With a single matcher there is nothing to choose, so the dropdown stays out of the
		// panel; the 2-pixel right inset only separates it from the value item.
		if (matchers.size() > 1) {
			con.insets = new Insets(0, 0, 0, 2);
			panel.add(matcherBox.getComponent(), con);
		}
		con.insets = new Insets(0, 0, 0, 0);
		// The value item takes all extra width.
		con.weightx = 1;
		panel.add(valueItem.getComponent(), con);
		matcherBox.addValueChangeListener(valueChangedProxy);
		valueItem.addValueChangeListener(valueChangedProxy);
	}

	/** the filter for a matcher and reference value */
	protected MatcherFilter<T, V, M> createFilter(M matcher, V reference) {
		return new MatcherFilter<T, V, M>(matcher, reference);
	}

	@Override
	public JComponent getComponent() {
		return panel;
	}

	@Override
	public MatcherFilter<T, V, M> getValue() {
		return createFilter(matcherBox.getValue(), valueItem.getValue());
	}

	@Override
	public boolean setValue(MatcherFilter<T, V, M> value) {
		// The matcher must be in this card's list by equals, which the matchers shown compare by
		// kind rather than by identity.
		if (value == null || !matchers.contains(value.getMatcher())) {
			return false;
		}
		// The non-short-circuit & sets the value item even when setting the matcher fails; the
		// result is true only if both succeed.
		return matcherBox.setValue(value.getMatcher()) & valueItem.setValue(value.getReference());
	}

	@Override
	public boolean hasValue(boolean deep) {
		// Only the reference value is checked; the matcher dropdown is not consulted.
		return valueItem.hasValue(deep);
	}

	@Override
	public void setActiveNetworkSet(NetworkSet set) {
		valueItem.setActiveNetworkSet(set);
	}

	@Override
	public CaldeniaOptionItemDeSerializer<MatcherFilter<T, V, M>> getDeSerializer() {
		return new CaldeniaOptionItemDeSerializer<MatcherFilter<T, V, M>>() {
			@Override
			public MatcherFilter<T, V, M> loadFromXML(Element e) {
				Element matcherElement = getNamedChild(e, MATCHER_ELEMENT_NAME);
				Element valueElement = getNamedChild(e, VALUE_ELEMENT_NAME);
				// Both child elements are required; a missing one, or a matcher or value that
				// fails to load, gives null instead of a partial filter.
				if (matcherElement == null || valueElement == null) {
					return null;
				}
				M matcher = matcherBox.getDeSerializer().loadFromXML(matcherElement);
				V value = valueItem.getDeSerializer().loadFromXML(valueElement);
				if (matcher == null || value == null) {
					return null;
				}
				return createFilter(matcher, value);
			}

			@Override
			public void storeToXML(Element e, MatcherFilter<T, V, M> property) {
				matcherBox.getDeSerializer().storeToXML(createNamedChild(e, MATCHER_ELEMENT_NAME), property.getMatcher());
				valueItem.getDeSerializer().storeToXML(createNamedChild(e, VALUE_ELEMENT_NAME), property.getReference());
			}
		};
	}
}
