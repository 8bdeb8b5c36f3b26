/*
 * Parses a graph section into a Network. Edges without their own "directed" key are collected
 * through addDefaultDirectionEdge, and end() marks them directed when this section's "directed" is
 * true. For the network's own top-level graph, end() also chooses node and edge label attributes.
 * It stores remaining graph keys as network attributes and extracts the saved view zoom and
 * position. hasCoordinates is package-visible so node and edge parsers can set it during parsing;
 * callers read it and the view values through getters afterwards.
 */
package info.caldenia.io.gml;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.AttributeStructureManager;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.base.Network;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.m.o;

public class ExtendedHierarchicGraphParser extends o {
  private final Network net;
  /**
   * Set to true by child parsers; nothing here resets it, so once true it stays true.
   */
  boolean hasCoordinates = false;

  /**
   * Keys with GML meaning that must not become network attributes.
   */
  private static final List<String> SKIPPED_ATTRIBUTES;
  
  static {		
    SKIPPED_ATTRIBUTES = Arrays.asList(
            new String[]{ "directed", "hierarchic"});
  }
  
  private List<d> defaultDirectionEdges = new ArrayList<d>();
  
  private Double viewZoom;
  private Point viewPosition;
  
  public ExtendedHierarchicGraphParser(Network net, V c){
    super(c);
    this.net = net;
  }

  @Override
  public void begin() {
    super.begin();
    // Clearing on begin keeps edges collected for a previous section from being re-marked.
    defaultDirectionEdges.clear();
  }
  
  @Override
  public void end() {
    super.end();
    // The section-wide default applies to every edge that lacked its own "directed" key.
    if (getBoolean("directed")) {
      for (d edge : defaultDirectionEdges) {
        net.setDirected(edge, true);
      }
    }
    // Nested graphs fail this test, so only the network's main graph updates labels and network
    // attributes.
    if (net.getGraph2D() == graph) {
      AttributeManager nodeAttributeManager = net.getNodeAttributeManager();
      /* use the right label default for nodes */
      if (nodeAttributeManager.isAttribute("label")) {
        // "label" is preferred; "id" is only the fallback.
        nodeAttributeManager.setLabelAttribute("label");
      } else if (nodeAttributeManager.isAttribute("id")) {
        nodeAttributeManager.setLabelAttribute("id");
      }
      /* use the right label default for edges */
      AttributeManager edgeAttributeManager = net.getEdgeAttributeManager();
      if (edgeAttributeManager.isAttribute("label")) {
        edgeAttributeManager.setLabelAttribute("label");
      }

      AttributeStructureManager networkAttributeManager = net.getNetworkAttributeManager();
      for (Entry item : (Set<Entry>) getAttributes().entrySet()) {
    	String key = (String)item.getKey();
    	if (key == null){
    		continue;
    	}
    	if (ExtendedGraphObjectEncoder.ZOOM_ATTRIBUTE.equals(key)){ 			    			
    		// The zoom value must be a Number, or the cast fails.
    		viewZoom = ((Number)item.getValue()).doubleValue();			
    	} else if (ExtendedGraphObjectEncoder.POSITION_ATTRIBUTE.equals(key)) {
    		Object val = item.getValue();
    		if (val != null){
    			// Expects the "x, y" form the encoder writes, split on a comma plus one
    			// whitespace, e.g. "120, -40" gives Point(120, -40); non-integer parts make
    			// parseInt throw.
    			String[] s = val.toString().split(",\\s");
    			viewPosition = new Point(Integer.parseInt(s[0]),Integer.parseInt(s[1]));
    		}    			    			
    	} else if (!SKIPPED_ATTRIBUTES.contains(key)){
    		Object value = item.getValue();
            NetworkAttribute attr = (NetworkAttribute) networkAttributeManager.getAttribute(key);
            // Existing attributes keep their type; new ones infer it, with Integer taking
            // precedence over Decimal.
            if (attr == null) {
              AttributeType type = AttributeType.Text;
              if (value instanceof Number) {
                type = AttributeType.Decimal;
              }
              if (value instanceof Integer) {
                type = AttributeType.Integer;
              }
              attr = (NetworkAttribute) networkAttributeManager.createAttribute(key, type);
            }
            attr.set(value);
    	}
      }
    }
  }
  
  /**
   * 
   * @return true, if the file contained coordinates for parts of the hierarchy
   */
  public boolean hasCoordinates(){
    return hasCoordinates;
  }

  public Double getViewZoom() {
	  return viewZoom;
  }
  
  public Point getViewPosition() {
	  return viewPosition;
  }

  public void addDefaultDirectionEdge(d edge) {
	  defaultDirectionEdges.add(edge);
  }
}
