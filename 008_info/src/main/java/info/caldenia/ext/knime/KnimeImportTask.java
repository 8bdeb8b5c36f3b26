/*
 * Import task for a TransportGraph received from KNIME; the base class turns it into a new
 * network, using the graph and KnimeConnection.KNIME_ID supplied by getTransportGraph, and this
 * class logs any conversion failure.
 */
package info.caldenia.ext.knime;

import info.caldenia.base.Mediator;
import info.caldenia.ext.AbstractTransportGraphImportTask;
import info.caldenia.tasks.Task;
import info.caldenia.util.GeneralPair;
import info.caldenia.util.Pair;

import org.apache.log4j.Logger;

import transportgraph.TransportGraph;

/**
 * Task to import a knime transport graph as a new network 
 * 
 */
public class KnimeImportTask extends AbstractTransportGraphImportTask {

	private static final Logger LOGGER = Logger.getLogger(KnimeImportTask.class);
	
	private TransportGraph transportGraph;

	public KnimeImportTask(Mediator mediator, TransportGraph transportGraph) {
		super(mediator, true);
		this.transportGraph = transportGraph;
		// Construction fails on a null graph, so getTransportGraph never returns a pair holding
		// null.
		if (transportGraph == null) {
			throw new IllegalArgumentException("transportGraph must not be null");
		}
	}

	@Override
	public String getTaskName() {
		return "tasks.ext.knime.import.title";
	}

	@Override
	public String getTaskDescription() {
		return "tasks.ext.knime.import.description";
	}

	@Override
	public void done(Task.CompletionStatus cs, Task.TaskState state) {
		super.done(cs, state);
	}

	@Override
	protected Pair<TransportGraph, String> getTransportGraph() {
		// Uses the same id that KnimeExportTask attaches when it builds graphs for KNIME.
		return new GeneralPair<TransportGraph, String>(transportGraph, KnimeConnection.KNIME_ID);
	}

	@Override
	protected void onImportFailure(Throwable t) {
		LOGGER.error("Failed to convert transport graph into caldenia network", t);
	}

}
