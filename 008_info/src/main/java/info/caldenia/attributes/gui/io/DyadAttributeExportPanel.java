/*
 * Exports one dyad attribute from a single network. initializePanel adds an attribute chooser and
 * an NA flag, and createTask builds a DyadAttributeExportTask that setParameters fills. The file,
 * join, mode and ioHandler read there come from AbstractDyadAttributeImportExportPanel, so the
 * task mixes this class's options with the parent's. Work on copies is disabled, and only sets of
 * exactly one network are accepted.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.tasks.DyadAttributeExportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.tasks.Task;

public class DyadAttributeExportPanel extends AbstractDyadAttributeImportExportPanel {
	private static final String R_COMPAT = "R compatibility";
	private static final String USE_NA = "use NA for unset values";
	private static final String ATTRIBUTE_LABEL = "attribute";

	private BooleanOptionItem expUseNA;
	private AttributeStructureComboBox<DyadAttribute> expAttrBox;

	public DyadAttributeExportPanel(Mediator mediator) {
		super("export", mediator);
	}

	@Override
    protected void initializePanel() {
		expAttrBox = new AttributeStructureComboBox<>(mediator, AttributeScope.DYAD, false, AttributeCategory.All);
		addOptionItem(expAttrBox, ATTRIBUTE_LABEL);
		expUseNA = new BooleanOptionItem(USE_NA);
		// The NA flag is shown under the R compatibility label.
		addOptionItem(expUseNA, R_COMPAT);
	}


	@Override
    protected Task createTask(Network network, NetworkCollection copyResults) {
		DyadAttributeExportTask task = new DyadAttributeExportTask(network, mediator, getCardName());
		// A null task is returned when parameter setup fails, for example when the handler's
		// setOption call returned 1.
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
	 * Copies the current option values into the task, then asks the shared ioHandler for output
	 * options. The output handler is attached only when setOption(false) does not return 1;
	 * otherwise the task keeps no handler and false is returned.
	 */
	private boolean setParameters(Network network, DyadAttributeExportTask task) {
		task.setTargetFile(file.getValue());
		task.setDyadAttributeName(expAttrBox.getValue());
		task.setJoinAttributeName(join.getValue());
		task.setDyadAttributeIOMode(mode.getValue());
		task.setUseNA(expUseNA.getValue());
		if (ioHandler.setOption(false) == 1) {
			return false;
		}
		task.setOutputHandler(ioHandler.getOutputHandler());
		return true;
	}

    @Override
    public boolean acceptNetworkSet(NetworkSet selectedSet) {
        // Sets with zero networks or with two or more networks are refused.
        return selectedSet.getNetworkCount() == 1;
    }
}
