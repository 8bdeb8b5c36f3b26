/*
 * Reads and writes a network's graph as GML by placing network-aware encoders and parsers around a
 * wrapped handler. Writing builds an encoder factory whose graph encoder receives the stored zoom
 * and position. Reading installs a parser factory for one read. It then records whether the file
 * had coordinates, along with its zoom and position, and copies any ids read into the network's ID
 * attributes. Zoom and position are per-instance state shared by read, setZoomAndPosition and
 * write, and both I/O methods lock the instance.
 */
package info.caldenia.io;

import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.io.gml.CustomNodeRealizerObjectEncoder;
import info.caldenia.io.gml.ExtendedEdgeParser;
import info.caldenia.io.gml.ExtendedGmlObjectEncoder;
import info.caldenia.io.gml.ExtendedGraphObjectEncoder;
import info.caldenia.io.gml.ExtendedHierarchicGraphParser;
import info.caldenia.io.gml.ExtendedHierarchyEdgeObjectEncoder;
import info.caldenia.io.gml.ExtendedHierarchyNodeObjectEncoder;
import info.caldenia.io.gml.ExtendedHierarchyNodeParser;

import java.awt.Point;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.l.c;
import org.graphdrawing.graphml.l.d;
import org.graphdrawing.graphml.h.s;
import org.graphdrawing.graphml.m.A_2;
import org.graphdrawing.graphml.m.B;
import org.graphdrawing.graphml.m.D;
import org.graphdrawing.graphml.m.E;
import org.graphdrawing.graphml.m.F;
import org.graphdrawing.graphml.m.a;
import org.graphdrawing.graphml.m.f;
import org.graphdrawing.graphml.m.h;
import org.graphdrawing.graphml.m.i;
import org.graphdrawing.graphml.m.m;
import org.graphdrawing.graphml.m.n;
import org.graphdrawing.graphml.m.o;
import org.graphdrawing.graphml.m.v;

/**
 * This wraps the read and write methods in
 * {@link org.graphdrawing.graphml.l.c c}.
 * 
 */
public class GMLIOHandler implements PlainInputHandler, PlainOutputHandler {

  private final d handler;

  /**
   * Set by each read: true when the parsed file had no coordinates.
   */
  private boolean doLayoutAfterLoading = false;

  /**
   * Null until a read or setZoomAndPosition supplies it; passed to the graph encoder on write.
   */
  private Double zoom;

  private Point position;

  /**
   * Constructor, creates the wrapped handler.
   */
  public GMLIOHandler() {
    handler = new c();
  }

  @Override
  public String getFileFormatDescription() {
    return "GML files";
  }

  @Override
  public String getFileFormatID() {
    return "fileType.gml";
  }

  @Override
  public String[] getFileNameExtensions() {
    return new String[] { "gml" };
  }

  @Override
  public void write(OutputStream out, final Network net) throws IOException {
    // Locking this instance only serializes calls made on the same handler.
    synchronized (this) {
      // createGraphEncoder reads zoom and position when it runs, so the encoder gets the values
      // current at write time.
      m factory = new m() {

        @Override
        public E createNodeEncoder(E encoder) {
          // The cast requires the argument to be the graph encoder built in createGraphEncoder.
          return new ExtendedHierarchyNodeObjectEncoder(net,
              new B(
                  new CustomNodeRealizerObjectEncoder(
                      new D()),
                  new A_2()),
              (n)encoder, this);
        }

        @Override
        public E createGraphEncoder(E encoder) {
          // Created first with null so it can be passed as parent to the node, edge and inter-edge
          // encoders, which are then given to it through b and a.
          n graphEnc = new n(null);
          graphEnc.b(new ExtendedGraphObjectEncoder(net, createNodeEncoder(graphEnc),
              createEdgeEncoder(graphEnc), zoom, position));
          graphEnc.a(createInterEdgeEncoder(graphEnc));

          return graphEnc;
        }

        @Override
        public E createEdgeEncoder(E encoder) {
          return new ExtendedHierarchyEdgeObjectEncoder(net, new org.graphdrawing.graphml.m.d(
              new f(), new org.graphdrawing.graphml.m.c()),
              (n)encoder);
        };

      };

      // The document encoder writes the header and wraps the graph section.
      Writer writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
      // createGraphEncoder ignores its argument, so passing null is harmless.
      new ExtendedGmlObjectEncoder(factory.createGraphEncoder(null)).encode(net.getGraph2D(), new h(writer));
      // Flushing pushes the buffered bytes to out; the writer is not closed, so the stream stays
      // with the caller.
      writer.flush();
    }

  }

