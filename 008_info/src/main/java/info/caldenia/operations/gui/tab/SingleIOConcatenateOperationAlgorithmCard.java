/*
 * Adds prefix and postfix text fields to the single-input operation card and forwards their values
 * to ConcatenateOperation. The base initializePanel calls addAdditionalParameters2Panel last, so
 * the two fields appear after the shared input, result and sign options. At task creation, this
 * setParameters first lets the base class record the attribute names, then copies both texts into
 * the operation.
 */
package info.caldenia.operations.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.HistoryOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.operations.algorithms.manipulations.ConcatenateOperation;
import info.caldenia.operations.tasks.NetworkOperationTask;

import java.util.function.Supplier;

public final class SingleIOConcatenateOperationAlgorithmCard<G> extends SingleIOOperationAlgorithmCard<G,ConcatenateOperation<G>>
{
	private static final String PREFIX = "prefix";
	private static final String POSTFIX = "postfix";

	public SingleIOConcatenateOperationAlgorithmCard(String cardName, Mediator mediator, HistoryOptionItem.HistoryManager historyMgr, AttributeStructure.AttributeScope scope,
			Supplier<ConcatenateOperation<G>> algorithmSupplier, AttributeStructure.AttributeCategory inputCategory)
	{
		super(cardName, mediator, historyMgr, scope, algorithmSupplier, inputCategory);
	}

	private TextOptionItem m_prefix;
	private TextOptionItem m_postfix;

	@Override
	protected void addAdditionalParameters2Panel()
	{
		// Both fields are built with the same constructor flag, and each is labelled with its
		// constant.
		this.m_prefix = new TextOptionItem(true);
		addOptionItem(this.m_prefix, PREFIX);
		this.m_postfix = new TextOptionItem(true);
		addOptionItem(this.m_postfix, POSTFIX);
	}

	/**
	 * This overrides the base setParameters, with T bound to ConcatenateOperation, even without
	 * the annotation, so the base createTask reaches this version.
	 */
	protected boolean setParameters(ConcatenateOperation<G> algorithm, NetworkOperationTask<G,ConcatenateOperation<G>> task)
	{
		// The base step runs first. If it fails, prefix and postfix are not applied, and
		// createTask returns null instead of a task.
		if (!super.setParameters(algorithm, task)) { return false; }
		algorithm.setPrefix(this.m_prefix.getValue());
		algorithm.setPostfix(this.m_postfix.getValue());
		return true;
	}
}
