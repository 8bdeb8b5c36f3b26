/*
 * Writes one network's attributes to a file as a background task. The constructor stores the
 * network and resolves its bundle name once, for use in the failure message. Both setOutputHandler
 * and setTargetFile must be called before doWorkInBackground runs. That method opens the file and
 * passes the stream and the network's attribute manager to the handler. The task reports this
 * network as its only dependent network and reports no collections.
 */
package info.caldenia.attributes.tasks;

import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkBundle;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.io.NetworkAttributeOutputHandler;
import info.caldenia.tasks.Task;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class NetworkAttributeExportTask extends AbstractAttributeIOTask {

	private final Network network;
	private final String networkName;
	
	private NetworkAttributeOutputHandler<NetworkAttribute> handler;
	private File targetFile;
	
	public NetworkAttributeExportTask(Network network, Mediator mediator,
			String eventName) {
		super(mediator, eventName);
		this.network = network;
		NetworkBundle bundle = mediator.getBundle(network);
		// The name is fixed at construction, so a later rename is not reflected. If the network
		// has no bundle the name stays null, and the failure message then ends in "network null".
		networkName = bundle != null ? bundle.getNetworkName() : null;
	}
	
	@Override
	public List<Network> getDependentNetworks() {
		return Collections.singletonList(network); 
	}

	@Override
	public List<NetworkCollection> getDependentNetworkCollections() {
		// Returns null rather than an empty list, so callers must check for null.
		return null;
	}
	

	@Override
	public void doWorkInBackground(Task.TaskState state) throws IOException {
		// Opening a FileOutputStream overwrites an existing file. Try-with-resources closes the
		// stream even when the handler throws, and an IOException from opening or writing
		// propagates.
		try(FileOutputStream fout = new FileOutputStream(targetFile)) {
			handler.write(fout, network.getNetworkAttributeManager());
		}
	}
	
	public void setOutputHandler(NetworkAttributeOutputHandler<NetworkAttribute> handler) {
		this.handler = handler;
	}
	
	public void setTargetFile(File targetFile) {
		this.targetFile = targetFile;
	}

	@Override
	protected String getFailureMessage() {
		return "attribute export failed on network " + networkName;
	}

	@Override
	protected String getCancelMessage() {
		return "attribute export cancelled";
	}
	
}
