package info.caldenia.transformation.twoModetoLattice;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.transformation.TransformationAlgorithm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * Replaces a two-mode network by its concept lattice. The link sources are the objects, the link
 * targets their attributes. Each concept (a maximal set of objects sharing a maximal set of
 * attributes) becomes a node with the text list attributes "extent" and "intent"; its label names
 * the objects and attributes introduced by it. Each concept is linked to the concepts directly
 * above it, and drawn the higher the more objects it holds.
 */
public class TwoModeToLattice extends TransformationAlgorithm {

	static final String EXTENT = "extent";
	static final String INTENT = "intent";
	static final String CONCEPT = "concept";

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		AttributeInterface<p> label = network.getNodeAttributeManager().getLabelAttribute();
		Map<p, Set<p>> objectIntents = new LinkedHashMap<p, Set<p>>();
		Set<p> allAttributes = new LinkedHashSet<p>();
		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			p g = network.getSource(ec.edge());
			p m = network.getTarget(ec.edge());
			objectIntents.computeIfAbsent(g, x -> new LinkedHashSet<p>()).add(m);
			allAttributes.add(m);
		}
		allAttributes.removeAll(objectIntents.keySet());
		for (Set<p> intent : objectIntents.values()) {
			intent.retainAll(allAttributes);
		}

		// all intents: the full attribute set and every intersection of object intents
		List<Set<p>> intents = new ArrayList<Set<p>>();
		intents.add(new LinkedHashSet<p>(allAttributes));
		for (Set<p> objectIntent : objectIntents.values()) {
			for (Set<p> intent : new ArrayList<Set<p>>(intents)) {
				Set<p> meet = new LinkedHashSet<p>(intent);
				meet.retainAll(objectIntent);
				if (!intents.contains(meet)) {
					intents.add(meet);
				}
			}
		}
		List<Set<p>> extents = new ArrayList<Set<p>>();
		for (Set<p> intent : intents) {
			Set<p> extent = new LinkedHashSet<p>();
			for (Map.Entry<p, Set<p>> entry : objectIntents.entrySet()) {
				if (entry.getValue().containsAll(intent)) {
					extent.add(entry.getKey());
				}
			}
			extents.add(extent);
		}

		Map<p, String> names = new LinkedHashMap<p, String>();
		for (q nc = network.getGraph2D().nodes(); nc.ok(); nc.next()) {
			names.put(nc.node(), label != null ? label.getString(nc.node()) : String.valueOf(network.getNodeID(nc.node())));
		}
		for (p node : names.keySet()) {
			network.removeNode(node);
		}

		AttributeInterface<p> extentAttr = network.getNodeAttributeManager().createAttribute(EXTENT,
				AttributeStructure.AttributeType.TextList);
		AttributeInterface<p> intentAttr = network.getNodeAttributeManager().createAttribute(INTENT,
				AttributeStructure.AttributeType.TextList);
		AttributeInterface<p> conceptAttr = network.getNodeAttributeManager().createAttribute(CONCEPT,
				AttributeStructure.AttributeType.Text);
		network.getNodeAttributeManager().setLabelAttribute(conceptAttr);

		int n = intents.size();
		p[] concepts = new p[n];
		Map<Integer, Integer> perLevel = new LinkedHashMap<Integer, Integer>();
		for (int i = 0; i < n; i++) {
			concepts[i] = network.getGraph2D().createNode();
			extentAttr.set(concepts[i], names(extents.get(i), names));
			intentAttr.set(concepts[i], names(intents.get(i), names));
			int level = extents.get(i).size();
			int x = perLevel.merge(level, 1, Integer::sum);
			network.getGraph2D().setCenter(concepts[i], 80 * x, -80 * level);
		}
		for (int i = 0; i < n; i++) {
			// own objects: not in any smaller extent; own attributes: not in any smaller intent
			Set<p> ownObjects = new LinkedHashSet<p>(extents.get(i));
			Set<p> ownAttributes = new LinkedHashSet<p>(intents.get(i));
			for (int j = 0; j < n; j++) {
				if (j == i) {
					continue;
				}
				if (extents.get(i).containsAll(extents.get(j)) && extents.get(i).size() > extents.get(j).size()) {
					ownObjects.removeAll(extents.get(j));
				}
				if (intents.get(i).containsAll(intents.get(j)) && intents.get(i).size() > intents.get(j).size()) {
					ownAttributes.removeAll(intents.get(j));
				}
			}
			conceptAttr.set(concepts[i], String.join(", ", names(ownObjects, names)) + " | " + String.join(", ", names(ownAttributes, names)));
			for (int j = 0; j < n; j++) {
				if (covers(extents, j, i)) {
					network.createEdge(concepts[i], concepts[j], true);
				}
			}
		}
	}

	/** whether concept upper lies directly above concept lower */
	private static boolean covers(List<Set<p>> extents, int upper, int lower) {
		if (!isProperSubset(extents.get(lower), extents.get(upper))) {
			return false;
		}
		for (int k = 0; k < extents.size(); k++) {
			if (isProperSubset(extents.get(lower), extents.get(k)) && isProperSubset(extents.get(k), extents.get(upper))) {
				return false;
			}
		}
		return true;
	}

	private static boolean isProperSubset(Set<p> a, Set<p> b) {
		return a.size() < b.size() && b.containsAll(a);
	}

	private static List<String> names(Set<p> nodes, Map<p, String> names) {
		List<String> result = new ArrayList<String>();
		for (p node : nodes) {
			result.add(names.get(node));
		}
		return result;
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
