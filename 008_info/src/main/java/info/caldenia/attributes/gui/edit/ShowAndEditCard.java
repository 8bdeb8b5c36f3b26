/*
 * Lets the user tick attributes of one scope and passes them to a ShowAndEditTable, together with
 * the edit mode and the respect-selection flag. This hand-over happens in
 * toggleOptionItemsEnabled, which also reruns when the respect-selection flag changes.
 */
package info.caldenia.attributes.gui.edit;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.gui.AttributeManagerCard;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.AttributeCheckboxControl;

import java.util.Arrays;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * the card for displaying attributes at different levels (selected ones will be taken care of) and
 * maybe editing them
 */
public class ShowAndEditCard<GraphItem> extends AbstractShowAndEditCard {
	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(ShowAndEditCard.class);

	private ShowAndEditTable<GraphItem> table;
	private AttributeCheckboxControl attributes;
	private EditModeOptionItem editing;
	/**
	 * The scope sets the card name, the checkbox choices and the table, so each card serves a
	 * single scope.
	 */
	private final AttributeStructure.AttributeScope scope;

	public ShowAndEditCard(Mediator m, AttributeStructure.AttributeScope scope) {
		super(AttributeManagerCard.getCardName(scope, AttributeManagerViewMode.ATTRIBUTE_VALUES), m);
		this.scope = scope;
	}

	@Override
	protected void initializePanel() {
		this.attributes = new AttributeCheckboxControl(null, scope, true, mediator);
		addWideOptionItem(attributes, "attributes", false);
		// Starts with only the attribute named id ticked.
		attributes.setValue(new HashSet<String>(Arrays.asList(new String[] { "id" })));
		affectsOthers(attributes);

		this.table = new ShowAndEditTable<GraphItem>(scope, mediator);
		addWideOptionItem(table, "show & edit");

		this.editing = new EditModeOptionItem();
		addWideOptionItem(editing, "editing", false);
		affectsOthers(editing);
	}

	@Override
	public void setRespectSelection(boolean respectSelection) {
		// Pushes the new flag into the table at once instead of waiting for another option change.
		super.setRespectSelection(respectSelection);
		toggleOptionItemsEnabled();
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// Both edit flags come from the one combined value, so setDefault can be true only when
		// editing is allowed too.
		EditModeOptionItem.EditMode value = editing.getValue();
		table.setAllowEditing(value.allowEditing());
		table.setEnableSetDefaultCheckbox(value.setDefault());
		table.setRespectSelection(isRespectSelection());
		table.setAttributes(attributes.getValue());
	}
}
