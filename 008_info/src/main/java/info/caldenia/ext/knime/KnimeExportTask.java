/*
 * Background task that converts one network into a TransportGraph tagged with
 * KnimeConnection.KNIME_ID and appends it to the connection's send queue, where the socket
 * listener hands it out on KNIME's next empty request. When it completes, it fires the
 * connection's state change so listening panels show the new queue length.
 */
package info.caldenia.ext.knime;

import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.ext.TransportGraphConnector;
import info.caldenia.tasks.Task;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

import transportgraph.TransportGraph;

public class KnimeExportTask implements Task {

	private final static Logger LOGGER = Logger.getLogger(KnimeExportTask.class);

	private final Network network;

	private final KnimeConnection connection;

	public KnimeExportTask(Network network, KnimeConnection connection) {
		this.network = network;
		this.connection = connection;
	}

	@Override
	public String getTaskName() {
		return "tasks.ext.knime.export.title";
	}

	@Override
	public String getTaskDescription() {
		return "tasks.ext.knime.export.description";
	}

	@Override
	public List<Network> getDependentNetworks() {
		// The exported network is the only dependent network; no collections are declared,
		// signalled by null.
		return Collections.singletonList(network);
	}

	@Override
	public List<NetworkCollection> getDependentNetworkCollections() {
		return null;
	}

	@Override
	public boolean prepare(TaskState state) {
		return true;
	}

	@Override
	public void doWorkInBackground(TaskState state) {
		if (state.isCancelled()) {
			return;
		}

		TransportGraph transportGraph = createTransportGraph(network);

		// Cancellation is checked before and after the conversion, so a cancel during conversion
		// discards the graph instead of queueing it.
		if (state.isCancelled()) {
			return;
		}

		connection.pushQueue(transportGraph);
		LOGGER.info("network enqueued for sending to KNIME");
	}

	@Override
	public void done(CompletionStatus cs, TaskState state) {
		// Runs for every completion status, including cancellation, so the queue label is
		// refreshed either way.
		connection.fireStateChanged();
	}

	private TransportGraph createTransportGraph(Network network) {
		return TransportGraphConnector.createTransportGraph(network, KnimeConnection.KNIME_ID);
	}
}
