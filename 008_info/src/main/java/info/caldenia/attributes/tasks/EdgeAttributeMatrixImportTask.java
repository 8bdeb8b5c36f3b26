/*
 * Reads an edge attribute matrix from a file into a network through a handler that is given at
 * construction. setTargetFile must be called before the task runs. prepare fires the modification
 * pre event. doDone fires the post event only for the WORKDONE and WORKFAILED states, then hands
 * reporting to AbstractAttributeIOTask.
 */
package info.caldenia.attributes.tasks;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.io.EdgeAttributeMatrixIOHandler;
import info.caldenia.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class EdgeAttributeMatrixImportTask extends AbstractAttributeIOTask {
		
	private final Network network;
	private final String networkName;
	/**
	 * Fixed at construction, so, unlike the other import tasks, this one has no setter for it.
	 */
	private final EdgeAttributeMatrixIOHandler handler;
	private File targetFile;
	
	public EdgeAttributeMatrixImportTask(final Network network, final EdgeAttributeMatrixIOHandler handler, final Mediator mediator, final String eventName) {
		super(mediator, eventName);
		this.network = network;
		this.handler = handler;
		final NetworkBundle bundle = mediator.getBundle(network);
		this.networkName = bundle != null ? bundle.getNetworkName() : null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Network> getDependentNetworks() {
		return Collections.singletonList(network);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<NetworkCollection> getDependentNetworkCollections() {
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean prepare(final Task.TaskState taskState) {
		// No flag is recorded here; doDone decides whether to fire the post event from the
		// completion state alone.
		network.fireNetworkModificationPreEvent(this.getEventName());
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean doDone(final Task.CompletionStatus completionStatus,
			final Task.TaskState taskState) {
		boolean ok = false;
		try {
			// PREPARATIONFAILED skips the post event, and any other state also fires none. Only
			// WORKDONE and WORKFAILED fire it.
			switch (completionStatus.getState()) {
				case PREPARATIONFAILED:
					break;
				case WORKDONE:
				case WORKFAILED:
					network.fireNetworkModificationPostEvent(this.getEventName());
			}
			ok = true;
			// If the post event throws, ok stays false and the finally block still runs the
			// parent's reporting once.
			return super.doDone(completionStatus, taskState);
		} finally {
			if(!ok)
				super.doDone(completionStatus, taskState);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doWorkInBackground(final Task.TaskState taskState) throws IOException {
		try (FileInputStream fis = new FileInputStream(targetFile)) {
			// The stream is closed even if read throws.
			handler.read(fis, network);
		}
	}
	
	public void setTargetFile(final File file) {
		this.targetFile = file;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getFailureMessage() {
		return "edge attribute matrix import failed on network " + this.networkName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getCancelMessage() {
		return "edge attribute matrix import cancelled";
	}
	
}
