/*
 * Pairs an attribute combo box with a type-switching matcher item and combines their values into
 * an AttributeComplexSelectionFilter. A listener on the combo box passes each newly chosen
 * attribute to the matcher item, so the matcher shown follows the attribute's type. getFirst and
 * getSecond take an existing filter apart to restore both widgets.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.CombinedOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.selection.AttributeComplexSelectionFilter;
import info.caldenia.selection.match.AttributeMatcherFilter;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * OptionItem to combine an attribute combo box and an
 * AttributeFilterOptionItem.
 * 
 */
public class AttributeSelectorOptionItem<GraphItem>
		extends
		CombinedOptionItem<AttributeFactory<AttributeInterface<GraphItem>>, AttributeMatcherFilter, AttributeComplexSelectionFilter<GraphItem>> {
	public AttributeSelectorOptionItem(AttributeScope scope, Mediator mediator) {
		this(
				new AttributeStructureComboBox<AttributeInterface<GraphItem>>(
						mediator, scope, false, AttributeCategory.All),
				new AttributeFilterOptionItem<AttributeInterface<GraphItem>>(
						scope));
	}

	/**
	 * A separate constructor taking both parts lets the listener below refer to the same combo box
	 * and filter item that are given to the superclass.
	 */
	private AttributeSelectorOptionItem(
			final AttributeStructureComboBox<AttributeInterface<GraphItem>> attributeBox,
			final AttributeFilterOptionItem<AttributeInterface<GraphItem>> filter) {
		super(attributeBox, filter);

		attributeBox.addValueChangeListener(new ValueChangeListener() {
			@Override
			public void valueChanged(boolean immediate) {
				// Without this, the filter item would keep its old attribute, which is null at
				// first, and would return no matching card.
				filter.setAttribute(attributeBox.getValue());
			}
		});

		// only make the attribute widget as wide as necessary
		final JComponent component = this.first.getComponent();
		// The preferred width is the pixel width of a fixed sample text in the widget's own font,
		// so it scales with the font; the preferred height is kept unchanged.
		final int width = component.getFontMetrics(component.getFont())
				.stringWidth("make it about this long");
		final int height = component.getPreferredSize().height;
		component.setPreferredSize(new Dimension(width, height));
	}

	@Override
	protected AttributeComplexSelectionFilter<GraphItem> createCombined(
			AttributeFactory<AttributeInterface<GraphItem>> first,
			AttributeMatcherFilter second) {
		// The constructor takes the matcher first and the attribute second, the reverse of this
		// method's parameters.
		return new AttributeComplexSelectionFilter<GraphItem>(second, first);
	}

	@Override
	protected AttributeFactory<AttributeInterface<GraphItem>> getFirst(
			AttributeComplexSelectionFilter<GraphItem> combined) {
		return combined.getAttribute();
	}

	@Override
	protected AttributeMatcherFilter getSecond(
			AttributeComplexSelectionFilter<GraphItem> combined) {
		return combined.getFilter();
	}
}
