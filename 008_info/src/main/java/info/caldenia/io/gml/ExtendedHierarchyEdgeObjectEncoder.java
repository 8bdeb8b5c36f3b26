/*
 * Adds caldenia data after the base edge encoding. It writes "directed" only where the edge
 * differs from the graph default held by ExtendedGraphObjectEncoder. It always writes the
 * confirmation type, plus every non-list edge attribute. The constructor decides once whether an
 * edge attribute named "label" can keep that name. It cannot when it is not the label attribute,
 * or when any edge's realizer label text differs from the label attribute's value.
 */
package info.caldenia.io.gml;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.m.E;
import org.graphdrawing.graphml.m.h;
import org.graphdrawing.graphml.m.n;
import org.graphdrawing.graphml.m.p;

public class ExtendedHierarchyEdgeObjectEncoder extends p {

  private final Network net;
  private static final List<String> DENIED_KEYS;

  /**
   * When true, the "label" attribute is renamed like the other denied keys.
   */
  private boolean duplicateLabels = false;
  private n hierarchicParent;
  
  static {
	DENIED_KEYS = Arrays
	                                            	.asList(new String[]{"source", "target", "label", "id", "directed", "caldeniaConfirmationType" });
  }
  
  public ExtendedHierarchyEdgeObjectEncoder(Network net, E edgeEncoder, n ghe) {
    super(edgeEncoder, ghe);
    this.net = net;
    this.hierarchicParent = ghe;
    AttributeManager man = net.getEdgeAttributeManager();
    AttributeInterface label = man.getLabelAttribute();
    AttributeInterface attr = man.getAttribute("label");
    /* test whether the values of the label attribute and the edge labels are the same */
	if (attr != null) {       
      if (label != attr) {
    	duplicateLabels = true;
      }
      // A null value matches null text and 5 matches "5"; the first mismatch sets the flag and
      // return ends the constructor.
      for (Object o : man.getAllItems()) {
    	d e = (d) o;
    	String c1 = ((V)e.a()).getRealizer(e).getLabelText();
    	Object c2 = label.get(e);
    	if (!(c2 == null ? c1 == null : c2.toString().equals(c1))) {
    	  duplicateLabels = true;
    	  return;
    	}
      } 
	}
 }

  @Override
  public void encode(Object item, h w) throws IOException {
    super.encode(item, w);
    d edge = (d) item;
    AttributeManager man = net.getEdgeAttributeManager();

	boolean directed = net.isDirected(edge);
	// hierarchicParent.b() must return an ExtendedGraphObjectEncoder or this cast fails.
	if (((ExtendedGraphObjectEncoder)hierarchicParent.b()).isEdgeDefaultDirected() != directed) {
	  w.addAttribute("directed", directed);
	}
    w.addAttribute("caldeniaConfirmationType", net.getConfirmation(edge));

	for (AttributeInterface attr : (Set<AttributeInterface>) man.getAttributes()){
	  if (attr.isList()){
		continue;
	  }
	  String key = attr.getName();
	  // A clashing key gets the first free numeric suffix: with "id2" taken, "id" is written as
	  // "id3".
	  if (DENIED_KEYS.contains(key) && (duplicateLabels || !"label".equals(key))) {
		int i = 2;
		while (man.isAttribute(key + i)) {
		  i++;
		}
		key += i;
	  }
	  w.addAttribute(key, attr.get(edge));
	}
  }
}
