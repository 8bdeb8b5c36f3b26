/*
 * Exports one network's attributes of a fixed scope to a csv file chosen by the user.
 * initializePanel adds the file row. The task card machinery then calls createTask, which builds
 * an AttributeExportTask. setParameters passes it the file and an output handler taken from the
 * shared factory, once setOption has accepted the attribute manager for the network. Copy targets
 * are rejected, only single-network sets are accepted, and the user is warned before an existing
 * file is overwritten.
 */
package info.caldenia.attributes.gui.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.tasks.AttributeExportTask;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.AbstractAlgorithmTaskCard;
import info.caldenia.gui.tabs.AlgorithmParameterWarnings;
import info.caldenia.gui.tabs.AttributeFactory;
import info.caldenia.gui.tabs.option.OutputFileOptionItem;
import info.caldenia.io.AttributeIOHandlerFactory;
import info.caldenia.tasks.Task;

public class AttributeExportPanel<GraphItem> extends
        AbstractAlgorithmTaskCard {
	
	/**
	 * This key is the same string as the save key in AttributeImportExportCard, so both components
	 * remember one shared save folder.
	 */
	public static final String ATTRIBUTE_SAVE_DIRECTORY = "attribute.saveDirectory";
	
	/**
	 * The factory is reused across createTask calls; each setParameters call runs setOption again
	 * before taking the output handler.
	 */
	private final AttributeIOHandlerFactory<GraphItem> ioHandler;
	private final AttributeStructure.AttributeScope scope;
	private OutputFileOptionItem file;

    /**
     * @param scope the {@link AttributeStructure.AttributeScope} of {@link AttributeInterface} this panel will work on.
     */
    public AttributeExportPanel(
    		AttributeStructure.AttributeScope scope, 
            Mediator mediator) {
        // The card name stays "export" whatever the scope is.
        super("export", mediator);
        this.scope = scope;
        this.ioHandler = new AttributeIOHandlerFactory<GraphItem>();
    }

	@Override
    protected void initializePanel() {
    	
    	file = new OutputFileOptionItem("csv file", ".csv", ATTRIBUTE_SAVE_DIRECTORY);
    	addOptionItem(file, "file");
    }
 
    @Override
    protected Task createTask(Network network, NetworkCollection ignore) {
    	// canWorkOnCopy returns false, so a non-null copy collection breaks that contract, and the
    	// call fails instead of exporting.
    	if (ignore != null) {
    		throw new IllegalArgumentException("Copying should be disabled");
    	}
    	
        AttributeExportTask<GraphItem> task = new AttributeExportTask<GraphItem>(network, scope, mediator, getCardName());
        
		// When setParameters rejects the options, no task is created and null is returned.
		if (!setParameters(network, task)) {
			return null;
		}
		
        return task;
    }

	protected boolean setParameters(Network network, AttributeExportTask<GraphItem> task) {

		task.setTargetFile(file.getValue());
		
        // This cast is unchecked: the element type is assumed from scope and is not verified here.
        AttributeManager<GraphItem> attM = (AttributeManager<GraphItem>) (AttributeStructureManager<?>) AttributeFactory.getAttributeManager(network, scope);
        // The false argument selects output setup. A return of 1 means the options were rejected,
        // so the task never receives a handler.
        if (ioHandler.setOption(false, attM) == 1) return false;
        task.setOutputHandler(ioHandler.getOutputHandler());

        return true;
	}

    @Override
	protected void collectParameterWarnings(AlgorithmParameterWarnings warnings) {
    	super.collectParameterWarnings(warnings);
    	// An existing file only produces a warning; the export still writes over it.
    	if (file.getValue().exists()) {
    		warnings.addWarning("output file exists", null, null, "will be overwritten");
    	}
    }
    

    public boolean acceptNetworkSet(NetworkSet target) {
        // Example: a collection holding three networks is refused, and a set holding exactly one
        // is accepted.
        return target.getNetworkCount()==1;
    }

    @Override
    public boolean canWorkOnCopy() {
        return false;
    }

    
    
}
