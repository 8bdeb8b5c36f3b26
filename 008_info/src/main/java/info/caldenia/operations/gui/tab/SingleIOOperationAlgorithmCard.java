/*
 * initializePanel fixes the panel order: the input-attribute box first, then the superclass
 * options, then a "keep sign" checkbox when the algorithm reports keepsSign, and finally any
 * subclass extras. createTask takes a fresh algorithm from the supplier and wraps it in a
 * NetworkOperationTask. It returns null when overwriteAttribute refuses or setParameters fails.
 * setParameters writes the input and result names to the task, adds the result name to the field's
 * history, and registers a transfer that hands the chosen attribute to the algorithm. Subclasses
 * call super.setParameters first and add fields through addAdditionalParameters2Panel.
 */
package info.caldenia.operations.gui.tab;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.HistoryOptionItem;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.operations.algorithms.SingleInputOperationAlgorithm;
import info.caldenia.operations.tasks.NetworkOperationTask;
import info.caldenia.tasks.Task;

import java.util.function.Supplier;

/**
 * Card for operations that read one input attribute and write one result attribute.
 *
 * @param <G> graph element type
 * @param <T> operation type
 */
public class SingleIOOperationAlgorithmCard<G,T extends SingleInputOperationAlgorithm<G>> extends AbstractSingleOutputOperationsAlgorithmCard<G,T> {

	// GUI params 
	private final AttributeStructure.AttributeCategory m_inputCategory;
	/**
	 * Filled by getCommonAttributeBox for m_inputCategory in initializePanel, and null before
	 * that.
	 */
	private AttributeStructureComboBox<Attribute<G>> m_inputAttributeBox;
	private static final String INPUT_ATTRIBUTE = "attribute";
	/**
	 * Created only when the algorithm keepsSign. setParameters reads it under the same test on
	 * another supplied instance, so all instances from the supplier must answer keepsSign alike.
	 */
	private BooleanOptionItem m_booleanOptionItem;

	public SingleIOOperationAlgorithmCard(String cardName, Mediator mediator, HistoryOptionItem.HistoryManager historyMgr, AttributeStructure.AttributeScope scope,
			Supplier<T> algorithmSupplier, AttributeStructure.AttributeCategory inputCategory) {
		super(cardName, mediator, historyMgr, scope, algorithmSupplier);
		this.m_inputCategory = inputCategory;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected Task createTask(Network network, NetworkCollection localRoot) {
		T algorithm = getAlgorithmSupplier().get();
		NetworkOperationTask task = new NetworkOperationTask(algorithm, getScope(),
				network, this.workOnCopy, getCardName(), respectSelectionEnabled()? respectSelectionLegacy() && isRespectSelection():false, mediator, localRoot);
		// The overwrite check runs after the task is built but before any parameter is set. A
		// refusal discards the task and returns null.
		if (!overwriteAttribute(network)) { return null; }
		if (setParameters(algorithm, task)) { return task; }
		return null;
	}

	/**
	 * The input name is the selected box value's toString, and the result name is the field's
	 * current text, which is also added to its history before use.
	 */
	protected boolean setParameters(T algorithm, NetworkOperationTask<G, T> task) {
		String name = this.m_inputAttributeBox.getValue().toString();
		String value = this.m_resultAttributeField.getValue();
		this.m_resultAttributeField.addCurrentValueToHistory();
		task.setInputAttributeName(name);
		task.setResultAttributeName(value);
		// Registers the selected value with AttributeFactory::getAttribute and
		// algorithm::setSrcAttrInterface. The source attribute therefore reaches the algorithm
		// through the task, and is not set directly here.
		task.addParameterTransfer(this.m_inputAttributeBox.getValue(), AttributeFactory::getAttribute,
				algorithm::setSrcAttrInterface);
		if (algorithm.keepsSign()) {
			algorithm.keepSign(m_booleanOptionItem.getValue());
		}
		return true;
	}

	@Override
	public boolean canWorkOnCopy() {
		return true;
	}

	/**
	 * An empty hook called last in initializePanel, so anything a subclass adds appears after the
	 * base options.
	 */
	protected void addAdditionalParameters2Panel() {
	}

	@Override
	protected final void initializePanel() {
		this.m_inputAttributeBox = getCommonAttributeBox(this.m_inputCategory);
		addOptionItem(this.m_inputAttributeBox, INPUT_ATTRIBUTE);

		// init abstract class
		super.initializePanel();
		// A separate instance is taken from the supplier solely to ask keepsSign when deciding
		// whether to show the checkbox.
		final T algorithm = getAlgorithmSupplier().get();
		if (algorithm.keepsSign()) {
			this.m_booleanOptionItem = new BooleanOptionItem();
			addOptionItem(this.m_booleanOptionItem, "keep sign");
		}
		addAdditionalParameters2Panel();
	}

}
