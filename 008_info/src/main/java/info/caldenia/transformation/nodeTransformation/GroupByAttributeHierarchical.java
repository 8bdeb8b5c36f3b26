package info.caldenia.transformation.nodeTransformation;

import info.caldenia.base.HierarchyNetwork;
import info.caldenia.base.Network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;
import org.graphdrawing.graphml.h.s;

/**
 * Groups nodes into nested group nodes. A list value gives the path of groups from the outermost
 * to the innermost (e.g. [Europe, Germany]); any other value gives a single level, as in the flat
 * grouping.
 */
public class GroupByAttributeHierarchical extends GroupByAttribute {

	/** a group node and the groups nested in it, by name */
	private static final class Level {
		final p groupNode;
		final Map<String, Level> children = new LinkedHashMap<>();

		Level(p groupNode) {
			this.groupNode = groupNode;
		}
	}

	@Override
	public void doCreateGroupNodes(s attributeDataMap, Network network) {
		groupNodeName = network.getGraph2D().createNodeMap();
		HierarchyNetwork nw = (HierarchyNetwork) network;
		Level top = new Level(null);
		Map<p, r> members = new LinkedHashMap<>();

		q nn = network.getGraph2D().nodes();
		while (nn.ok()) {
			p n = nn.node();
			List<String> path = toPath(attributeDataMap.get(n));
			if (!path.isEmpty()) {
				Level level = top;
				for (String name : path) {
					Level child = level.children.get(name);
					if (child == null) {
						child = new Level(nw.createGroupNode(level.groupNode));
						groupNodeName.set(child.groupNode, name);
						level.children.put(name, child);
					}
					level = child;
				}
				members.computeIfAbsent(level.groupNode, g -> new r()).add(n);
			}
			nn.next();
		}
		for (Map.Entry<p, r> entry : members.entrySet()) {
			nw.groupSubgraph(entry.getValue(), entry.getKey());
		}
	}

	private static List<String> toPath(Object value) {
		List<String> path = new ArrayList<>();
		if (value instanceof Collection) {
			for (Object o : (Collection<?>) value) {
				if (o != null && !o.toString().isEmpty()) {
					path.add(o.toString());
				}
			}
		} else if (value != null) {
			String s = value.toString();
			if (!(s.equals("null") || s.isEmpty())) {
				path.add(s);
			}
		}
		return path;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
