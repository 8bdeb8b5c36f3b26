/*
 * Exports the network attributes of one network to a CSV file. The
 * NetworkAttributeIOHandlerFactory made in the constructor is reused for each task. createTask
 * builds a NetworkAttributeExportTask, and setParameters gives it the chosen file and, when
 * setOption(false) does not return 1, the handler's output handler. Only sets of exactly one
 * network are accepted.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.attributes.tasks.NetworkAttributeExportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.option.OutputFileOptionItem;
import info.caldenia.io.NetworkAttributeIOHandlerFactory;
import info.caldenia.tasks.Task;

public class NetworkAttributeExportPanel extends AbstractAlgorithmTaskCard {
	private final NetworkAttributeIOHandlerFactory<NetworkAttribute> ioHandler;

	private OutputFileOptionItem file;

	public NetworkAttributeExportPanel(Mediator mediator) {
        super("export", mediator);
		ioHandler = new NetworkAttributeIOHandlerFactory<>();
	}

	@Override
    protected void initializePanel() {
		file = new OutputFileOptionItem("csv file", ".csv");
		addOptionItem(file, "file");
	}

	@Override
    protected Task createTask(Network network, NetworkCollection copyResults) {
		// canWorkOnCopy returns false, so a non-null copy collection is treated as a caller error
		// and fails at once with IllegalArgumentException.
		if (copyResults != null) {
			throw new IllegalArgumentException("Copying should be disabled");
		}
		NetworkAttributeExportTask task = new NetworkAttributeExportTask(network, mediator, getCardName());
		if (!setParameters(network, task)) {
			return null;
		}
		return task;
	}

	/**
	 * Returns false, leaving the task without an output handler, when setOption(false) returns 1.
	 */
	private boolean setParameters(Network network, NetworkAttributeExportTask task) {
		task.setTargetFile(file.getValue());
		if (ioHandler.setOption(false) == 1) {
			return false;
		}
		task.setOutputHandler(ioHandler.getOutputHandler());
		return true;
	}

    @Override
    public boolean acceptNetworkSet(NetworkSet selectedSet) {
        return selectedSet.getNetworkCount() == 1;
    }

    @Override
    public boolean canWorkOnCopy() {
        return false;
    }
}
