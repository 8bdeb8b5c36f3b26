/*
 * Imports attributes of one scope from a file into that network's attribute manager. Callers must
 * set the handler and the target file before the task runs. prepare fires the network modification
 * pre event and doDone fires the matching post event. The handler reads the file into the manager
 * in between.
 */
package info.caldenia.attributes.tasks;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.io.AttributeInputHandler;
import info.caldenia.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class AttributeImportTask<GraphItem> extends AbstractAttributeIOTask {
		
	private final Network network;
	private final AttributeStructure.AttributeScope scope;
	private final String networkName;
	private AttributeInputHandler<GraphItem> handler;
	private File targetFile;
	/**
	 * Records that prepare ran, so that doDone fires a post event only when a pre event was fired.
	 */
	private boolean preEventsFired = false;
	
	public AttributeImportTask(final Network network, final AttributeStructure.AttributeScope scope, final Mediator mediator, final String eventName) {
		super(mediator, eventName);
		this.network = network;
		this.scope = scope;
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
		network.fireNetworkModificationPreEvent(this.getEventName());
		preEventsFired = true;
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected boolean doDone(final Task.CompletionStatus completionStatus,
			final Task.TaskState taskState) {
		// ok marks whether the normal path got as far as the parent doDone. If firing the post
		// event throws, the finally block still runs the parent's logging and status reporting
		// once, and then the exception propagates. If the normal path already called the parent,
		// it is not called again.
		boolean ok = false;
		try {
			if(preEventsFired)
				network.fireNetworkModificationPostEvent(this.getEventName());
			ok = true;
			return super.doDone(completionStatus, taskState);
		} finally {
			if(!ok)
				super.doDone(completionStatus, taskState);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void doWorkInBackground(final Task.TaskState taskState) throws IOException {
		final AttributeManager attMan =
				(AttributeManager) AttributeFactory
					.getAttributeManager(network, scope);
		// The stream is closed even if read throws. Read errors surface as the task's failure
		// reason.
		try (FileInputStream fis = new FileInputStream(targetFile)) {
			handler.read(fis, attMan);
		}
	}
	
	public void setInputHandler(final AttributeInputHandler<GraphItem> handler) {
		this.handler = handler;
	}
	
	public void setTargetFile(final File file) {
		this.targetFile = file;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getFailureMessage() {
		return "attribute import failed on network " + this.networkName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getCancelMessage() {
		return "attribute import cancelled";
	}
	
}
