/*
 * Builds one card that imports and exports attributes of a single scope, with each operation shown
 * as a file row with its own button. Choosing a file or pressing a button stores the operation in
 * currentOperation and calls doApply. setupTasks then switches on that operation to build
 * per-network tasks, or one table task for the whole set, configured by the matching setParameters
 * overload. The buttons are disabled while any part of the active network set is write blocked. A
 * blocking listener and a collection listener keep that state current, and setActiveNetworkSet
 * moves them when the active set changes.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.gui.AttributeManagerCard;
import info.caldenia.attributes.gui.AttributeManagerViewMode;
import info.caldenia.attributes.tasks.AttributeExportTask;
import info.caldenia.attributes.tasks.AttributeImportTask;
import info.caldenia.attributes.tasks.EdgeAttributeMatrixImportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkCollectionListener;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.locking.BlockingListener;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.gui.tabs.AbstractAlgorithmCard;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.AttributeNameOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.FileOptionItem;
import info.caldenia.gui.tabs.option.InputFileOptionItem;
import info.caldenia.gui.tabs.option.OptionItemWithButton;
import info.caldenia.gui.tabs.option.OutputFileOptionItem;
import info.caldenia.gui.tabs.option.CaldeniaOptionItem;
import info.caldenia.gui.tasks.NetworkSetAlgorithmTask;
import info.caldenia.gui.tasks.SimpleAlgorithmTaskGroup;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.io.AttributeIOHandlerFactory;
import info.caldenia.io.AttributeTableExportHandler;
import info.caldenia.io.EdgeAttributeMatrixIOHandler;
import info.caldenia.tasks.Task;
import info.caldenia.tasks.TaskGroup;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;

public class AttributeImportExportCard<GraphItem> extends AbstractAlgorithmCard {
	
	/**
	 * The import rows use the open key and both export rows use the save key, so imports and
	 * exports each remember their own folder.
	 */
	public static final String ATTRIBUTE_OPEN_DIRECTORY = "attribute.openDirectory";
	public static final String ATTRIBUTE_SAVE_DIRECTORY = "attribute.saveDirectory";
	
	
	/**
	 * The IMPORT and EXPORT paths share this factory. Each setParameters call sets its file and
	 * runs setOption again before taking a handler.
	 */
	private final AttributeIOHandlerFactory<GraphItem> ioHandler;
	private final AttributeStructure.AttributeScope scope;
	/**
	 * The constructor creates a file item for every operation, but the IMPORT_EDGE_MATRIX item is
	 * only shown for edge scope.
	 */
	private final Map<ImportExportOperation, FileOptionItem> fileOptionItems;
	/**
	 * Buttons are added here only as their rows are built, so updateStatus only changes buttons
	 * that are actually shown.
	 */
	private final Map<ImportExportOperation, CaldeniaOptionItem<?>> buttonOptionItems;
	private AttributeStructureComboBox<AttributeInterface<GraphItem>> sort;
	private AttributeStructureComboBox<AttributeInterface<GraphItem>> attribute;
	/**
	 * This item exists only for edge scope. It is read only by the IMPORT_EDGE_MATRIX path, which
	 * the edge-only row starts.
	 */
	private BooleanOptionItem createMissingEdges;
	private AttributeNameOptionItem edgeAttributeName;
	/**
	 * This holds the operation of the button or file item that fired last, starting at IMPORT.
	 * setupTasks, every setParameters overload and allOptionsHaveValues read it.
	 */
	private ImportExportOperation currentOperation;

	/**
	 * This can be null, so each use checks it first.
	 */
	private final BlockingManager blockingManager;
	private final BlockingListener blockingListener;
	private final NetworkCollectionListener collectionListener;

	/**
	 * is not meant to use card name
	 */
	public AttributeImportExportCard(
			AttributeStructure.AttributeScope scope, 
			Mediator mediator) {
		super(AttributeManagerCard.getCardName(scope, AttributeManagerViewMode.ATTRIBUTE_IMPORT_EXPORT), mediator);
		this.scope = scope;
		this.blockingManager = mediator.getBlockingManager();
		
		ioHandler = new AttributeIOHandlerFactory<GraphItem>();
		
		fileOptionItems = new HashMap<ImportExportOperation,FileOptionItem>();
		// Each file item stores its own operation and calls doApply as soon as a file is picked,
		// so choosing a file runs the operation with no second click.
		fileOptionItems.put(
				ImportExportOperation.IMPORT, 
				new InputFileOptionItem(".csv or .txt files", new String[] {".csv", ".txt"}, ATTRIBUTE_OPEN_DIRECTORY) {
					@Override
					protected void afterFileSelectedAction() {
						currentOperation = ImportExportOperation.IMPORT;
						doApply();
					}
				}
		);
		fileOptionItems.put(
				ImportExportOperation.EXPORT, 
				new OutputFileOptionItem("csv file", ".csv", ATTRIBUTE_SAVE_DIRECTORY){
					@Override
					protected void afterFileSelectedAction() {
						currentOperation = ImportExportOperation.EXPORT;
						doApply();
					}
				}
		);
		fileOptionItems.put(
				ImportExportOperation.EXPORT_AS_TABLE, 
				new OutputFileOptionItem("csv file", ".csv", ATTRIBUTE_SAVE_DIRECTORY){
					@Override
					protected void afterFileSelectedAction() {
						currentOperation = ImportExportOperation.EXPORT_AS_TABLE;
						doApply();
					}
				}
		);
		fileOptionItems.put(
				ImportExportOperation.IMPORT_EDGE_MATRIX,
				new InputFileOptionItem(".csv or .txt files", new String[] {".csv", ".txt"}, ATTRIBUTE_OPEN_DIRECTORY) {
					@Override
					protected void afterFileSelectedAction() {
						currentOperation = ImportExportOperation.IMPORT_EDGE_MATRIX;
						doApply();
					}
				}
		);
		
		buttonOptionItems = new HashMap<ImportExportOperation, CaldeniaOptionItem<?>>();
		
		currentOperation = ImportExportOperation.IMPORT;
		
		// Collects blocking changes into batches. Pre and post events bracket a batch, and the
		// status is recomputed only when the count is back to zero and a write block or unblock
		// happened in between. Example: pre, blockedForWriteAccess, unblockedForWriteAccess, post
		// leads to exactly one updateStatus, at the post event.
		blockingListener = new BlockingListener() {
			private int preEventCount = 0;
			private boolean hasChanges = false;
			
			private void handleChanges() {
				// Read-access events never set hasChanges, because only write blocking decides
				// whether the buttons are enabled.
				if ( (preEventCount == 0) && hasChanges) {
					hasChanges = false;
					NetworkSet activeNetworkSet = getActiveNetworkSet();
					// With no active set, the card counts as blocked and the buttons stay
					// disabled.
					updateStatus(activeNetworkSet == null || (blockingManager !=null && blockingManager.isAnyComponentWriteBlocked(activeNetworkSet)));
				}
			}
			
			@Override
			public void blockingPreEvent() {
				preEventCount++;					
			}

			@Override
			public void blockingPostEvent() {
				preEventCount--;
				handleChanges();
			}

			@Override
			public void blockedForReadAccess(Network source) {					
			}

			@Override
			public void blockedForReadAccess(NetworkCollection source) {					
			}

			@Override
			public void blockedForWriteAccess(Network source) {
				hasChanges = true;
				handleChanges();
			}

			@Override
			public void blockedForWriteAccess(NetworkCollection source) {
				hasChanges = true;
				handleChanges();	
			}

			@Override
			public void unblockedForReadAccess(Network source) {
			}

			@Override
			public void unblockedForReadAccess(NetworkCollection source) {
			}

			@Override
			public void unblockedForWriteAccess(Network source) {
				hasChanges = true;
				handleChanges();
			}

			@Override
			public void unblockedForWriteAccess(NetworkCollection source) {
				hasChanges = true;
				handleChanges();	
			}
		};
		// Adding or removing a network can change whether any member is write blocked, so the
		// status is recomputed from the collection that sent the event.
		collectionListener = new NetworkCollectionListener() {

			@Override
			public void attributeChanged(NetworkCollection col) {
			}				

			@Override
			public void networkAdded(NetworkSet col, Network network) {						
				updateStatus(blockingManager != null && blockingManager.isAnyComponentWriteBlocked(col));
			}

			@Override
			public void networkRemoved(NetworkSet col, Network network) {
				updateStatus(blockingManager != null && blockingManager.isAnyComponentWriteBlocked(col));
			}

			@Override
			public void nameChanged(NetworkSet col) {}

			@Override
			public void networkDirty(NetworkSet col, Network network,
					boolean dirty) {}


			@Override
			public void collectionDirty(NetworkSet col, boolean dirty) {}
			
		};
	}

	/**
	 * Only the registered buttons are enabled or disabled; the file items themselves are not
	 * changed.
	 */
	private void updateStatus(boolean writeBlocked) {
		for (CaldeniaOptionItem item : buttonOptionItems.values()) {
			item.setEnabled(!writeBlocked);
		}
	}

	/**
	 * Wraps the operation's file item with a button that runs ImportExportAction. It then
	 * registers that button so updateStatus can disable it.
	 */
	private void addImportExportOptionItem(
			ImportExportOperation operation,
			String actionName
	) {
		OptionItemWithButton importable = new OptionItemWithButton(
				fileOptionItems.get(operation),
				new ImportExportAction(actionName, operation),
				mediator
		);
		buttonOptionItems.put(operation, importable.getButtonItem());
		addOptionItem(importable, "file");
	}
	
	@Override
	protected void initializePanel() {
		addHeading("import");
		addImportExportOptionItem(ImportExportOperation.IMPORT, "import");

		addHeading("export");
		addImportExportOptionItem(ImportExportOperation.EXPORT, "export");

		addHeading("export as table");
		addImportExportOptionItem(ImportExportOperation.EXPORT_AS_TABLE, "export");
		
		// Only EXPORT_AS_TABLE reads sort and attribute, passing their names as the join key and
		// the table attribute.
		sort = new AttributeStructureComboBox<AttributeInterface<GraphItem>>(mediator, scope, false, AttributeStructure.AttributeCategory.All);
    	addOptionItem(sort, "sort by");

    	attribute = new AttributeStructureComboBox<AttributeInterface<GraphItem>>(mediator, scope, false, AttributeStructure.AttributeCategory.All);
    	addOptionItem(attribute, "attribute to export");

		// The adjacency-matrix import, along with its attribute-name and create-links options, is
		// offered only for edge scope.
		if (scope == AttributeStructure.AttributeScope.EDGE) {
			addHeading("import adjacency matrix");

			addImportExportOptionItem(ImportExportOperation.IMPORT_EDGE_MATRIX, "import");

			edgeAttributeName = new AttributeNameOptionItem(AttributeStructure.AttributeScope.EDGE, mediator);
			addOptionItem(edgeAttributeName, "attribute");

			createMissingEdges = new BooleanOptionItem();
			// Missing links are created by default.
			createMissingEdges.setValue(true);
			addOptionItem(createMissingEdges, "create missing links");
		}

		// The buttons start disabled until setActiveNetworkSet supplies a set that is not write
		// blocked.
		updateStatus(true);
	}
	

	@Override
	protected TaskGroup setupTasks() {
		List<Task> taskList = new ArrayList<Task>();
		
		switch (currentOperation) {
		case EXPORT:
	        // Builds one export task per network, all aimed at the same file from the current
	        // operation's file item. A network whose setParameters fails is skipped.
	        for (Network network:getActiveNetworkSet().getNetworks()) {
	            AttributeExportTask<GraphItem> task = new AttributeExportTask<GraphItem>(network, scope, mediator, getCardName());
	            if (setParameters(network, task)) {
					taskList.add(task);
				}
	        }
	        break;
			
		case EXPORT_AS_TABLE:
			// A collection is validated before the whole set is exported as a single table.
			if (getActiveNetworkSet().isCollection()){
				((NetworkCollection)getActiveNetworkSet()).validate(true);
			}
			AttributeTableExportHandler<GraphItem> exportHandler = new AttributeTableExportHandler<GraphItem>();
			if (setParameters(exportHandler)) {
				// This builds one task for the whole network set, not one per network.
				taskList.add(new NetworkSetAlgorithmTask<AttributeTableExportHandler<GraphItem>>(exportHandler, getActiveNetworkSet(), mediator, getCardName()));
			}
			break;
		case IMPORT:
	        for (Network network:getActiveNetworkSet().getNetworks()) {
	            AttributeImportTask<GraphItem> task = new AttributeImportTask<GraphItem>(network, scope, mediator, getCardName());
	            if (setParameters(network, task)) {
					taskList.add(task);
				}
	        }
			break;
		case IMPORT_EDGE_MATRIX: {
			for (Network network : getActiveNetworkSet().getNetworks()) {
				// Each network gets its own matrix handler, unlike the shared factory used by
				// IMPORT and EXPORT.
				EdgeAttributeMatrixIOHandler edgeAttributeMatrixIOHandler = new EdgeAttributeMatrixIOHandler();
				EdgeAttributeMatrixImportTask task = new EdgeAttributeMatrixImportTask(
						network,
						edgeAttributeMatrixIOHandler,
						mediator,
						getCardName()
				);
				if (setParameters(network, edgeAttributeMatrixIOHandler, task)) {
					taskList.add(task);
				}
			}
		}	break;
		}
		
		// No task passed its setParameters, for example because every setOption returned 1, so
		// null is returned and nothing runs.
		if (taskList.isEmpty()) {
			return null;
		}
		
		return new SimpleAlgorithmTaskGroup(getCardName(), taskList);
	}

	private boolean setParameters(Network network, AttributeExportTask<GraphItem> task) {

		// The file goes to both the task and the factory's input options, including on this export
		// path.
		File file = fileOptionItems.get(currentOperation).getValue();
		task.setTargetFile(file);
		
		ioHandler.getInputOptions().setFile(file);
		
        AttributeManager<GraphItem> attM = (AttributeManager<GraphItem>) (AttributeStructureManager<?>) AttributeFactory.getAttributeManager(network, scope);
        // The false argument selects output setup, and a return of 1 rejects this network.
        if (ioHandler.setOption(false, attM) == 1) return false;
        task.setOutputHandler(ioHandler.getOutputHandler());

        return true;
	}

	private boolean setParameters(AttributeTableExportHandler<GraphItem> exportHandler) {
		exportHandler.setTargetFile(fileOptionItems.get(currentOperation).getValue());
		// Only the names of the selected attributes are passed on, not the attribute objects.
		exportHandler.setJoinByAttribute(sort.getValue().getName());
		exportHandler.setTableAttribute(attribute.getValue().getName());
		exportHandler.setForNodes(scope == AttributeStructure.AttributeScope.NODE);
		
		// A return of 1 means the options were rejected; any other value counts as success.
		return exportHandler.setOption(false) != 1;
	}

	
	private boolean setParameters(Network network, AttributeImportTask<GraphItem> task) {
		File file = fileOptionItems.get(currentOperation).getValue();
		task.setTargetFile(file);

		ioHandler.getInputOptions().setFile(file);

        AttributeManager<GraphItem> attM = (AttributeManager<GraphItem>) (AttributeStructureManager<?>) AttributeFactory.getAttributeManager(network, scope);
        // The true argument selects input setup; a return of 1 rejects this network and no input
        // handler is set.
        if (ioHandler.setOption(true, attM) == 1) return false;
        task.setInputHandler(ioHandler.getInputHandler());

        return true;
	}
	
	private boolean setParameters(
			Network network,
			EdgeAttributeMatrixIOHandler edgeAttributeMatrixIOHandler,
			EdgeAttributeMatrixImportTask task
	) {
		File file = fileOptionItems.get(currentOperation).getValue();
		task.setTargetFile(file);

		edgeAttributeMatrixIOHandler.getInputOptions().setFile(file);
		// The current values of the checkbox and the name field are copied when the task is set
		// up.
		edgeAttributeMatrixIOHandler.setCreateMissingEdges(createMissingEdges.getValue());
		edgeAttributeMatrixIOHandler.setAttributeName(edgeAttributeName.getValue());

		return edgeAttributeMatrixIOHandler.setOption(true) != 1;
	}

    @Override
    public boolean canWorkOnCopy() {
        return false;
    }

    /**
     * Every network set is accepted, including collections; setupTasks splits the set into
     * per-network tasks where needed.
     */
    public boolean acceptNetworkSet(NetworkSet target) {
        return true;
    }
	
	/**
	 * The buttons and file items call doApply themselves, so no separate apply button is shown.
	 */
	@Override
	public boolean showApplyButton() {
		return false;
	}
	
    @Override
	public boolean respectSelectionLegacy() {
		return false;
    }
    
    @Override
    public boolean respectSelectionEnabled() {
    	return false;
    }

	/**
	 * Only the current operation's file item has to hold a value; the sort and attribute choices
	 * are not checked here.
	 */
	protected boolean allOptionsHaveValues(boolean considerEmpty) {
		return fileOptionItems.get(currentOperation).hasValue(considerEmpty);
	}

    @Override
    public void setActiveNetworkSet(NetworkSet activeNetworkSet) {
        // The blocking listener is added on the first switch from no set to a set, and removed
        // only on a switch back to null, while the collection listener always moves to the new
        // set. Example: null to A adds both listeners, A to B moves only the collection listener,
        // and B to null removes both.
        NetworkSet oldSet = getActiveNetworkSet();
        boolean setWasNull = oldSet == null;
        if (!setWasNull) {
            oldSet.removeNetworkCollectionListener(collectionListener);
            if (activeNetworkSet == null && blockingManager != null) {
                blockingManager.removeBlockingListener(blockingListener);
            }
        }
        super.setActiveNetworkSet(activeNetworkSet);

        updateStatus(activeNetworkSet == null || (blockingManager !=null && blockingManager.isAnyComponentWriteBlocked(activeNetworkSet)));

        if (activeNetworkSet != null) {
            activeNetworkSet.addNetworkCollectionListener(collectionListener);
            if (setWasNull && blockingManager != null) {
                blockingManager.addBlockingListener(blockingListener);
            }
        }
    }

	private enum ImportExportOperation {
		IMPORT,
		EXPORT,
		EXPORT_AS_TABLE,
		IMPORT_EDGE_MATRIX
	}

	/**
	 * Button action: clicks are ignored while any part of the active set is write blocked. With no
	 * file chosen it opens the file chooser, and the file item's callback then applies; otherwise
	 * it applies at once.
	 */
	private class ImportExportAction extends AbstractAction {

		private static final long serialVersionUID = 8286303203907633379L;

		private final ImportExportOperation operation;

		public ImportExportAction(String name, ImportExportOperation operation) {
			super(name);
			this.operation = operation;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (blockingManager != null && blockingManager.isAnyComponentWriteBlocked(getActiveNetworkSet())) {
				return;
			}
			currentOperation = operation;
			FileOptionItem optionItem = fileOptionItems.get(operation);
			File f = optionItem.getValue();
			// An empty path counts as no file chosen, so the chooser opens.
			if (f == null || f.getPath().isEmpty()) {
				optionItem.browseFile();
			} else {
				doApply();
			}

		}
	}

}