  @Override
  public void read(InputStream in, final Network net) throws IOException {
    synchronized (this) {

      // The value from c.a() is kept so the finally block can pass it back to c.a after this
      // read's own factory was installed.
      F custom = c.a();
      // A one-element array, because the anonymous factory may capture only effectively final
      // locals; it receives the graph parser created during handler.read so its results can be
      // queried afterwards.
      final ExtendedHierarchicGraphParser[] graphParser = new ExtendedHierarchicGraphParser[1];
      // The parsers put the ids read into these maps and flag them in idAdditions (0: nodes,
      // 1: edges); the ID attributes are set from them after reading.
      final s nodeIdMap = net.getGraph2D().createNodeMap();
      final org.graphdrawing.graphml.h.g edgeIdMap = net.getGraph2D().createEdgeMap();
      final boolean[] idAdditions = new boolean[2];
      c.a(new F() {

        @Override
        public i.a createGraphParser(V lr,
            i.a xparser) {
          graphParser[0] = new ExtendedHierarchicGraphParser(net, lr);
          // Child parsers are built with the graph parser, so they receive its getId2Node and
          // getId2Edge results.
          graphParser[0].addChild("node", (v) this.createNodeParser(lr, graphParser[0]));
          graphParser[0].addChild("edge", (v) this.createEdgeParser(lr, graphParser[0]));
          graphParser[0].addChild("interedge", (v) this.createInterEdgeParser(lr, graphParser[0]));

          return graphParser[0];
        }

        @Override
        public i.a createEdgeParser(V lr,
            i.a xparser) {
          ExtendedHierarchicGraphParser parser = (ExtendedHierarchicGraphParser)xparser;
          return new ExtendedEdgeParser(net, lr, parser.getId2Node(), parser
              .getId2Edge(),
              parser, edgeIdMap, idAdditions);
        }

        @Override
        public i.a createNodeParser(V lr,
            i.a xparser) {
          o parser = (o)xparser;
          return new ExtendedHierarchyNodeParser(net, lr, parser.getId2Node(), parser,
              this, nodeIdMap, idAdditions);
        }
      });

      try {
      handler.read(net.getGraph2D(), in);

      // Layout is requested exactly when the file gave no coordinates; the file's zoom and
      // position replace any earlier values.
      doLayoutAfterLoading = !graphParser[0].hasCoordinates();
      zoom = graphParser[0].getViewZoom();
      position = graphParser[0].getViewPosition();
      // IDs are copied only for kinds the parsers flagged, so a file without ids leaves the ID
      // attributes untouched.
      if (idAdditions[0]) {
        net.getNodeAttributeManager().getIDAttribute().setFrom(nodeIdMap);
      }
      if (idAdditions[1]) {
        net.getEdgeAttributeManager().getIDAttribute().setFrom(edgeIdMap);
      }
      } finally {
        // Runs even when reading throws, so the maps are released and the earlier factory is back
        // in place after a failed read.
        net.getGraph2D().disposeNodeMap(nodeIdMap);
        net.getGraph2D().disposeEdgeMap(edgeIdMap);

        c.a(custom);
      }
    }
  }

  /**
   * A fresh instance per request, since each instance keeps the view of its file.
   */
  @Override
  public InputHandler getInputHandler() {
    return new GMLIOHandler();
  }

  @Override
  public OutputHandler getOutputHandler() {
    return new GMLIOHandler();
  }

  @Override
  public void setZoomAndPosition(double zoom, Point position) {
    // The zoom is boxed to Double; the next write uses both values.
    this.zoom = zoom;
    this.position = position;
  }

  @Override
  public Double getViewZoom() {
    return zoom;
  }

  @Override
  public Point getViewPosition() {
    return position;
  }

  @Override
  public boolean canWrite() {
    return true;
  }

  @Override
  public boolean canRead() {
    return true;
  }

  @Override
  public boolean isLayoutEnabled() {
    return true;
  }

  /**
   * Always accepts; this handler offers no input or output options, matching the null getters and
   * the false enabled checks.
   */
  public boolean setInputOptions(Mediator med, File file) {
    return true;
  };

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

  @Override
  public boolean doLayoutAfterLoading() {
    return doLayoutAfterLoading;
  }

}
