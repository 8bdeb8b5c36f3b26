/*
 * Reads and writes integer node and edge IDs as GraphML data. While reading, createAttribute
 * stores each parsed ID in a node or edge map on the network's graph, and setIDAttribute later
 * copies that map into the ID attribute. When writing, getValue reads the ID attribute. setNetwork
 * must run first, since it fetches the ID attribute and creates the map.
 */
package info.caldenia.io.graphml.attributes;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.IDAttribute;
import info.caldenia.base.Network;
import info.caldenia.io.graphml.CustomIOHandler;
import info.caldenia.io.graphml.Helper4GraphMLIO;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.a.a;
import org.graphdrawing.graphml.a.d;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.s;

public abstract class IDAttributeIOHandler<GraphItem> extends org.graphdrawing.graphml.a.b
    implements CustomIOHandler, CustomIOHandler.CustomInputHandler, a, d {

  public static final String NODE_ID_LABEL = "caldenia.nodeID";
  public static final String EDGE_ID_LABEL = "caldenia.edgeID";

  private IDAttribute<GraphItem> idAttribute;
  protected org.graphdrawing.graphml.h.b map;
  protected Network network;

  /**
   * The constructor is private, so only the nested node and edge handlers extend this class; each
   * passes itself as its own attribute factory.
   */
  private IDAttributeIOHandler(String key, int keyScope) {
    super(key, null, keyScope);
    setAttributeFactory(this);
  }

  @Override
  public void setNetwork(Network network) {
    // The old map is disposed on the previous network's graph, so this must happen before the
    // network field is replaced.
    if (map != null) {
      disposeMap(this.network.getGraph2D());
      map = null;
    }
    // A null network leaves both the ID attribute and the map null.
    idAttribute = null;
    this.network = network;
    if (network != null) {
      idAttribute = getManager().getIDAttribute();
      map = createMap(this.network.getGraph2D());
    }
  }

  public void setIDAttribute() {
    // Copies the IDs gathered by createAttribute into the ID attribute, so call it after the data
    // has been read.
    getManager().getIDAttribute().setFrom(this.map);
  }

  protected abstract AttributeManager<GraphItem> getManager();

  protected abstract org.graphdrawing.graphml.h.b createMap(final V graph);

  protected abstract void disposeMap(final V graph);

  @Override
  public int getContentType() {
    return 1;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Object getValue(g element) {
    @SuppressWarnings("unchecked")
    GraphItem item = (GraphItem) Helper4GraphMLIO.getGraphElement(element);
    // Written as a decimal string, so ID 7 becomes "7".
    return Integer.toString(idAttribute.getInt(item));
  }

  @Override
  public void createAttribute(org.graphdrawing.graphml.b.b element, String key, String value) {
    @SuppressWarnings("unchecked")
    GraphItem item = (GraphItem) Helper4GraphMLIO.getGraphElement(element);
    // A non-numeric value makes parseInt throw NumberFormatException, which is not caught here.
    map.setInt(item, Integer.parseInt(value));
  }

  @Override
  public void defineAttribute(String graphmlKey, int graphMLType, int graphMLKeyType) {
  }

  public static class NodeIDAttributeIOHandler extends IDAttributeIOHandler<p> {
    public NodeIDAttributeIOHandler() {
      // Nodes use key scope 1 and edges 2, which is also the edge attribute factory's scope.
      super(NODE_ID_LABEL, 1);
    }

    @Override
    protected AttributeManager<p> getManager() {
      return network.getNodeAttributeManager();
    }

    @Override
    protected s createMap(final V graph) {
    	return graph.createNodeMap();
    }

    @Override
    protected void disposeMap(final V graph) {
    	graph.disposeNodeMap((s)map);
    }
  }

  public static class EdgeIDAttributeIOHandler extends IDAttributeIOHandler<org.graphdrawing.graphml.h.d> {
    public EdgeIDAttributeIOHandler() {
      super(EDGE_ID_LABEL, 2);
    }

    @Override
    protected AttributeManager<org.graphdrawing.graphml.h.d> getManager() {
      return network.getEdgeAttributeManager();
    }

    @Override
    protected org.graphdrawing.graphml.h.g createMap(final V graph) {
    	return graph.createEdgeMap();
    }
      
    @Override
    protected void disposeMap(final V graph) {
    	graph.disposeEdgeMap((org.graphdrawing.graphml.h.g)map);
    }
  
  }
}
