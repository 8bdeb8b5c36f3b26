/*
 * Base card for selection tools. For each run it takes a fresh selection object from the supplier
 * and wraps it in a network algorithm task, whose run applies the selection to the network passed
 * in through setNetwork. Subclasses fill in the selection's parameters in setParameters before the
 * task is returned. Both selection-respecting flags return false here, so the task does not
 * respect the selection unless a subclass overrides them.
 */
package info.caldenia.selection.gui;

import info.caldenia.algorithms.NetworkAlgorithm;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.gui.AttributeManagerCard;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.selection.Selection;
import info.caldenia.tasks.Task;

import java.util.function.Supplier;

public abstract class SelectionPanel<GraphItem, T extends Selection<GraphItem>>
		extends AbstractAlgorithmTaskCard {

	protected final AttributeScope scope;

	private final Supplier<T> suppliedAlgorithm;

	public SelectionPanel(Mediator mediator, AttributeScope scope,
			AttributeManagerViewMode mode, Supplier<T> algorithm) {
		super(AttributeManagerCard.getCardName(scope, mode), mediator);
		this.scope = scope;
		this.suppliedAlgorithm = algorithm;
	}

	@Override
	protected Task createTask(Network n, NetworkCollection netColl) {

		// A new instance per task keeps one run's parameters from leaking into another.
		final T alg = this.suppliedAlgorithm.get();

		NetworkAlgorithmTask algTask = new NetworkAlgorithmTask<NetworkAlgorithm>(
				new NetworkAlgorithm() {

					// run uses the network most recently passed to setNetwork.
					private Network network;

					@Override
					public void prepare() {

					}

					@Override
					public void run() {
						alg.applyToNetwork(this.network);
					}

					@Override
					public boolean mustRunOnMainThread() {
						return false;
					}

					@Override
					public void cleanup() {

					}

					@Override
					public void setNetwork(Network network) {
						this.network = network;
					}
				}, n, workOnCopy, getCardName(),
				respectSelectionEnabled() && respectSelectionLegacy()
						&& isRespectSelection(), mediator, netColl);

		// Parameters are set after the task exists, so setParameters receives both the selection
		// and its task.
		setParameters(alg, algTask);

		return algTask;

	}

	@Override
	public boolean canWorkOnCopy() {
		return true;
	}

	protected abstract void setParameters(T algorithm,
			NetworkAlgorithmTask<?> algTask);

	@Override
	public boolean respectSelectionLegacy() {
		return false;
	}

	@Override
	public boolean respectSelectionEnabled() {
		return false;
	}

}
