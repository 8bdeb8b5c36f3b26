package info.caldenia.operations.gui.tab;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.AttributeNameHistoryOptionItem;
import info.caldenia.gui.tabs.option.HistoryOptionItem;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.operations.algorithms.OperationAlgorithm;

import java.util.HashSet;
import java.util.function.Supplier;

import javax.swing.JOptionPane;

/**
 * Base card for attribute operations with one result attribute, whose name is entered with a
 * history of earlier names.
 *
 * @param <G> graph element type
 * @param <T> operation type
 */
public abstract class AbstractSingleOutputOperationsAlgorithmCard<G, T extends OperationAlgorithm<G>> extends AbstractAlgorithmTaskCard {

	private static final String RESULT_ATTRIBUTE = "result";

	private final HistoryOptionItem.HistoryManager historyMgr;
	private final AttributeStructure.AttributeScope scope;
	private final Supplier<T> algorithmSupplier;
	protected AttributeNameHistoryOptionItem m_resultAttributeField;

	public AbstractSingleOutputOperationsAlgorithmCard(String cardName, Mediator mediator, HistoryOptionItem.HistoryManager historyMgr,
			AttributeStructure.AttributeScope scope, Supplier<T> algorithmSupplier) {
		super(cardName, mediator);
		this.historyMgr = historyMgr;
		this.scope = scope;
		this.algorithmSupplier = algorithmSupplier;
	}

	protected Supplier<T> getAlgorithmSupplier() {
		return algorithmSupplier;
	}

	protected AttributeStructure.AttributeScope getScope() {
		return scope;
	}

	/** a box of the attributes of the card's scope common to the active networks */
	protected AttributeStructureComboBox<Attribute<G>> getCommonAttributeBox(AttributeStructure.AttributeCategory category) {
		return new AttributeStructureComboBox<Attribute<G>>(mediator, scope, false, category);
	}

	@Override
	protected void initializePanel() {
		m_resultAttributeField = new AttributeNameHistoryOptionItem(historyMgr, mediator) {
			@Override
			protected void getAttributeNames(NetworkSet networkSet, HashSet<String> names) {
				names.addAll(networkSet.getCommonAttributes(scope));
			}
		};
		addOptionItem(m_resultAttributeField, RESULT_ATTRIBUTE);
	}

	/**
	 * Whether the result may be written: true if the network has no attribute of the result name,
	 * or if the user agrees to overwrite it.
	 */
	protected boolean overwriteAttribute(Network network) {
		String name = m_resultAttributeField.getValue();
		if (AttributeFactory.getAttributeManager(network, scope).getAttribute(name) == null) {
			return true;
		}
		return JOptionPane.showConfirmDialog(mediator.getWindow(), "The attribute \"" + name + "\" exists. Overwrite it?",
				"overwrite attribute", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	@Override
	public boolean canWorkOnCopy() {
		return false;
	}

	@Override
	public String getApplyText() {
		return "apply";
	}
}
