/*
 * Creates one group node per distinct non-empty attribute text and moves every node with that text
 * into it, storing the text as the group's name in groupNodeName. The network is cast to
 * HierarchyNetwork unconditionally, so it must be one.
 */
package info.caldenia.transformation.nodeTransformation;

import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;

import java.util.HashMap;
import java.util.Map;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;
import org.graphdrawing.graphml.h.s;

public class GroupByAttributeFlat extends GroupByAttribute {

	@Override
	public void doCreateGroupNodes(s attributeDataMap, Network network) {
		groupNodeName = network.getGraph2D().createNodeMap();
		Map<String, r> map = new HashMap<>();
		q nn = network.getGraph2D().nodes();

		while (nn.ok()) {
			p n = nn.node();
			if (null != attributeDataMap.get(n)) {
				String attributeValue = attributeDataMap.get(n).toString();
				// Values whose string form is "null", "[]" or empty stay ungrouped. Grouping uses
				// toString, so the values 1 and "1" land in the same group.
				if (!(attributeValue.equals("null") || attributeValue.equals("[]") || attributeValue.equals(""))) {
					if (!map.containsKey(attributeValue))
						map.put(attributeValue, new r());
					map.get(attributeValue).add(n);
				}
			}
			nn.next();
		}

		HierarchyNetwork nw = (HierarchyNetwork) network;

		// now group these sets of vertices
		for (r nodeSet : map.values()) {
			p groupNode = nw.createGroupNode(nw.getGraph2D());

			nw.groupSubgraph(nodeSet, groupNode);
			// set the name of the new group node
			groupNodeName.set(groupNode, attributeDataMap.get(nodeSet.first()).toString());
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
