/*
 * Maps the Task lifecycle onto two hooks: prepare always accepts, the background phase calls
 * doInBackground, and done calls succeeded only for the WORKDONE state.
 */
package info.caldenia.io;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.tasks.Task;

import java.util.Collections;
import java.util.List;

/**
 * A task for the mediator's task manager: doInBackground runs in the background,
 * succeeded on the event dispatch thread once the work is done.
 */
public abstract class InputBlockingTask implements Task {

	protected final Mediator mediator;

	public InputBlockingTask(Mediator mediator) {
		this.mediator = mediator;
	}

	protected abstract void doInBackground();

	protected void succeeded() {
	}

	@Override
	public String getTaskName() {
		// For an anonymous subclass getSimpleName is empty, so the name and description are empty
		// too.
		return getClass().getSimpleName();
	}

	@Override
	public String getTaskDescription() {
		return getTaskName();
	}

	@Override
	public List<Network> getDependentNetworks() {
		// No networks or collections are declared as depending on this task.
		return Collections.emptyList();
	}

	@Override
	public List<NetworkCollection> getDependentNetworkCollections() {
		return Collections.emptyList();
	}

	@Override
	public boolean prepare(TaskState taskState) {
		return true;
	}

	@Override
	public void doWorkInBackground(TaskState taskState) {
		doInBackground();
	}

	@Override
	public void done(CompletionStatus status, TaskState taskState) {
		// Any other completion state leaves succeeded uncalled.
		if (status.getState() == CompletionStateValue.WORKDONE) {
			succeeded();
		}
	}
}
