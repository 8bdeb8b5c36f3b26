package info.caldenia.io;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Mediator;
import info.caldenia.gui.IOOptionsDialog;
import info.caldenia.io.csv.CSVAttributeIOOptions;

/**
 * base class for attribute list IO handling.
 *
 * @param <GraphItem> the type of graph item
 */
public abstract class AttributeIOHandlerFactoryBase<GraphItem> implements IOHandlerInterface {

    protected static final String IMPORT_FAILED = "import failed";
    protected final CSVAttributeIOOptions<GraphItem> inOptions;
    protected final CSVAttributeIOOptions<GraphItem> outOptions;

    /**
     * Loading and saving keep separate option objects, so choices made for one do not change the
     * other.
     */
    public AttributeIOHandlerFactoryBase() {
        this.inOptions = new CSVAttributeIOOptions<>(true);
        this.outOptions = new CSVAttributeIOOptions<>(false);
    }


    /**
     * Shows the dialog without an attribute manager.
     */
    public int setOption(boolean isInput) {
        return setOption(isInput, null);
    }

    /**
     * Shows the dialog to set the loading or saving options.
     *
     * @param isInput       true for loading dialog, and false for saving dialog
     * @param manager       the attribute manager passed to the selected options; may be null
     * @return the button clicked by user
     */
    public int setOption(boolean isInput, AttributeManager<GraphItem> manager) {
        IOOptionsDialog dlg;
        if (isInput) {
            // The manager is handed to the options before the dialog is built, so the dialog is
            // created with the current manager; null is passed through unchanged.
            inOptions.setAttributeManager(manager);
            dlg = new IOOptionsDialog(inOptions, Mediator.getInstance().getWindow());
        } else {
            outOptions.setAttributeManager(manager);
            dlg = new IOOptionsDialog(outOptions, Mediator.getInstance().getWindow());
        }
        // Returns the button the user pressed, not the chosen options; read those from
        // getInputOptions or getOutputOptions.
        return dlg.getPressedButton();
    }

    public IOOptions getInputOptions() {
        return inOptions;
    }

    public IOOptions getOutputOptions() {
        return outOptions;
    }
}
