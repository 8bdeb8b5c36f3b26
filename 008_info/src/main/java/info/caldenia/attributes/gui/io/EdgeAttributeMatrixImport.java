/*
 * Imports an edge attribute from a CSV adjacency matrix file. initializePanel creates options for
 * the file, the attribute name and whether to create missing links. createTask makes a new
 * EdgeAttributeMatrixIOHandler for each call, gives it to an EdgeAttributeMatrixImportTask, and
 * lets setParameters fill that handler from the options. Work on copies is disabled.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.tasks.EdgeAttributeMatrixImportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.InputFileOptionItem;
import info.caldenia.io.EdgeAttributeMatrixIOHandler;
import info.caldenia.tasks.Task;

import java.io.File;

public class EdgeAttributeMatrixImport extends AbstractAlgorithmTaskCard {
	private BooleanOptionItem createMissingEdges;
	private AttributeNameOptionItem edgeAttributeName;
	private InputFileOptionItem file;

	public EdgeAttributeMatrixImport(Mediator mediator) {
		super("import adjacency matrix", mediator);
	}

	@Override
    protected void initializePanel() {

		file = new InputFileOptionItem("csv file", "csv");
		addOptionItem(file, "file");
		edgeAttributeName = new AttributeNameOptionItem(AttributeScope.EDGE, mediator);
		addOptionItem(edgeAttributeName, "attribute");
		createMissingEdges = new BooleanOptionItem();
		// Missing links are created unless the user unticks this option.
		createMissingEdges.setValue(Boolean.valueOf(true));
		addOptionItem(createMissingEdges, "create missing links");
	}

	@Override
    protected Task createTask(Network network, NetworkCollection copyResults) {
		// A fresh handler for each call, so tasks do not share handler settings.
		EdgeAttributeMatrixIOHandler ioHandler = new EdgeAttributeMatrixIOHandler();
		EdgeAttributeMatrixImportTask task = new EdgeAttributeMatrixImportTask(network, ioHandler, mediator, getCardName());
		if (!setParameters(network, ioHandler, task)) {
			return null;
		}
		return task;
	}

	@Override
	public boolean canWorkOnCopy() {
		return false;
	}

	/**
	 * Passes the file to the task and to the handler's input options, then sets the edge flag and
	 * attribute name. setOption(true) runs only after these settings, and a result of 1 makes the
	 * method return false.
	 */
	private boolean setParameters(Network network, EdgeAttributeMatrixIOHandler ioHandler, EdgeAttributeMatrixImportTask task) {
		File file = this.file.getValue();
		task.setTargetFile(file);
		ioHandler.getInputOptions().setFile(file);
		ioHandler.setCreateMissingEdges(createMissingEdges.getValue());
		ioHandler.setAttributeName(edgeAttributeName.getValue());
		return ioHandler.setOption(true) != 1;
	}
}
