/*
 * Imports attributes of a fixed scope from a csv or txt file into one network at a time.
 * initializePanel adds the file row. createTask builds an AttributeImportTask, and setParameters
 * passes it the chosen file. It also gives the task an input handler from the shared factory once
 * setOption has accepted the attribute manager for the network. Copy targets are rejected, since
 * canWorkOnCopy returns false.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.tasks.AttributeImportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.InputFileOptionItem;
import info.caldenia.io.AttributeIOHandlerFactory;
import info.caldenia.tasks.Task;

import java.io.File;

public class AttributeImportPanel<GraphItem> extends
        AbstractAlgorithmTaskCard {
	
	/**
	 * This key is the same string as the open key in AttributeImportExportCard, so both components
	 * remember one shared open folder.
	 */
	public static final String ATTRIBUTE_OPEN_DIRECTORY = "attribute.openDirectory";
	
	private final AttributeIOHandlerFactory<GraphItem> ioHandler;
	private final AttributeStructure.AttributeScope scope;
	private InputFileOptionItem file;

    /**
     * @param scope the {@link AttributeStructure.AttributeScope} of {@link AttributeInterface} this panel will work on.
     */
    public AttributeImportPanel(
    		AttributeStructure.AttributeScope scope, 
            Mediator mediator) {
        // The card name stays "import" whatever the scope is.
        super("import", mediator);
        this.scope = scope;
        this.ioHandler = new AttributeIOHandlerFactory<GraphItem>();
    }

	@Override
    protected void initializePanel() {
    	
    	file = new InputFileOptionItem(".csv or .txt files", new String[] {".csv", ".txt"}, ATTRIBUTE_OPEN_DIRECTORY);
    	addOptionItem(file, "file");
    }
 
    @Override
    protected Task createTask(Network network, NetworkCollection ignore) {
    	// canWorkOnCopy returns false, so a non-null copy collection breaks that contract and the
    	// call fails.
    	if (ignore != null) {
    		throw new IllegalArgumentException("Copying should be disabled");
    	}
    	
        AttributeImportTask<GraphItem> task = new AttributeImportTask<GraphItem>(network, scope, mediator, getCardName());
        
		// When setOption rejects the options, no task is created and null is returned.
		if (!setParameters(network, task)) {
			return null;
		}
		
        return task;
    }

	private boolean setParameters(Network network, AttributeImportTask<GraphItem> task) {
		File file = this.file.getValue();
		task.setTargetFile(file);
		
		// The file is set on both the task and the factory's input options before setOption runs.
		ioHandler.getInputOptions().setFile(file);

        // This cast is unchecked: the element type is assumed from scope and is not verified here.
        AttributeManager<GraphItem> attM = (AttributeManager<GraphItem>) (AttributeStructureManager<?>) AttributeFactory.getAttributeManager(network, scope);
        // The true argument selects input setup, and a return of 1 counts as rejection.
        if (ioHandler.setOption(true, attM) == 1) return false;
        task.setInputHandler(ioHandler.getInputHandler());

        return true;
	}

    @Override
    public boolean canWorkOnCopy() {
        return false;
    }
    
    
}
