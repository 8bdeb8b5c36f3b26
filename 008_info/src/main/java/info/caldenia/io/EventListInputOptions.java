/*
 * Builds the option set for reading an event list as delimited text: a preset choice, cell
 * delimiter and text-frame choices, and a view of the input file's text. A listener on the preset
 * item sets both delimiters for two named presets. getOptionHandler rebuilds everything on each
 * call.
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

public class EventListInputOptions extends AbstractIOOptions {

  private final EventListInputHandler handler;

  public EventListInputOptions(EventListInputHandler handler) {
    this.handler = handler;
    // Stored in the inherited field that getDialogID returns.
    dialogID = "io.eventlist.input";
  }

  /**
   * The network is ignored; nothing built here reads it.
   */
  @Override
  public void setNetwork(Network n) {

  }

  public String getInputFileName() {
    return file.getName();
  }

  @Override
  public N getOptionHandler() {

    oh = new N(handler.getFileFormatDescription() + " "
        + Lang.getString("io.adjacencyMatrix.format"));
    oh.l(Lang.getString("io.adjacencyMatrix.format"));

    P ppSelection = oh.a(Lang.getString("io.adjacencyMatrix.preset"),
        AbstractIOOptions.PRE_SET_FOR, 0);

    ppSelection.addPropertyChangeListener(new PropertyChangeListener() {

      @Override
      public void propertyChange(PropertyChangeEvent ev) {
        // Only the exact strings "MS Excel" and "OppenOffice" react, setting a semicolon cell
        // delimiter and a double-quote text frame; other values change nothing. The items are
        // looked up when the event fires, so they need not exist yet when the listener is added.
        if (ev.getNewValue().equals("MS Excel") || ev.getNewValue().equals("OppenOffice")) {
          x delimSelection = (x) oh.k(Lang.getString("io.adjacencyMatrix.cellDelimiter"));
          delimSelection.a((Object) ";");

          x textDelimSelection = (x) oh.k(Lang.getString("io.adjacencyMatrix.textframe"));
          textDelimSelection.a((Object) "\"");
        }

      }
    });

    x delimSelection = oh.a(Lang.getString("io.adjacencyMatrix.cellDelimiter"),
        AbstractIOOptions.CELL_DELIMITERS, 0);
    x textDelimSelection = oh.a(Lang.getString("io.adjacencyMatrix.textframe"),
        AbstractIOOptions.TEXTFRAME, 0);

    oh.l(Lang.getString("io.adjacencyMatrix.fileView"));
    try {
      // If reading the file throws IOException, the fixed failure text is used instead.
      oh.b(getFileAsString());
    } catch (IOException exc) {
      oh.b("Open File failed.");
    }

    l pph = new l(oh);
    l.a udppf = pph.a(ppSelection,
        Lang.getString("io.adjacencyMatrix.preset.userDefined"));

    pph.a(udppf, delimSelection);
    pph.a(udppf, textDelimSelection);
    return oh;
  }

  @Override
  public String getDialogID() {
    return dialogID;
  }

}
