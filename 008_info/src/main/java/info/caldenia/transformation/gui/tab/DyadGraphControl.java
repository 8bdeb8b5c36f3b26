/*
 * Collects options for a DyadGraph: a projection mode, a dyad attribute and a neutral value
 * filter, the presence attribute name and whether existing links are marked. The mode and
 * attribute items are registered with affectsOthers, and toggleOptionItemsEnabled enables the
 * attribute and filter items according to the mode. setParameters sets the name, style, filter and
 * mode directly and passes the attribute to the task only when one is chosen.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.selection.gui.AttributeFilterOptionItem;
import info.caldenia.transformation.DyadGraph;

public class DyadGraphControl extends AbstractTransformationControl<DyadGraph> {

	private TextOptionItem attributeName;
	private BooleanOptionItem style;
	private DropdownOptionItem<DyadGraph.Mode> mode;

	private AttributeStructureComboBox<DyadAttribute> attribute;
	private AttributeFilterOptionItem<DyadAttribute> filter;

	public DyadGraphControl(String name, Mediator mediator) {
		super(name, mediator, DyadGraph::new, true);
	}

	@Override
	protected boolean setParameters(DyadGraph algorithm,
			NetworkAlgorithmTask<DyadGraph> task) {

		algorithm.setAttributeName(this.attributeName.getValue());
		algorithm.setApplyStyle(this.style.getValue());
		// Without a chosen attribute no transfer is registered and the algorithm's attribute is
		// not touched. The filter and mode are set even while the mode has them disabled.
		if (attribute.getValue() != null) {
			task.addAttributeTransfer(attribute.getValue(),
					algorithm::setAttribute);
		}
		algorithm.setFilter(this.filter.getValue());
		algorithm.setMode(this.mode.getValue());
		return true;
	}

	@Override
	protected void initializePanel() {

		this.mode = new DropdownOptionItem<DyadGraph.Mode>(
				DyadGraph.Mode.values());
		this.addOptionItem(mode, "projection");
		// A change of mode or attribute can alter the other items.
		this.affectsOthers(mode);
		
		this.attribute = new AttributeStructureComboBox<>(mediator,
				AttributeStructure.AttributeScope.DYAD, false, AttributeStructure.AttributeCategory.All);
		this.addOptionItem(attribute, "neutral attribute");
		this.affectsOthers(attribute);

		this.filter = new AttributeFilterOptionItem<>(AttributeStructure.AttributeScope.DYAD);
		this.addOptionItem(filter, "neutral value");

		this.attributeName = new TextOptionItem();
		this.attributeName.setValue("is edge");
		this.addOptionItem(attributeName, "presence attribute");

		this.style = new BooleanOptionItem();
		this.style.setValue(true);
		this.addOptionItem(style, "mark existing links");

	}

	@Override
	protected void toggleOptionItemsEnabled() {
		// ALL disables the attribute and the filter; IGNORE_DEFAULT enables only the attribute;
		// IGNORE_NEUTRAL enables both. Clearing the filter's attribute in the first two modes
		// keeps it from holding an old choice. There is no default branch, and switching on a null
		// mode throws a NullPointerException.
		switch (this.mode.getValue()) {
		case ALL:
			this.attribute.setEnabled(false);
			this.filter.setEnabled(false);
			this.filter.setAttribute(null);
			break;
		case IGNORE_DEFAULT:
			this.attribute.setEnabled(true);
			this.filter.setEnabled(false);
			this.filter.setAttribute(null);
			break;
		case IGNORE_NEUTRAL:
			this.attribute.setEnabled(true);
			this.filter.setEnabled(true);
			// The filter is bound to whichever attribute is selected at the moment this method
			// runs.
			this.filter.setAttribute(attribute.getValue());
			break;
		}
	}
}
