/*
 * Combines dyad attribute import and export on one card, with separate file, matrix format and
 * join options for each direction. The export field records which direction was triggered last, by
 * a file chooser's afterFileSelectedAction or by the button beside each file field, and doApply
 * follows right after. setupTasks, collectParameterWarnings and allOptionsHaveValues read export
 * to pick the import or export option set. One DyadAttributeIOHandlerFactory serves every task
 * this card creates. The apply button is hidden, only one-network sets are accepted, and work on
 * copies is disabled.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.DyadAttribute;
import info.caldenia.attributes.Helper4Attributes;
import info.caldenia.attributes.gui.AttributeManagerCard;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.attributes.tasks.DyadAttributeExportTask;
import info.caldenia.attributes.tasks.DyadAttributeImportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.option.AbstractAttributeNameOptionItem;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.FileOptionItem;
import info.caldenia.gui.tabs.option.InputFileOptionItem;
import info.caldenia.gui.tabs.option.OptionItemWithButton;
import info.caldenia.gui.tabs.option.OutputFileOptionItem;
import info.caldenia.gui.tasks.SimpleAlgorithmTaskGroup;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.io.DyadAttributeIOHandlerFactory;
import info.caldenia.io.DyadAttributeIOHandlerFactory.DyadAttributeIOMode;
import info.caldenia.tasks.Task;
import info.caldenia.tasks.TaskGroup;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import org.graphdrawing.graphml.h.p;

public class DyadImportExportCard extends AbstractAlgorithmCard {
	/**
	 * Order of the choices in both matrix format dropdowns.
	 */
	private static final DyadAttributeIOMode[] MODES = new DyadAttributeIOMode[] { 
		DyadAttributeIOMode.SORT_NUM,
		DyadAttributeIOMode.SORT_LEX,
		DyadAttributeIOMode.JOIN_COLUMNS,
		DyadAttributeIOMode.JOIN_BOTH
	};
	
	/**
	 * Holds the options of one direction. The output flag chooses an output or an input file
	 * chooser. Each chooser sets export to its own direction and then calls doApply as soon as a
	 * file is chosen.
	 */
	private class DyadOptions {
		public final AttributeStructureComboBox<AttributeInterface<p>> join;
		public final DropdownOptionItem<DyadAttributeIOMode> mode;
		public final FileOptionItem fileOption;
		
		public DyadOptions(boolean output) {
			fileOption = output ? new OutputFileOptionItem("csv files", ".csv", DYAD_ATTRIBUTE_DIRECTORY) {

				@Override
				protected void afterFileSelectedAction() {
					export = true;
					doApply();
				}
			} : new InputFileOptionItem("csv files", new String[] { ".csv" }, DYAD_ATTRIBUTE_DIRECTORY) {

				@Override
				protected void afterFileSelectedAction() {
					export = false;
					doApply();
				}
			};
			mode = new DropdownOptionItem<>(MODES);
			// Join choices are node attributes. collectParameterWarnings treats their values as
			// one key per node.
			join = new AttributeStructureComboBox<>(mediator, AttributeScope.NODE, false, AttributeCategory.All);
		}
	}
	
	private final DyadAttributeIOHandlerFactory<DyadAttribute> ioHandler; 
	/**
	 * Directory key shared by the import and export file choosers.
	 */
	public static final String DYAD_ATTRIBUTE_DIRECTORY = "attribute.dyad.directory";

	private final DyadOptions importOptions, exportOptions;
	private final AbstractAttributeNameOptionItem attributeName; 
	
	private static final String R_COMPAT = "R compatibility";
	private static final String USE_NA = "use NA for unset values";
	private static final String ATTRIBUTE_LABEL = "attribute";
	
	private final BooleanOptionItem expUseNA;
	private final AttributeStructureComboBox<DyadAttribute> expAttrBox;
	/**
	 * Direction of the next run: true for export, false for import. It starts false. Every doApply
	 * call in this class sets it first.
	 */
	private boolean export;
	
	
	/**
	 * Builds every option item here so the fields can be final; initializePanel only places them
	 * on the card.
	 */
	public DyadImportExportCard(Mediator mediator) {
		super(AttributeManagerCard.getCardName(AttributeScope.DYAD, AttributeManagerViewMode.ATTRIBUTE_IMPORT_EXPORT), mediator);
		this.ioHandler = new DyadAttributeIOHandlerFactory<>();
		importOptions = new DyadOptions(false);
		exportOptions = new DyadOptions(true);
		attributeName = new AttributeNameOptionItem(AttributeScope.DYAD, mediator);
		attributeName.setValue("dyad_attribute");
		
		expAttrBox = new AttributeStructureComboBox<DyadAttribute>(mediator, AttributeScope.DYAD, false, AttributeCategory.All);
		expUseNA = new BooleanOptionItem(USE_NA);
	}

	@Override
    protected void initializePanel() {
		addHeading("import");
		
		// The import button sets export to false and calls doApply, the same path the input
		// chooser takes after a file is chosen.
		addOptionItem(new OptionItemWithButton(importOptions.fileOption, new AbstractAction("import") {
			private static final long serialVersionUID = 3425899705810321111L;

			@Override
			public void actionPerformed(ActionEvent e) {
				export = false;
				doApply();
			}
		}, mediator), "file");

		addOptionItem(importOptions.mode, "matrix format");
		addOptionItem(importOptions.join, "join by");
		
		addOptionItem(attributeName, "attribute name");
		
		addHeading("export");
		
		// The export button mirrors the import button with export set to true.
		addOptionItem(new OptionItemWithButton(exportOptions.fileOption, new AbstractAction("export") {
			private static final long serialVersionUID = 49825538280871546L;

			@Override
			public void actionPerformed(ActionEvent e) {
				export = true;
				doApply();
			}
		}, mediator), "file");
		
		addOptionItem(exportOptions.mode, "matrix format");
		addOptionItem(exportOptions.join, "join by");
		addOptionItem(expAttrBox, ATTRIBUTE_LABEL);
		addOptionItem(expUseNA, R_COMPAT);
	}
	
	@Override
    protected TaskGroup setupTasks() {
		List<Task> tasks = new ArrayList<>();
		for (Network n : getActiveNetworkSet().getNetworks()) {
			if(export){
				DyadAttributeExportTask task = new DyadAttributeExportTask(n, mediator, getCardName());
				if (setParameters(n, task)) {
					tasks.add(task);
				}
			} else {
				DyadAttributeImportTask task = new DyadAttributeImportTask(n, mediator, getCardName());
				if (setParameters(n, task)) {
					tasks.add(task);
				}
			}
		}

		return tasks.isEmpty() ? null : new SimpleAlgorithmTaskGroup(getCardName(), tasks);
	}
	

	/**
	 * Reads exportOptions plus the export attribute box and NA flag. Because ioHandler is shared,
	 * setOption(false) runs again for each task, and a result of 1 returns false with no output
	 * handler set.
	 */
	private boolean setParameters(Network network, DyadAttributeExportTask task) {
		task.setTargetFile(exportOptions.fileOption.getValue());
		task.setDyadAttributeName(expAttrBox.getValue());
		task.setJoinAttributeName(exportOptions.join.getValue());
		task.setDyadAttributeIOMode(exportOptions.mode.getValue());
		task.setUseNA(expUseNA.getValue());
		if (ioHandler.setOption(false) == 1) {
			return false;
		}
		task.setOutputHandler(ioHandler.getOutputHandler());
		return true;
	}

	/**
	 * Reads importOptions and the shared attribute name. The file is given to the handler's input
	 * options before setOption(true), and a result of 1 returns false.
	 */
	private boolean setParameters(Network network, DyadAttributeImportTask task) {
		File file = this.importOptions.fileOption.getValue();
		task.setTargetFile(file);
		ioHandler.getInputOptions().setFile(file);
		task.setDyadAttributeName(attributeName.getValue());
		task.setJoinAttributeName(importOptions.join.getValue());
		task.setDyadAttributeIOMode(importOptions.mode.getValue());
		if (ioHandler.setOption(true) == 1) {
			return false;
		}
		task.setInputHandler(ioHandler.getInputHandler());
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

	@Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {
		for (Network n : getActiveNetworkSet().getNetworks()) {
			collectParameterWarnings(warnings, n);
		}
	}
	
	/**
	 * Uses the mode and join items of the current direction. Only SORT_LEX and SORT_NUM check
	 * uniqueness. For example, if two nodes both hold 5 in the join attribute, one warning naming
	 * that attribute and network is added, because those nodes end up in arbitrary order.
	 * JOIN_COLUMNS and JOIN_BOTH add no warning.
	 */
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings, Network network) {
		DropdownOptionItem<DyadAttributeIOMode> mode = (export) ? exportOptions.mode  : importOptions.mode;
		AttributeStructureComboBox<AttributeInterface<p>> join = export ? exportOptions.join : importOptions.join;
		DyadAttributeIOMode type = mode.getValue();

		if (type == DyadAttributeIOMode.SORT_LEX
				|| type == DyadAttributeIOMode.SORT_NUM) {
			AttributeInterface<p> attribute = join.getValue().getAttribute(network);
			if (!Helper4Attributes.isUnique(attribute)) {
				warnings.addWarning("join attribute not have a unique value for each node", attribute.getName(), network, "the exported matrix will contain nodes with identical attribute values in an arbitrary order");
			}
		}
	}

	@Override
	public boolean showApplyButton() {
		return false;
	}
	
	@Override
	protected boolean allOptionsHaveValues(boolean strict) {
		// Only the file of the active direction must have a value; other options are not checked
		// here.
		return export ? exportOptions.fileOption.hasValue(strict) : importOptions.fileOption.hasValue(strict);
	}
}
