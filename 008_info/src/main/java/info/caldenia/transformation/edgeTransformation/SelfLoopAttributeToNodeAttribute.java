/*
 * Gathers the loops of each node, then, for every link attribute that has a combine option,
 * creates a node attribute with the link attribute's name plus the suffix and the same type and
 * default. At each node with loops it sets that attribute to the combination of the loops' values.
 * Loops are removed only afterwards, when asked, so their values have already been read.
 */
package info.caldenia.transformation.edgeTransformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.transformation.CombineOption;
import info.caldenia.transformation.TransformationAlgorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Copies the values of the loops into node attributes (link attribute name plus suffix). The
 * values of several loops at one node are combined by the option chosen for the attribute;
 * attributes without an option are skipped.
 */
public class SelfLoopAttributeToNodeAttribute extends TransformationAlgorithm {

	/**
	 * The map is keyed by link attribute name, and the setter turns null into an empty map, so
	 * that no attribute is converted.
	 */
	private Map<String, CombineOption> combine = Collections.emptyMap();
	private String suffix = "";
	private boolean removeLoops;

	public void setCombinedFunction(Map<String, CombineOption> combine) {
		this.combine = combine != null ? combine : Collections.<String, CombineOption> emptyMap();
	}

	public void setSuffix(String suffix) {
		this.suffix = suffix != null ? suffix : "";
	}

	public void setRemoveLoops(Boolean removeLoops) {
		this.removeLoops = removeLoops;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		// Maps each node to its loops, in link order; a node without loops gets no entry and keeps
		// the new attribute's default.
		Map<p, List<d>> loops = new LinkedHashMap<p, List<d>>();
		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			d edge = ec.edge();
			if (network.isSelfLoop(edge)) {
				loops.computeIfAbsent(network.getSource(edge), n -> new ArrayList<d>()).add(edge);
			}
		}
		List<AttributeInterface<d>> edgeAttributes = new ArrayList<AttributeInterface<d>>(
				network.getEdgeAttributeManager().getAttributes());
		for (AttributeInterface<d> edgeAttr : edgeAttributes) {
			CombineOption option = combine.get(edgeAttr.getName());
			if (option == null) {
				continue;
			}
			AttributeStructure.AttributeType type = edgeAttr.getType();
			// The attribute is created even when no node has a loop, so it exists afterwards in
			// any case.
			AttributeInterface<p> nodeAttr = network.getNodeAttributeManager()
					.createAttribute(edgeAttr.getName() + suffix, type, edgeAttr.getDefaultValue());
			for (Map.Entry<p, List<d>> entry : loops.entrySet()) {
				List<Object> values = new ArrayList<Object>();
				for (d loop : entry.getValue()) {
					values.add(edgeAttr.get(loop));
				}
				// A null combination leaves the node at the attribute's default value.
				Object value = option.combine(values, type);
				if (value != null) {
					nodeAttr.set(entry.getKey(), value);
				}
			}
		}
		if (removeLoops) {
			for (List<d> list : loops.values()) {
				for (d loop : list) {
					network.getGraph2D().removeEdge(loop);
				}
			}
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
