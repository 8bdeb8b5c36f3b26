/*
 * Reads attributes from a file into one network's attribute manager as a background task,
 * bracketed by that network's modification events. prepare fires the pre event under the task's
 * event name and records that it did so. doDone fires the matching post event only if that flag is
 * set, then completes the task through the superclass. As in the export task, the handler and
 * target file come from setters and must be set before doWorkInBackground opens the file.
 */
package info.caldenia.attributes.tasks;

import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.io.NetworkAttributeInputHandler;
import info.caldenia.tasks.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class NetworkAttributeImportTask extends AbstractAttributeIOTask {

	private final Network network;
	private final String networkName;
	
	private NetworkAttributeInputHandler<NetworkAttribute> handler;
	private File targetFile;
	/**
	 * Pairs the post event with a pre event: if prepare never ran, doDone fires no post event.
	 */
	private boolean preEventsFired = false;
	
	public NetworkAttributeImportTask(Network network, Mediator mediator,
			String eventName) {
		super(mediator, eventName);
		this.network = network;
		NetworkBundle bundle = mediator.getBundle(network);
		networkName = bundle != null ? bundle.getNetworkName() : null;
	}
	
	@Override
	public List<Network> getDependentNetworks() {
		return Collections.singletonList(network); 
	}

	@Override
	public List<NetworkCollection> getDependentNetworkCollections() {
		return null;
	}
	
	@Override
	public boolean prepare(Task.TaskState state) {
		network.fireNetworkModificationPreEvent(getEventName());
		preEventsFired = true;
		return true;
	}
	
	@Override
	protected boolean doDone(Task.CompletionStatus status, Task.TaskState state) {
		// Tracks whether super.doDone has been reached, so that the finally block calls it only
		// when the post event threw first. The task is still completed, and the exception from the
		// post event still propagates.
		boolean doneCalled = false;
		try {
			if(preEventsFired) {
				network.fireNetworkModificationPostEvent(getEventName());
			}
			doneCalled = true;
			return super.doDone(status, state);
		} finally {
			// still complete the task if firing the post event failed
			if(!doneCalled) {
				super.doDone(status, state);
			}
		}
	}

	@Override
	public void doWorkInBackground(Task.TaskState state) throws IOException {
		// The stream is closed even if reading fails, and an IOException from opening or reading
		// propagates.
		try(FileInputStream fin = new FileInputStream(targetFile)) {
			handler.read(fin, network.getNetworkAttributeManager());
		}
	}
	
	public void setInputHandler(NetworkAttributeInputHandler<NetworkAttribute> handler) {
		this.handler = handler;
	}
	
	public void setTargetFile(File targetFile) {
		this.targetFile = targetFile;
	}

	@Override
	protected String getFailureMessage() {
		return "attribute import failed on network " + networkName;
	}

	@Override
	protected String getCancelMessage() {
		return "attribute import cancelled";
	}
	
}
