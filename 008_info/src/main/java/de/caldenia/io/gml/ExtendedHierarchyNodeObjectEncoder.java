package de.caldenia.io.gml;

import de.caldenia.attributes.AttributeInterface;
import de.caldenia.attributes.AttributeManager;
import de.caldenia.base.Network;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.m.E;
import org.graphdrawing.graphml.m.h;
import org.graphdrawing.graphml.m.m;
import org.graphdrawing.graphml.m.n;
import org.graphdrawing.graphml.m.q;

/**
 * Writes every non-list node attribute under its own key after the superclass output. Names in
 * DENIED_KEYS are renamed so they don't overwrite keys the superclass writes.
 */
public class ExtendedHierarchyNodeObjectEncoder extends q {

  private static final List<String> DENIED_KEYS = Arrays.asList("label", "id", "isGroup", "gid");

  private final Network net;
  private boolean duplicateLabels;

  public ExtendedHierarchyNodeObjectEncoder(Network net, E ee, n ne,
                                            m ge) {
    super(ee, ne, ge);
    this.net = net;
    this.duplicateLabels = false;
    AttributeManager nwAttrib = net.getNodeAttributeManager();
    AttributeInterface lbl = nwAttrib.getLabelAttribute();
    // If the attribute named "label" is a different attribute from the label attribute, both would
    // be written, so labels count as duplicated.
    AttributeInterface label = (AttributeInterface) nwAttrib.getAttribute("label");
    if (label != null) {
      if (lbl != label) {
        duplicateLabels = true;
      }
      // labels are duplicated as soon as one node's label value differs from its realizer text
      for (p node : (List<p>) nwAttrib.getAllItems()) {
        V nR = ((V) node.e()).getRealizer(node);
        String labelText = nR.getLabelText();
        Object lblUsr = lbl.get(node);
        // A null on only one side counts as a mismatch.
        if ((lblUsr == null) != (labelText == null)) {
          duplicateLabels = true;
          break;
        }
        if (lblUsr != null && !lblUsr.toString().equals(labelText)) {
          duplicateLabels = true;
          break;
        }
      }
    }
  }

  public void encode(Object obj, h writer) throws IOException {
    super.encode(obj, writer);
    p node = (p) obj;
    AttributeManager nwAttrib = net.getNodeAttributeManager();
    Iterator<AttributeInterface> it = ((Set<AttributeInterface>) nwAttrib.getAttributes()).iterator();
    while (it.hasNext()) {
      AttributeInterface attrib = it.next();
      // don't output attributes which store a list
      if (attrib.isList()) {
        continue;
      }
      String key = attrib.getName();
      // "label" keeps its name only when no label is duplicated. The other reserved keys are
      // always renamed, e.g. "id" becomes "id3" if "id2" is already an attribute.
      if (DENIED_KEYS.contains(key) && (duplicateLabels || !"label".equals(key))) {
        /* reserved keys get the first free numeric suffix so they
         * don't clash with the keys written by the superclass. */
        int i = 2;
        while (nwAttrib.isAttribute(key + i)) {
          i++;
        }
        key += i;
      }
      // always set the attribute even if it is null
      writer.addAttribute(key, attrib.get(node));
    }
  }
}
