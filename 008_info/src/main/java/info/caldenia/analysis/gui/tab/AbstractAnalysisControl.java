/*
 * Builds the option card for analysis algorithms that write their result into a named attribute.
 * createTask gets a fresh algorithm from the supplier, wraps it in an AnalysisAlgorithmTask that
 * carries the name held in resultAttribute, and then hands both to the subclass's setParameters.
 * fillParameterPanel puts the attribute name field ahead of the base card's options. Respecting
 * the selection is off by default, because both selection checks below return false unless a
 * subclass overrides them.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.analysis.AnalysisAlgorithmTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.tasks.Task;

import java.util.function.Supplier;

public abstract class AbstractAnalysisControl<T extends AnalysisAlgorithm> extends AbstractAlgorithmTaskCard {
	
	protected final TextOptionItem resultAttribute = new TextOptionItem();
	
	private final Supplier<T> algoSupplier;

	public AbstractAnalysisControl(String name, Mediator mediator, Supplier<T> algoSupplier) {
		super(name, mediator);
		this.algoSupplier = algoSupplier;
		// The result attribute name starts out as the card name until the user or a subclass
		// changes it.
		setTargetAttributeName(name);
	}
	
	protected AnalysisAlgorithmTask<T> createTask(T algo, Network network, NetworkCollection networkCollection) {
		// The selection flag is true only when all three checks hold, so with the defaults below
		// it stays false.
		return new AnalysisAlgorithmTask<T>(algo, network, getTargetAttributeName(), workOnCopy,
				getCardName(), isRespectSelection() && respectSelectionLegacy() && respectSelectionEnabled(), mediator, networkCollection);
	}
	
	@Override
	protected Task createTask(Network network, NetworkCollection networkCollection) {
		T algo = algoSupplier.get();
		AnalysisAlgorithmTask<T> task = createTask(algo, network, networkCollection);
		// Runs after the task exists so that subclasses can register attribute transfers on this
		// task.
		setParameters(algo, task);
		return task;
	}

	protected abstract void setParameters(T algo, NetworkAlgorithmTask<T> task);

	protected final Supplier<T> getAlgorithmSupplier() {
		return algoSupplier;
	}

	@Override
	public String getApplyText() {
		return "analyze"; //$NON-NLS-1$
	}

	
	//////////////
	// parameters
	//////////////
	
	public String getTargetAttributeName() {
		return resultAttribute.getValue();
	}
	
	public void setTargetAttributeName(String name) {
		resultAttribute.setValue(name);
	}
	
	/**
	 * Method that adds the attribute name to the layout. Default implementation adds the textbox for the destination attribute.
	 * Can be overwritten to add an custom attribute name generator, e.g. based on parameters of the algorithm.
	 */
	protected void insertToAttribute() {
		addOptionItem(resultAttribute, "attribute name");
	}
	
	//////////////////
	// initialization
	//////////////////
	
	@Override
	protected void fillParameterPanel() {
		insertToAttribute();
		// An empty heading is added between the attribute field and the options the base card
		// adds.
		addHeading("");
		super.fillParameterPanel();
	}
	
	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		return false;
	}
	
	@Override
	protected abstract void initializePanel();

	@Override
	public final boolean canWorkOnCopy() {
		// Final, so no subclass can withdraw work-on-copy support.
		return true;
	}
}
