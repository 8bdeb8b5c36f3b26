/*
 * Provides the card for SelectionToAttributeAlgorithm with a single text option, labelled "to
 * attribute", that holds the new attribute's name. initializePanel creates the field, and
 * setParameters copies its text into the algorithm before the task runs. requiresSelection returns
 * true.
 */
package info.caldenia.operations.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.transformation.gui.tab.AbstractTransformationControl;

import java.util.function.Supplier;

public class SelectionToAttributeControl extends AbstractTransformationControl<SelectionToAttributeAlgorithm>
{
	public SelectionToAttributeControl(String cardName, Mediator mediator, Supplier<SelectionToAttributeAlgorithm> algorithmSupplier)
	{
		super(cardName, mediator, algorithmSupplier, false);
	}

	@Override
	public boolean requiresSelection()
	{
		return true;
	}

	@Override
	protected void initializePanel()
	{
		this.m_attributeName = new TextOptionItem();
		this.m_attributeName.setValue("selection attribute");
		addOptionItem(this.m_attributeName, "to attribute");
	}

	/**
	 * Null until initializePanel runs, and setParameters reads it.
	 */
	private TextOptionItem m_attributeName;

	@Override
	protected boolean setParameters(SelectionToAttributeAlgorithm algorithm, NetworkAlgorithmTask<SelectionToAttributeAlgorithm> task)
	{
		// The field's text is passed on as typed, and the method returns true for any value.
		algorithm.setAttributeName(this.m_attributeName.getValue());
		return true;
	}
}
