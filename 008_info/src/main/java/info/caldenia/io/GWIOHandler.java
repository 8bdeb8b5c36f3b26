package info.caldenia.io;

import info.caldenia.base.Network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.graphdrawing.graphml.h.d;

/**
 * This wraps the read and write methods in
 * {@link de.uka.algo.io.GWIOHandler}.
 * 
 */
public class GWIOHandler implements PlainInputHandler, PlainOutputHandler {

  /**
   * Read, write and the capability checks all pass through to this wrapped handler, using the
   * network's graph; the file's direction line gives or takes the direction of the links.
   */
  private final de.uka.algo.io.GWIOHandler handler;

  /**
   * Constructor, creates the wrapped handler.
   */
  public GWIOHandler() {
    handler = new de.uka.algo.io.GWIOHandler();
  }

  @Override
  public boolean canRead() {
    return handler.canRead();
  }

  @Override
  public boolean canWrite() {
    return handler.canWrite();
  }

  @Override
  public String getFileFormatDescription() {
    return "LEDA GraphWin files";
  }

  @Override
  public String getFileFormatID() {
    return "fileType.gw";
  }

  @Override
  public String[] getFileNameExtensions() {
    return new String[] { "gw" };
  }

  @Override
  public void write(OutputStream out, Network net) throws IOException {
    boolean directed = false;
    for (d edge : net.getGraph2D().getEdgeArray()) {
      directed |= net.isDirected(edge);
    }
    handler.setDirected(directed);
    handler.write(net.getGraph2D(), out);
  }

  @Override
  public void read(InputStream in, Network net) throws IOException {
    handler.read(net.getGraph2D(), in);
    if (handler.getDirected() != null) {
      for (d edge : net.getGraph2D().getEdgeArray()) {
        net.setDirected(edge, handler.getDirected());
      }
    }
  }

  @Override
  public boolean isLayoutEnabled() {
    return true;
  }

  @Override
  public IOOptions getOutputOptions() {
    return null;
  }

  @Override
  public boolean isOutputOptionsEnabled() {
    return false;
  }

  @Override
  public IOOptions getInputOptions() {
    return null;
  }

  @Override
  public boolean isInputOptionsEnabled() {
    return false;
  }

  /**
   * Never asks for a layout after loading, even though layout is enabled.
   */
  @Override
  public boolean doLayoutAfterLoading() {
    return false;
  }

}
