package info.caldenia.io;

import info.caldenia.base.Network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.graphdrawing.graphml.l.d;

/**
 * This wraps the read and write methods in
 * {@link de.uka.algo.io.GWIOHandler}.
 * 
 */
public class GWIOHandler implements PlainInputHandler, PlainOutputHandler {

  /**
   * Read, write and the capability checks all pass straight through to this wrapped handler, using
   * the network's graph.
   */
  private final d handler;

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
    handler.write(net.getGraph2D(), out);
  }

  @Override
  public void read(InputStream in, Network net) throws IOException {
    handler.read(net.getGraph2D(), in);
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
