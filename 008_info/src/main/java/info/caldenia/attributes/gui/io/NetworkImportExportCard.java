/*
 * Lets the user import network attributes from a csv file or export them to one, for the networks
 * of the active set. Choosing a file in either file option, or pressing either button, first sets
 * the shared export flag and then calls doApply. setupTasks and allOptionsHaveValues both read
 * that flag, so it must be set before doApply. setupTasks builds one import or one export task per
 * network and configures each through setParameters, which gets options and a handler from the
 * single ioHandler factory. The card accepts only sets with exactly one network, works on the
 * network itself rather than a copy, and shows no apply button.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.attributes.gui.AttributeManagerCard;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.attributes.tasks.NetworkAttributeExportTask;
import info.caldenia.attributes.tasks.NetworkAttributeImportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.option.InputFileOptionItem;
import info.caldenia.gui.tabs.option.OptionItemWithButton;
import info.caldenia.gui.tabs.option.OutputFileOptionItem;
import info.caldenia.gui.tasks.SimpleAlgorithmTaskGroup;
import info.caldenia.io.NetworkAttributeIOHandlerFactory;
import info.caldenia.tasks.TaskGroup;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * <p>
 * Card to import or export network attributes.
 * </p>
 */
public class NetworkImportExportCard extends AbstractAlgorithmCard {

	/**
	 * The same key is passed to both the input and the output file option below.
	 */
	public static final String NETWORK_ATTRIBUTE_DIRECTORY = "attribute.network.directory";
	
	/**
	 * One factory serves every task that setupTasks builds, so each setParameters call configures
	 * this same instance before taking a handler from it.
	 */
	private final NetworkAttributeIOHandlerFactory<NetworkAttribute> ioHandler =
		new NetworkAttributeIOHandlerFactory<NetworkAttribute>();
	
	private final InputFileOptionItem inputFileOption =
		new InputFileOptionItem("csv file", new String[] { ".csv" }, NETWORK_ATTRIBUTE_DIRECTORY) {
		
		// Choosing an input file starts an import straight away, with no button press needed.
		@Override
		protected void afterFileSelectedAction() { 
			export = false;
			doApply();
		}
	};
	
	private final OutputFileOptionItem outputFileOption =
		new OutputFileOptionItem("csv file", ".csv", NETWORK_ATTRIBUTE_DIRECTORY) {
		
		@Override
		protected void afterFileSelectedAction() {
			export = true;
			doApply();
		}
	};
	
	/**
	 * Direction of the next run: true means export and false means import. It is written just
	 * before each doApply call.
	 */
	private boolean export;
	
	public NetworkImportExportCard(final Mediator mediator) {
		// The card name is derived from the network scope together with the import/export view
		// mode.
		super(AttributeManagerCard.getCardName(AttributeStructure.AttributeScope.NETWORK,
			AttributeManagerViewMode.ATTRIBUTE_IMPORT_EXPORT), mediator);
	}
	
	@Override
	protected void initializePanel() {
		addHeading("import");
		addOptionItem(new OptionItemWithButton(inputFileOption, new AbstractAction("import") {

			private static final long serialVersionUID = 116247147736740381L;

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void actionPerformed(final ActionEvent e) {
				NetworkImportExportCard.this.export = false;
				doApply();
			}
		}, this.mediator), "file");
		addHeading("export");
		addOptionItem(new OptionItemWithButton(outputFileOption, new AbstractAction("export") {

			private static final long serialVersionUID = 4323668667604810825L;

			/**
			 * {@inheritDoc}
			 */
			@Override
			public void actionPerformed(final ActionEvent e) {
				NetworkImportExportCard.this.export = true;
				doApply();
			}
		}, this.mediator), "file");
	}

	/**
	 * The list is raw because, depending on the flag, it holds either export tasks or import
	 * tasks.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected TaskGroup setupTasks() {
		List list = new ArrayList();
		// acceptNetworkSet admits only one network, so this loop normally creates a single task.
		for (Network net : getActiveNetworkSet().getNetworks()) {
			if(export) {
				NetworkAttributeExportTask tExp = new NetworkAttributeExportTask(net, mediator, getCardName());
				if(setParameters(net, tExp))
					list.add(tExp);
			} else {
				NetworkAttributeImportTask tImp = new NetworkAttributeImportTask(net, mediator, getCardName());
				if(setParameters(net, tImp))
					list.add(tImp);		
			}
		}
		// An empty list gives null, so no group is created. For example, when the user cancels the
		// options dialog, setParameters returns false, nothing is added, and this path returns
		// null.
		if(list.isEmpty()) 
		  return null;
		return new SimpleAlgorithmTaskGroup(getCardName(), list);
	}	
	
	/**
	 * Sets the target file first and then asks the factory for output options. A return of 1 drops
	 * the task; otherwise the handler is fetched after the options are set.
	 */
	private boolean setParameters(Network net, NetworkAttributeExportTask task) {
		task.setTargetFile(outputFileOption.getValue());		
		// 1 means the options dialog was cancelled
		if(ioHandler.setOption(false) == 1)
			return false;
		task.setOutputHandler(ioHandler.getOutputHandler());
		return true;
	}
	
	private boolean setParameters(Network net, NetworkAttributeImportTask task) {
		final File file = inputFileOption.getValue();
		task.setTargetFile(file);
		// The chosen file is placed in the input options before setOption(true) runs, so those
		// options already hold it when the options step happens.
		ioHandler.getInputOptions().setFile(file);
		// 1 means the options dialog was cancelled
		if(ioHandler.setOption(true) == 1)
			return false;
		task.setInputHandler(ioHandler.getInputHandler());
		return true;
	}
	
	@Override
	public boolean acceptNetworkSet(final NetworkSet networkSet) {
		// Only a set of exactly one network is accepted; sets with zero networks or with two or
		// more are rejected.
		return (networkSet.getNetworkCount() == 1);
	}

	@Override
	public boolean canWorkOnCopy() {
		return false;
	}

	@Override
	public boolean showApplyButton() {
		return false;
	}
	
	@Override
	protected boolean allOptionsHaveValues(final boolean toCheckIsQuiet) {
		// Only the file for the current direction is checked. An export with no input file chosen
		// still passes, for example.
		return export ? outputFileOption.hasValue(toCheckIsQuiet) : inputFileOption.hasValue(toCheckIsQuiet);
	}

}
