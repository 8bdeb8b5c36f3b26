/*
 * Adds an ascending or descending ordering choice to the single-input operation card for
 * RankOperation. The dropdown is labelled by the caller-supplied parameterFieldName and is built
 * by the addAdditionalParameters2Panel hook. After the base setParameters succeeds, the chosen
 * constant's flag is passed to sortAscending.
 */
package info.caldenia.operations.gui.tab;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.HistoryOptionItem;
import info.caldenia.operations.algorithms.RankOperation;
import info.caldenia.operations.tasks.NetworkOperationTask;

import java.util.function.Supplier;

public final class SingleIORankOperationAlgorithmCard<G>
		extends SingleIOOperationAlgorithmCard<G, RankOperation<G>> {

	/**
	 * Each constant pairs a lowercase label, which toString returns in place of the constant name,
	 * with the flag sent to sortAscending.
	 */
	private enum Ordering {
		ASCENDING("ascending", true),
		DESCENDING("descending", false);
		
		private final String m_name;
		private final boolean m_ascending;
		Ordering(String name, boolean ascending) {
			m_name = name;
			m_ascending = ascending;
		}

		boolean ascendingOrdering() {
			return m_ascending;
		}

		@Override
		public String toString() {
			return m_name;
		}
	}

	private final String m_parameterFieldName;
/**
 * Null until the panel is initialized, and read by setParameters.
 */
private DropdownOptionItem<Ordering> m_dropDownOptionItem;

	public SingleIORankOperationAlgorithmCard(String cardName, Mediator mediator, HistoryOptionItem.HistoryManager historyMgr, AttributeStructure.AttributeScope scope,
			Supplier<RankOperation<G>> algorithmSupplier, AttributeStructure.AttributeCategory inputCategory,
			String parameterFieldName) {
		super(cardName, mediator, historyMgr, scope, algorithmSupplier, inputCategory);
		this.m_parameterFieldName = parameterFieldName;
	}

	@Override
	protected void addAdditionalParameters2Panel() {
		// Offers the constants in declaration order, ASCENDING before DESCENDING.
		this.m_dropDownOptionItem = new DropdownOptionItem<>(Ordering.values());
		addOptionItem(m_dropDownOptionItem, m_parameterFieldName);
	}

	@Override
	protected boolean setParameters(RankOperation<G> algorithm, NetworkOperationTask<G, RankOperation<G>> task) {
		// A base failure returns false before any ordering is applied.
		if (!super.setParameters(algorithm, task)) {
			return false;
		}
		// Maps the selection to a boolean: choosing DESCENDING gives ascendingOrdering() false, so
		// the call is sortAscending(false).
		algorithm.sortAscending(m_dropDownOptionItem.getValue().ascendingOrdering());
		return true;
	}
}
