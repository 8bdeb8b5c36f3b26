/*
 * Gedcom input that offers no option dialog, takes its read ability from the wrapped handler, and
 * permits layout without asking for one after loading.
 */
package info.caldenia.io;

import info.caldenia.base.Network;
import info.caldenia.io.genealogy.GedcomHandler;
import info.caldenia.io.graphml.GraphMLIOHandler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads Gedcom files into a network through a GedcomHandler built around a GraphML handler. This
 * class offers reading only.
 */
public class GedInputHandler implements PlainInputHandler {

  private final GedcomHandler handler;

  public GedInputHandler() {
    handler = new GedcomHandler(new GraphMLIOHandler());
  }

  @Override
  public final boolean canRead() {
    // Declared final, so subclasses cannot report reading ability apart from the wrapped handler.
    return handler.canRead();
  }

  @Override
  public IOOptions getInputOptions() {
    return null;
  }

  @Override
  public boolean isInputOptionsEnabled() {
    return false;
  }

  @Override
  public void read(InputStream in, Network net) throws IOException {
    // The wrapped handler takes the network first and the stream second, the reverse of this
    // method.
    handler.read(net, in);
  }

  @Override
  public String getFileFormatDescription() {
    return "Gedcom files";
  }

  @Override
  public String getFileFormatID() {
    return "fileType.ged";
  }

  @Override
  public String[] getFileNameExtensions() {
    return new String[] { "ged" };
  }

  @Override
  public boolean isLayoutEnabled() {
    return true;
  }

  @Override
  public boolean doLayoutAfterLoading() {
    // Layout stays enabled above, but loading never requests one.
    return false;
  }

}
