/*
 * Base card for network transformations. On every apply it takes a fresh algorithm from the
 * supplier and wraps it in a NetworkTransformationTask. The subclass then fills in the parameters,
 * and the task is returned only if setParameters agrees. Working on a copy is always offered, with
 * its default taken from the constructor.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.tasks.Task;
import info.caldenia.transformation.TransformationAlgorithm;
import info.caldenia.transformation.tasks.NetworkTransformationTask;

import java.util.function.Supplier;

public abstract class AbstractTransformationControl<T extends TransformationAlgorithm> extends AbstractAlgorithmTaskCard {

	private final Supplier<T> algorithmSupplier;
	private final boolean workOnCopyDefault;

	public AbstractTransformationControl(String cardName, Mediator mediator, Supplier<T> algorithmSupplier, boolean workOnCopyDefault) {
		super(cardName, mediator);
		this.workOnCopyDefault = workOnCopyDefault;
		this.algorithmSupplier = algorithmSupplier;
	}

	protected NetworkAlgorithmTask<T> createTask(T algo, Network network, NetworkCollection networks) {
		// Respect-selection is passed as true only when all three selection checks hold.
		return new NetworkTransformationTask<T>(algo, network,
				workOnCopy,
				getCardName(),
				respectSelectionEnabled() && respectSelectionLegacy() && isRespectSelection(),
				getFitNetwork(), mediator, networks
				);
	}

	@Override
	protected Task createTask(Network network, NetworkCollection networks) {
		// A new algorithm instance on each call keeps parameters from an earlier run out of the
		// next one.
		TransformationAlgorithm algorithm = algorithmSupplier.get();
		// The task is built before setParameters because subclasses register attribute transfers
		// on it there.
		NetworkAlgorithmTask<T> task = createTask((T) algorithm, network, networks);
		if (!setParameters((T) algorithm, task)) {
			// A false from setParameters cancels the run by returning no task.
			return null;
		}
		return task;
	}

	/**
	 * Subclasses may override this to stop the task from fitting the network.
	 */
	protected boolean getFitNetwork() {
		return true;
	}

	protected abstract boolean setParameters(T t, NetworkAlgorithmTask<T> task);

	@Override
	public String getApplyText() {
		return "transform";
	}

	@Override
	public boolean canWorkOnCopy() {
		return true;
	}

	@Override
	public boolean workOnCopyDefault() {
		return workOnCopyDefault;
	}

}
