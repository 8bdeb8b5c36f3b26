/*
 * Exports the attributes of one scope of a network to a file. Callers must call setOutputHandler
 * and setTargetFile before the task runs. doWorkInBackground looks up the attribute manager for
 * the network and scope and writes it through the handler into a file stream. No modification
 * events are fired; AbstractAttributeIOTask supplies prepare, doDone and the EDT flag, and takes
 * only the messages from this class.
 */
package info.caldenia.attributes.tasks;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.io.AttributeOutputHandler;
import info.caldenia.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class AttributeExportTask<GraphItem> extends AbstractAttributeIOTask {
		
	private final Network network;
	private final AttributeStructure.AttributeScope scope;
	private final String networkName;
	/**
	 * Null until setOutputHandler is called, and must be set before doWorkInBackground runs.
	 */
	private AttributeOutputHandler<GraphItem> handler;
	private File targetFile;
	
	public AttributeExportTask(final Network network, final AttributeStructure.AttributeScope scope, final Mediator mediator, final String eventName) {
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
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void doWorkInBackground(final Task.TaskState taskState) throws IOException {
		final AttributeManager attMan =
				(AttributeManager) AttributeFactory
					.getAttributeManager(network, scope);
		// The stream is closed even if the write throws. IOException goes to the task framework,
		// and doDone in the parent class then logs it with getFailureMessage.
		try (FileOutputStream fos = new FileOutputStream(targetFile)) {
			handler.write(fos, attMan);
		}
	}
	
	public void setOutputHandler(final AttributeOutputHandler<GraphItem> handler) {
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
		return "attribute export failed on network " + this.networkName;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getCancelMessage() {
		return "attribute export cancelled";
	}
	
}
