/*
 * Shows one dyad attribute of the single accepted network as a node-by-node matrix, with rows and
 * columns labelled and ordered by a chosen node attribute. toggleOptionItemsEnabled pushes the
 * choices from initializePanel into the DyadInspectorTable. It also runs whenever the
 * respect-selection flag changes.
 */
package info.caldenia.attributes.gui.edit;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.gui.AttributeManagerCard;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.base.Mediator;
import info.caldenia.gui.util.AttributeStructureComboBox;

import org.graphdrawing.graphml.h.p;

/**
 * The card for displaying dyad attributes in a table along with an ID, this table may also edit attributes
 *
 */
public class DyadInspectorCard extends AbstractShowAndEditCard {
	private EditModeOptionItem editBox;
	private AttributeStructureComboBox<DyadAttribute> attributeBox;
	private DyadInspectorTable table;
	private AttributeStructureComboBox<AttributeInterface<p>> id;

	public DyadInspectorCard(Mediator m) {
		super(AttributeManagerCard.getCardName(AttributeStructure.AttributeScope.DYAD, AttributeManagerViewMode.ATTRIBUTE_VALUES), m);
	}

	@Override
	protected void initializePanel() {
		// Offers dyad attributes of every category, while the second box offers only simple node
		// attributes, whose values label and order the table rows and columns.
		attributeBox = new AttributeStructureComboBox<DyadAttribute>(mediator, AttributeStructure.AttributeScope.DYAD, false, AttributeStructure.AttributeCategory.All);
		addOptionItem(attributeBox, "display");
		affectsOthers(attributeBox);
		
		id = new AttributeStructureComboBox<AttributeInterface<p>>(mediator, AttributeStructure.AttributeScope.NODE, false, AttributeStructure.AttributeCategory.Simple);
		addOptionItem(id, "sort by");
		affectsOthers(id);
		
		table = new DyadInspectorTable(mediator);
		addWideOptionItem(table, "the inspector table");
		
		editBox = new EditModeOptionItem();
		addWideOptionItem(editBox, "editing", false);
		affectsOthers(editBox);
	}
	
	@Override
	public void setRespectSelection(boolean respectSelection) {
		// Refreshes the table at once, so a changed flag rebuilds the matrix from the selected
		// nodes or from all nodes.
		super.setRespectSelection(respectSelection);
		toggleOptionItemsEnabled();
	}
	
	@Override
	protected void toggleOptionItemsEnabled() {
		// The flag is stored before setAttribute because setAttribute asks for an update, and the
		// model rebuild in updateNonblocked reads that stored flag.
		table.setRespectSelection(isRespectSelection());
		table.setAttribute(attributeBox.getValue(), id.getValue());
		EditModeOptionItem.EditMode value = editBox.getValue();
		table.setAllowEdit(value.allowEditing());
		table.setEnableSetDefaultCheckbox(value.setDefault());
	}
}
