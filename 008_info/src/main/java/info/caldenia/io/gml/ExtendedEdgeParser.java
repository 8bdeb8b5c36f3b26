/*
 * Finishes each parsed edge element by copying its GML keys onto the Network. "directed" and
 * "caldeniaConfirmationType" go to the network's own setters. Every other key becomes an edge
 * attribute, created with a type inferred from the value when missing. Edges with no "directed"
 * key are handed to the parent ExtendedHierarchicGraphParser, which settles them in its own end().
 * That parent also shares the hasCoordinates flag with this parser. Values of the ID attribute go
 * to the shared edge id map instead, and index 1 of the shared idAdditions array records that.
 */
package info.caldenia.io.gml;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.Network;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.m.e;
import org.graphdrawing.graphml.m.v;
import org.graphdrawing.graphml.m.x;

public class ExtendedEdgeParser extends e {

  private final Network net;
  private final ExtendedHierarchicGraphParser graphParser;
  /**
   * Keys handled by dedicated code in end(), or that are structural, so they never become edge
   * attributes.
   */
  private static final List<String> SKIPPED_ATTRIBUTES;
  private final g edgeIdMap;
  /* index 1: is edge IDMap defined? */
  private final boolean[] idAdditions;
	
  static {		
    SKIPPED_ATTRIBUTES = Arrays.asList(
            new String[]{ "source", "target",
                          "directed", "caldeniaConfirmationType" });
  }
  
  public ExtendedEdgeParser(Network net, V graph2d, Map<?,?> attrmap, Map<?,?> typemap, ExtendedHierarchicGraphParser parent, g edgeIdMap, boolean[] idAdditions){
    super(graph2d, attrmap, typemap);
    this.net = net;
    this.graphParser = parent;
    this.edgeIdMap = edgeIdMap;
    this.idAdditions = idAdditions;	  
  }
  
  @Override
  public void childFinished(v child) {
    super.childFinished(child);	  
    if (child instanceof x){
      @SuppressWarnings("unchecked")
      Map<String,?> attributes = child.getAttributes();
      // Any finished child of type x carrying an x or y key marks the whole graph as having
      // coordinates.
      if (attributes.containsKey("x") || attributes.containsKey("y")){
        graphParser.hasCoordinates = true;
      }
    }
  }
  
  @Override
  public void end() {
    super.end();
    // super.end() must run first so getItem() returns the edge this element produced.
    d edge = (d)getItem();
	AttributeManager edgeAttributeManager = net.getEdgeAttributeManager();
    if (getAttributes().containsKey("directed")) {
      net.setDirected(edge, getBoolean("directed"));
    } else {
      // The graph parser marks these edges directed only if its own section says "directed" true.
      graphParser.addDefaultDirectionEdge(edge);
	}

    if (getAttributes().containsKey("caldeniaConfirmationType")) {
      net.setConfirmation(edge, getInt("caldeniaConfirmationType"));
    }

    for (Entry item : (Set<Entry>) getAttributes().entrySet()) {
      String key = (String) item.getKey();
      if (key != null && !SKIPPED_ATTRIBUTES.contains(key)) {
        Object value = item.getValue();

        Attribute attr = (Attribute) edgeAttributeManager.getAttribute(key);
		if (key == "label") {
			System.out.println("label attribute");
		}
        if (attr == null) {
          AttributeType type = AttributeType.Text;
          // Integer is tested after Number so it wins: 3 gives Integer, 2.5 gives Decimal, "abc"
          // stays Text.
          if (value instanceof Number) {
            type = AttributeType.Decimal;
          }
          if (value instanceof Integer) {
            type = AttributeType.Integer;
          }
          attr = (Attribute) edgeAttributeManager.createAttribute(key, type);
        } else if (attr == edgeAttributeManager.getIDAttribute()) {
          edgeIdMap.set(edge, value);
          idAdditions[1] = true;
          continue;
        }

        attr.set(edge, value);
      }
    }
    // Bends also count as coordinates, even when no child reported x or y.
    if ((net.getGraph2D().getRealizer(edge)).bendCount() > 0) {
      graphParser.hasCoordinates = true;
    }
  }
}
