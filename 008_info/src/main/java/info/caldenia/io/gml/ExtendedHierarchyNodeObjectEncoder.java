/*
 * Adds every non-list node attribute after the base node encoding, renaming keys that clash with
 * "label", "id", "isGroup" or "gid". The constructor decides once whether "label" may keep its
 * name. It may only if "label" is the label attribute and every node's realizer label text equals
 * its value.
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
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.m.E;
import org.graphdrawing.graphml.m.h;
import org.graphdrawing.graphml.m.m;
import org.graphdrawing.graphml.m.n;
import org.graphdrawing.graphml.m.q;

public class ExtendedHierarchyNodeObjectEncoder extends q {

  private final Network net;
  private boolean duplicateLabels = false;

  private static final List<String> DENIED_KEYS;

  static {
    DENIED_KEYS = Arrays
        .asList(new String[] { "label", "id", "isGroup", "gid" });
  }

  public ExtendedHierarchyNodeObjectEncoder(Network net, E nodeEncoder,
      n groupNodeEncoder, m edgeEncoder) {
    super(nodeEncoder, groupNodeEncoder, edgeEncoder);
    this.net = net;
    AttributeManager man = net.getNodeAttributeManager();
    AttributeInterface label = man.getLabelAttribute();
    AttributeInterface attr = man.getAttribute("label");

     // Both must exist; if either is null, duplicateLabels stays false.
     if (attr != null && label != null) {
	   if (label != attr) {
		 duplicateLabels = true;
	   } else {
         for (Object o : man.getAllItems()) {
           p n = (p) o;
           String c1 = ((V)n.e()).getRealizer(n).getLabelText();
           Object c2 = label.get(n);
           // A null value matches null text and 5 matches "5"; the first mismatch is enough, so
           // the loop breaks.
           if (!(c2 == null ? c1 == null : c2.toString().equals(c1))) {
             duplicateLabels = true;
             break;
		   }
		 } 
	   }
     }

    
  }

  @Override
  public void encode(Object item, h w) throws IOException {
    super.encode(item, w);
    p n = (p) item;
    AttributeManager man = net.getNodeAttributeManager();

    for (AttributeInterface attr : (Set<AttributeInterface>) man.getAttributes()) {
      if (attr.isList())
        continue;
      String key = attr.getName();
      // E.g. with "gid2" taken, "gid" is written as "gid3"; "label" is kept unless
      // duplicateLabels.
      if (DENIED_KEYS.contains(key)
          && (duplicateLabels || !"label".equals(key))) {
        int i = 2;
        while (man.isAttribute(key + i)) {
          i++;
        }
        key += i;
      }
      w.addAttribute(key, attr.get(n));
    }
  }
}
