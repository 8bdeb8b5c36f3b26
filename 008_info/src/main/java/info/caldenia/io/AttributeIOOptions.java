/*
 * Builds the option handler for the attribute import and export dialog. It holds a format section
 * with a program preset, a cell delimiter and a text frame choice. When reading, it also shows a
 * preview of the file set through setFile. Choosing a spreadsheet preset forces a semicolon and a
 * double quote. getOptionHandler rebuilds everything on each call.
 */
package info.caldenia.io;

import info.caldenia.base.Network;
import info.caldenia.util.Lang;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;

import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.P;
import org.graphdrawing.graphml.M.l;
import org.graphdrawing.graphml.M.x;

/**
 * Options for reading and writing attribute files: program preset, cell delimiter and text frame.
 */
public class AttributeIOOptions extends AbstractIOOptions {

    private final String fileFormatDescription;

    public AttributeIOOptions(boolean isForInput, String fileFormatDescription) {
        this.fileFormatDescription = fileFormatDescription;
        this.isForInput = isForInput;
        // Prefix for the configuration keys used by the base class when storing and retrieving the
        // delimiter choices, shared by input and output.
        this.dialogID = "attrLoad&Save";
    }

    @Override
    public String getDialogID() {
        if (isForInput) {
            return "attrbsDialog.impexp.in";
        } else {
            return "attrbsDialog.impexp.out";
        }
    }

    private void createOptionhandler() {
        oh = new N(fileFormatDescription + " " + Lang.getString("io.adjacencyMatrix.format"));
        oh.l(Lang.getString("io.adjacencyMatrix.format"));
        P presetRadioButton = oh.a(Lang.getString("io.adjacencyMatrix.preset"), PRE_SET_FOR, DEFAULT_PROG);
        presetRadioButton.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                // Only the two spreadsheet presets change other fields; picking the user-defined
                // entry leaves the current delimiters as they are.
                if (e.getNewValue().equals("MS Excel") || e.getNewValue().equals("OpenOffice")) {
                    ((x) oh.k(Lang.getString("io.adjacencyMatrix.cellDelimiter")))
                            .setValue(";");
                    ((x) oh.k(Lang.getString("io.adjacencyMatrix.textframe")))
                            .setValue("\"");
                }
            }
        });

        x cellDelimiterX = oh.a(Lang.getString(
                "io.adjacencyMatrix.cellDelimiter"), CELL_DELIMITERS, DEFAULT_CELL_DELIMITER);
        x textFrameX = oh.a(Lang.getString(
                "io.adjacencyMatrix.textframe"), TEXTFRAME, DEFAULT_TEXTFRAME);
        if (isForInput) {
            oh.l(Lang.getString("io.adjacencyMatrix.fileView"));
            try {
                // The preview holds at most the first 100 lines of the file, and a read error
                // shows a short message in their place.
                oh.d(getFileAsString());
            } catch (IOException e) {
                oh.d("Open File failed.");
            }
        }
        l layout = new l(oh);
        l.a presetItem = layout.a(presetRadioButton, Lang.getString("io.adjacencyMatrix.preset.userDefined"));
        layout.a(presetItem, cellDelimiterX);
        layout.a(presetItem, textFrameX);
    }

    @Override
    public N getOptionHandler() {
        // Rebuilt on each call, replacing the handler stored in oh that the base class getters
        // read the delimiters from.
        createOptionhandler();
        return oh;
    }

    @Override
    public void setNetwork(Network network) {
    }
}
