/*
 * Adds one integer field to the single-input operation card, labelled by the caller-supplied
 * parameterFieldName. The field is built when the base initializePanel calls
 * addAdditionalParameters2Panel. Its value is handed to the operation's setParameter only after
 * the base setParameters has recorded the input and result attribute names and returned true.
 */
package info.caldenia.operations.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.HistoryOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.operations.algorithms.manipulations.ParametrisedSimpleArithmeticOperation;
import info.caldenia.operations.tasks.NetworkOperationTask;

import java.util.function.Supplier;

public final class SingleIOIntParametrisedOperationAlgorithmCard<G>
		extends SingleIOOperationAlgorithmCard<G, ParametrisedSimpleArithmeticOperation<G>> {

	private final String m_parameterFieldName;
	/**
	 * Null until initializePanel runs the hook, so setParameters must not be reached before the
	 * panel exists.
	 */
	private IntegerOptionItem m_integerField;

	public SingleIOIntParametrisedOperationAlgorithmCard(String cardName, Mediator mediator, HistoryOptionItem.HistoryManager historyMgr,
			AttributeStructure.AttributeScope scope, Supplier<ParametrisedSimpleArithmeticOperation<G>> algorithmSupplier, AttributeStructure.AttributeCategory inputCategory,
			String parameterFieldName) {
		super(cardName, mediator, historyMgr, scope, algorithmSupplier, inputCategory);
		this.m_parameterFieldName = parameterFieldName;
	}

	@Override
	protected void addAdditionalParameters2Panel() {
		// Starts at 2 and spans the full int range from Integer.MIN_VALUE to Integer.MAX_VALUE, so
		// the field itself rejects no int.
		this.m_integerField = new IntegerOptionItem(2, Integer.MIN_VALUE, Integer.MAX_VALUE);
		addOptionItem(this.m_integerField, m_parameterFieldName);
	}

	/**
	 * This overrides the base method for this operation type without the annotation, so createTask
	 * calls it.
	 */
	protected boolean setParameters(ParametrisedSimpleArithmeticOperation<G> algorithm,
			NetworkOperationTask<G, ParametrisedSimpleArithmeticOperation<G>> task) {
		// A base failure returns false here before any parameter is applied.
		if (!super.setParameters(algorithm, task)) {
			return false;
		}
		algorithm.setParameter(this.m_integerField.getValue());
		return true;
	}
}
