/*
 * Extends the single-input operation card with one numeric field, labelled by the caller-supplied
 * parameterFieldName and starting at devVal. The field is created only when the base
 * initializePanel reaches the addAdditionalParameters2Panel hook. setParameters runs the base step
 * first and then passes the field's value to the operation's setParameter.
 */
package info.caldenia.operations.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DoubleOptionItem;
import info.caldenia.gui.tabs.option.HistoryOptionItem;
import info.caldenia.operations.algorithms.manipulations.ParametrisedSimpleArithmeticOperation;
import info.caldenia.operations.tasks.NetworkOperationTask;

import java.util.function.Supplier;

public final class SingleIODblParametrisedOperationAlgorithmCard<G>
		extends SingleIOOperationAlgorithmCard<G, ParametrisedSimpleArithmeticOperation<G>> {
	/**
	 * The step size given to the double field.
	 */
	private static final double TICK_SIZE = 0.1;

	private final String m_parameterFieldName;
	/**
	 * Null until the panel is initialized; setParameters depends on it existing.
	 */
	private DoubleOptionItem m_doubleField;
	/**
	 * Kept from the constructor because the field that uses it is built later, during
	 * initializePanel.
	 */
	private final double m_devVal;

	public SingleIODblParametrisedOperationAlgorithmCard(String cardName, Mediator mediator, HistoryOptionItem.HistoryManager historyMgr,
			AttributeStructure.AttributeScope scope, Supplier<ParametrisedSimpleArithmeticOperation<G>> algorithmSupplier, AttributeStructure.AttributeCategory inputCategory,
			String parameterFieldName, double devVal) {
		super(cardName, mediator, historyMgr, scope, algorithmSupplier, inputCategory);
		this.m_parameterFieldName = parameterFieldName;
		this.m_devVal = devVal;
	}

	@Override
	protected void addAdditionalParameters2Panel() {
		// The bounds are negative and positive infinity, so the field sets no limit of its own.
		// With devVal 1.0 the field starts at 1.0.
		this.m_doubleField = new DoubleOptionItem(m_devVal, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, TICK_SIZE);
		addOptionItem(this.m_doubleField, m_parameterFieldName);
	}

	/**
	 * Overrides the base setParameters, with T bound to ParametrisedSimpleArithmeticOperation.
	 */
	protected boolean setParameters(ParametrisedSimpleArithmeticOperation<G> algorithm,
			NetworkOperationTask<G, ParametrisedSimpleArithmeticOperation<G>> task) {
		// A false result from the base step leaves the parameter unset, and the whole result
		// propagates to createTask, which then returns null.
		if (!super.setParameters(algorithm, task)) {
			return false;
		}
		algorithm.setParameter(this.m_doubleField.getValue());
		return true;
	}
}
