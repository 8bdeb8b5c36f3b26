/*
 * Writes a graph through a format-specific facade, following an order of calls that share the
 * `exportView` field. `initializeForWriteOnEDT` creates a new view on the graph and lets
 * `ImageIOOptions` fill and configure it. `performWrite` passes that view to the facade, and
 * `cleanupWriteOnEDT` removes it from the graph. `performWrite` therefore needs a prior initialize
 * call on the same instance.
 */
package info.caldenia.io;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.util.Lang;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aT;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.h.p;

public class ImageOutputHandler implements OutputHandler {

  /**
   * Lets this class and `ImageIOOptions` drive different writer backends through one set of calls;
   * `getInternalHandler` exposes the wrapped writer for format-specific settings such as JPG
   * quality.
   */
  public interface ThinOutputHandlerFacade {
    void write(as view, OutputStream stream) throws IOException;

    void setAntialiasingEnabled(boolean enabled);

    void setSelectionPaintingEnabled(boolean enabled);

    Object getInternalHandler();

  }

  private ImageIOOptions ioOptions;
  protected ThinOutputHandlerFacade actualHandler;
  private as exportView;

  public ImageOutputHandler(ImageIOOptions ioOptions, ThinOutputHandlerFacade actualHandler) {
    this.ioOptions = ioOptions;
    this.actualHandler = actualHandler;
  }

  @Override
  public boolean canWrite() {
    return true;
  }

  @Override
  public void initializeForWriteOnEDT(Network network) {
    V graph2D = network.getGraph2D();
    try {
      // Node images are attached only in development mode with the option checked; any exception
      // is printed and the export continues.
      if(Mediator.DEVEL_MODE && ioOptions.getOptionHandler().g(Lang.getString("io.dialog.option.imageuse"))) {
        attachNodeGraphics(graph2D, ioOptions.getOptionHandler().h(Lang.getString("io.dialog.option.imagepathfile")));
      }

    }  catch (Exception e) {
      e.printStackTrace();
    }
    as sourceView = (as)graph2D.getCurrentView();
    exportView = new as(graph2D);
    // The array order of source view, export view and facade is what `ImageIOOptions.doApply`
    // expects.
    ioOptions.doApply(new Object[] { sourceView, exportView, actualHandler });
  }

  @Override
  public void prepareWriteOnEDT(Network network) {
  }

  @Override
  public void performWrite(OutputStream stream, Network network) throws IOException {
    write(stream, network.getGraph2D());
  }

  @Override
  public void cleanupWriteOnEDT(Network network) {
    if (exportView != null) {
      network.getGraph2D().removeView(exportView);
    }
  }

  public void write(OutputStream stream, V graph) throws IOException {
    try {
      actualHandler.write(exportView, stream);
    } finally {
      // The stream is closed even when the facade throws.
      stream.close();
    }
  }


  private void attachNodeGraphics(V graph2D, String pathFile) {
    AttributeInterface idAttrib = (AttributeInterface) Mediator.getInstance().getActiveNetwork().getNodeAttributeManager().getAttribute("id");
    URL url;
    // Each node's image is looked up as <dir>/<id>.jpg in the chosen file's directory, falling
    // back to the chosen file itself. For /imgs/default.jpg and id n7 that gives /imgs/n7.jpg when
    // it exists, otherwise /imgs/default.jpg.
    String dir = pathFile.substring(0,pathFile.lastIndexOf(File.separator));
    for (p node : graph2D.getNodeArray()) {
      bO nodeRealizer= graph2D.getRealizer(node);
      // The new realizer is built from the node's current one and then replaces it on the graph.
      aT imageBG = new aT(nodeRealizer);
      String ID = (String) idAttrib.get(node);

      String imagePath = dir + File.separator +ID +".jpg";

      try {
        File file = new File(imagePath);
        if(file.exists()){
          url = file.toURI().toURL();
          imageBG.c(url);
        }else {
          url = new File(pathFile).toURI().toURL();
          imageBG.c(url);
        }
      }catch (Exception e) {
        e.printStackTrace();
        return;
      }
      graph2D.setRealizer(node, imageBG);
    }
  }

  @Override
  public void setZoomAndPosition(double zoom, Point position) {
  }
}
