/*
 * Adds a single delimiter text field to the single-input operation card and passes its text to
 * TextListToTextOperation. The field is created by the addAdditionalParameters2Panel hook, which
 * runs after the base options are placed. setParameters applies the delimiter only when the base
 * step has succeeded.
 */
package info.caldenia.operations.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.HistoryOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.operations.algorithms.listConverter.TextListToTextOperation;
import info.caldenia.operations.tasks.NetworkOperationTask;

import java.util.function.Supplier;

public final class SingleIOListConcatenateOperationAlgorithmCard<G>
extends SingleIOOperationAlgorithmCard<G,TextListToTextOperation<G>>
{
	private static final String DELIMITER = "delimiter";
	
	public SingleIOListConcatenateOperationAlgorithmCard(String cardName, Mediator mediator, HistoryOptionItem.HistoryManager historyMgr, AttributeStructure.AttributeScope scope,
			Supplier<TextListToTextOperation<G>> algorithmSupplier, AttributeStructure.AttributeCategory inputCategory)
	{
		super(cardName,mediator,historyMgr,scope,algorithmSupplier,inputCategory);
	}

	/**
	 * Null until the panel is built, and set once in addAdditionalParameters2Panel.
	 */
	private TextOptionItem m_delimiter;

	@Override
	protected void addAdditionalParameters2Panel()
	{
		this.m_delimiter = new TextOptionItem();
		// The default is one space. Whatever the user leaves in the field, including an empty
		// text, is what setDelimiter receives.
		m_delimiter.setValue(" ");
		addOptionItem(this.m_delimiter,DELIMITER);
	}
	
	/**
	 * Overrides the base setParameters with T bound to TextListToTextOperation.
	 */
	protected boolean setParameters(TextListToTextOperation<G> algorithm, NetworkOperationTask<G, TextListToTextOperation<G>> task)
	{
		// If the base step returns false, the delimiter is not set and createTask yields null.
		if (!super.setParameters(algorithm, task)) { return false; }
		algorithm.setDelimiter(this.m_delimiter.getValue());
		return true;
	}
}
