/*
 * Imports network attributes into a network from a CSV file. createTask builds a
 * NetworkAttributeImportTask, and setParameters fills it from the file option and from the
 * NetworkAttributeIOHandlerFactory created in the constructor, which every task shares. Work on
 * copies is disabled, and createTask refuses a copy collection.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.attributes.tasks.NetworkAttributeImportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.option.InputFileOptionItem;
import info.caldenia.io.NetworkAttributeIOHandlerFactory;
import info.caldenia.tasks.Task;

import java.io.File;

public class NetworkAttributeImportPanel extends AbstractAlgorithmTaskCard {
	private final NetworkAttributeIOHandlerFactory<NetworkAttribute> ioHandler;

	private InputFileOptionItem file;

	public NetworkAttributeImportPanel(Mediator mediator) {
        super("import", mediator);
		ioHandler = new NetworkAttributeIOHandlerFactory<>();
	}

	@Override
    protected void initializePanel() {
		file = new InputFileOptionItem("csv file", "csv");
		addOptionItem(file, "file");
	}

	@Override
    protected Task createTask(Network network, NetworkCollection copyResults) {
		// Any copy collection is refused with IllegalArgumentException, matching canWorkOnCopy
		// returning false.
		if (copyResults != null) {
			throw new IllegalArgumentException("Copying should be disabled");
		}
		NetworkAttributeImportTask task = new NetworkAttributeImportTask(network, mediator, getCardName());
		if (!setParameters(network, task)) {
			return null;
		}
		return task;
	}

	/**
	 * Sets the file on the task and on the handler's input options before setOption(true). A
	 * result of 1 returns false and attaches no input handler.
	 */
	private boolean setParameters(Network network, NetworkAttributeImportTask task) {
		File file = this.file.getValue();
		task.setTargetFile(file);
		ioHandler.getInputOptions().setFile(file);
		if (ioHandler.setOption(true) == 1) {
			return false;
		}
		task.setInputHandler(ioHandler.getInputHandler());
		return true;
	}

	@Override
	public boolean canWorkOnCopy() {
		return false;
	}
}
