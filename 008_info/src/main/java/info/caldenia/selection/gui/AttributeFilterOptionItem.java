/*
 * Chooses the matcher card that fits the type of the currently chosen attribute. The constructor
 * registers one card per attribute type and indexes the cards by type. setAttribute stores the
 * attribute and refreshes the inner item, after which getActiveCriterion reports that attribute's
 * type and getInnerOptionItem returns the card for it. The card's filter passes through unchanged
 * as the outer value, and the criterion is stored in XML as the enum name in a "type" attribute.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.selection.match.AttributeMatcherFilter;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard.BinaryFilterCard;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard.DecimalFilterCard;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard.DecimalListFilterCard;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard.IntegerFilterCard;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard.IntegerListFilterCard;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard.TextFilterCard;
import info.caldenia.selection.match.gui.AttributeMatcherFilterCard.TextListFilterCard;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Option item which switches between the AttributeMatcherFilters for different
 * attribute types.
 * 
 */
public class AttributeFilterOptionItem<Attribute extends AttributeStructure>
		extends
		SwitchingOptionItem<AttributeType, AttributeMatcherFilter, AttributeMatcherFilter> {
	/**
	 * Maps each attribute type to the card registered for it; a later card reporting the same type
	 * replaces the earlier entry.
	 */
	private final Map<AttributeType, CaldeniaOptionItem<? extends AttributeMatcherFilter>> types;
	/**
	 * Stays null until setAttribute is called; while it is null, no card is returned and no
	 * criterion can be set.
	 */
	private AttributeFactory<Attribute> attribute;

	public AttributeFilterOptionItem(AttributeScope scope) {
		this.types = new HashMap<AttributeType, CaldeniaOptionItem<? extends AttributeMatcherFilter>>();

		// Each card is both added to the superclass under its own name and indexed here by its
		// type.
		this.addSelector(new BinaryFilterCard());
		this.addSelector(new IntegerFilterCard());
		this.addSelector(new DecimalFilterCard());
		this.addSelector(new TextFilterCard());
		this.addSelector(new IntegerListFilterCard());
		this.addSelector(new DecimalListFilterCard());
		this.addSelector(new TextListFilterCard());
	}

	public void setAttribute(AttributeFactory<Attribute> attribute) {
		// After the attribute changes, getActiveCriterion and getInnerOptionItem answer from the
		// new attribute's type, so the inner item is refreshed right away.
		this.attribute = attribute;
		this.updateInnerOptionItem();
	}

	private void addSelector(AttributeMatcherFilterCard selector) {
		super.addInnerOptionItem(selector, selector.getName());
		this.types.put(selector.getType(), selector);
	}

	@Override
	protected CaldeniaOptionItem<? extends AttributeMatcherFilter> getInnerOptionItem(
			AttributeType type) {
		// Without an attribute there is no card to show, and a type with no registered card also
		// yields null.
		if (this.attribute == null) {
			return null;
		}
		if (this.types.containsKey(type)) {
			return this.types.get(type);
		}
		return null;
	}

	@Override
	protected AttributeMatcherFilter createOuterValue(AttributeType type,
			AttributeMatcherFilter value) {
		// The card already yields an AttributeMatcherFilter, so the outer and inner values are the
		// same object.
		return value;
	}

	@Override
	protected AttributeType getCriterion(AttributeMatcherFilter filter) {
		return filter.getType();
	}

	@Override
	protected AttributeMatcherFilter getInnerValue(AttributeMatcherFilter value) {
		return value;
	}

	@Override
	protected AttributeType getActiveCriterion() {
		if (this.attribute == null) {
			return null;
		}
		return this.attribute.getType();
	}

	@Override
	protected boolean setActiveCriterion(AttributeType type) {
		// The criterion follows the chosen attribute and is never changed here. This returns true
		// only if the requested type already equals the attribute's type; asking for a decimal
		// type while a text attribute is chosen returns false.
		if (this.attribute == null) {
			return false;
		}
		return this.attribute.getType() == type;
	}

	@Override
	protected void storeCriterionToXML(Element element, AttributeType type) {
		element.setAttribute("type", type.name());
	}

	@Override
	protected AttributeType loadCriterionFromXML(Element element) {
		// A name that is not an AttributeType constant makes valueOf throw
		// IllegalArgumentException.
		return AttributeType.valueOf(element.getAttribute("type"));
	}
}
