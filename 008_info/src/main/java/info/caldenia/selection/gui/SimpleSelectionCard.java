/*
 * Card for selecting items by attribute value. The user picks an attribute, the table below lists
 * its value groups, and changing the row selection immediately applies a SimpleSelection of all
 * items in the chosen groups, so no apply button is shown. The chosen attribute is passed to the
 * table whenever the option items are toggled.
 */
package info.caldenia.selection.gui;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.base.Mediator;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.selection.SimpleSelection;

public class SimpleSelectionCard<GraphItem> extends
		SelectionPanel<GraphItem, SimpleSelection<GraphItem>> {

	private AttributeStructureComboBox<AttributeInterface<GraphItem>> attributeBox;
	protected SimpleSelectionOptionItem<GraphItem> table;

	public SimpleSelectionCard(Mediator mediator, AttributeScope scope) {
		// Each run gets a new SimpleSelection for this card's scope.
		super(mediator, scope, AttributeManagerViewMode.SIMPLE_SELECTION, () -> {
    		return new SimpleSelection<GraphItem>(scope);
		});
	}

	@Override
	protected void setParameters(SimpleSelection<GraphItem> algorithm,
			NetworkAlgorithmTask<?> algTask) {
		// The items come from the table's row selection at the moment the task is created.
		algorithm.setNewSelectedItems(this.table.getItems());
	}

	@Override
	protected void initializePanel() {
		this.attributeBox = new AttributeStructureComboBox<>(mediator,
				super.scope, false, AttributeCategory.All);
		addOptionItem(this.attributeBox, "attribute");
		affectsOthers(this.attributeBox);
		this.table = new SimpleSelectionOptionItem<GraphItem>(scope, mediator);
		addWideOptionItem(this.table, "selected items");
		this.table.addValueChangeListener(new ValueChangeListener() {

			@Override
			public void valueChanged(boolean adjusting) {
				// Applies only once a selection gesture has finished, and skips the apply when a
				// blocking manager reports a write block on the active network set.
				if (!adjusting) {
					BlockingManager b = mediator.getBlockingManager();
					if (b == null
							|| !b.isAnyComponentWriteBlocked(getActiveNetworkSet())) {
						doApply();
					}

				}
			}
		});
	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// The table rebuilds only when this factory differs from the one it already holds.
		this.table.setAttribute(this.attributeBox.getValue());
	}

	@Override
	public boolean showApplyButton() {
		return false;
	}

	@Override
	public boolean canWorkOnCopy() {
		return false;
	}

}
