/*
 * Base card for visualization algorithms. Each time a task is requested, it takes a fresh
 * algorithm from the supplier and wraps it in a VisualizationAlgorithmTask that carries the card's
 * selection, layout, background and fit options. The subclass then fills in the algorithm's
 * parameters. If the subclass rejects them, no task is returned. All three option getters default
 * to off, and subclasses override them to turn on old-layout removal, background removal or
 * fitting.
 */
package info.caldenia.visualization;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.tasks.Task;

import java.util.function.Supplier;

public abstract class AbstractVisualizationAlgoCard<T extends NetworkAlgorithm> extends AbstractAlgorithmTaskCard {
	
	/**
	 * Called once per createTask, so every run gets its own algorithm instance.
	 */
	protected final Supplier<T> algorithmSupplier;

	public AbstractVisualizationAlgoCard(String name, Mediator mediator, Supplier<T> algorithm) {
		super(name, mediator);
		this.algorithmSupplier = algorithm;
	}
	
	
	protected VisualizationAlgorithmTask<T> createTask(T algorithm, Network network, NetworkCollection navigator) {
		// Selection is respected only when all three checks are true. Argument order matters here:
		// the task constructor takes removeOldLayout, removeBackgrounds and fitNetwork in that
		// order.
		return new VisualizationAlgorithmTask<>(algorithm, network, 
				workOnCopy, getCardName(), 
				respectSelectionEnabled()	&& respectSelectionLegacy() && isRespectSelection(), 
				getRemoveOldLayout(), getRemoveBackgrounds(), getFitNetwork(), mediator, navigator);
	}

	@Override
	protected Task createTask(Network network, NetworkCollection navigator) {
		T algorithm = algorithmSupplier.get();
		VisualizationAlgorithmTask<T> task = createTask(algorithm, network, navigator);		
		// When the subclass returns false, the caller gets null instead of a task.
		if (!setParameters(algorithm, task)) {
			return null;
		}		
		return task;
	}
	
	protected abstract boolean setParameters(T algorithm, NetworkAlgorithmTask<T> task);

	
	public boolean getRemoveOldLayout() {
		return false;
	}

	public boolean getFitNetwork() {
		return false;
	}

	/*
	 * should background always be removed
	 */
	public boolean getRemoveBackgrounds() {
		// Follows getRemoveOldLayout by default, so backgrounds are cleared exactly when the old
		// layout is removed, unless a subclass overrides this.
		return getRemoveOldLayout();
	}
	
	@Override
	public String getApplyText(){
		return "visualize";
	}

	@Override
	public boolean canWorkOnCopy() {
		return true;
	}
	

}
