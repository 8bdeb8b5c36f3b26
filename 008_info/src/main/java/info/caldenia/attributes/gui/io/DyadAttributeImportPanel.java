/*
 * Imports a dyad attribute into a single network from the inherited file option, under a name the
 * user enters. createTask builds a DyadAttributeImportTask, which setParameters fills from this
 * panel's name item and from the inherited join, mode and ioHandler. Work on copies is disabled.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.tasks.DyadAttributeImportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.option.AbstractAttributeNameOptionItem;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.tasks.Task;

import java.io.File;

public class DyadAttributeImportPanel extends AbstractDyadAttributeImportExportPanel {
	private AbstractAttributeNameOptionItem attributeName;

	public DyadAttributeImportPanel(Mediator mediator) {
		super("import", mediator);
	}

	@Override
    protected void initializePanel() {
		attributeName = new AttributeNameOptionItem(AttributeScope.DYAD, mediator);
		addOptionItem(attributeName, "attribute name");
		// Pre-fills the name as dyad_attribute; the user can overwrite it.
		attributeName.setValue("dyad_attribute");
	}

	@Override
    protected Task createTask(Network network, NetworkCollection copyResults) {
		DyadAttributeImportTask task = new DyadAttributeImportTask(network, mediator, getCardName());
		if (!setParameters(network, task)) {
			return null;
		}
		return task;
	}

	@Override
	public boolean canWorkOnCopy() {
		return false;
	}

	/**
	 * The same File goes to the task and to the ioHandler's input options before setOption(true)
	 * runs, so the handler already holds the chosen file. When setOption returns 1, no input
	 * handler is attached and false is returned.
	 */
	private boolean setParameters(Network network, DyadAttributeImportTask task) {
		File file = this.file.getValue();
		task.setTargetFile(file);
		ioHandler.getInputOptions().setFile(file);
		task.setDyadAttributeName(attributeName.getValue());
		task.setJoinAttributeName(join.getValue());
		task.setDyadAttributeIOMode(mode.getValue());
		if (ioHandler.setOption(true) == 1) {
			return false;
		}
		task.setInputHandler(ioHandler.getInputHandler());
		return true;
	}
}
