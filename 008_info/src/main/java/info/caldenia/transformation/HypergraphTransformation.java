package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Builds the bipartite (incidence) network of a hypergraph. Every distinct value of each chosen
 * node attribute (every element of a list value) becomes a hyperedge node linked to the nodes
 * having it. Existing links are kept unchanged, removed, or converted into hyperedge nodes linked
 * to their two end nodes; the chosen link attributes are copied onto these. The binary node
 * attribute "hyperedge" tells the hyperedge nodes from the others; with swap its meaning is
 * reversed, so that the hyperedges become the nodes of the hypergraph.
 */
public class HypergraphTransformation extends TransformationAlgorithm {

	static final String HYPEREDGE = "hyperedge";

	private Set<String> nodeAttributes = Collections.emptySet();
	private Set<String> edgeAttributes;
	private boolean keepEdgesUnchanged;
	private boolean swap;

	public void setNodeAttributes(Set<String> nodeAttributes) {
		this.nodeAttributes = nodeAttributes != null ? nodeAttributes : Collections.<String> emptySet();
	}

	/** the link attributes copied onto the hyperedge nodes; null removes the links */
	public void setEdgeAttributes(Set<String> edgeAttributes) {
		this.edgeAttributes = edgeAttributes;
	}

	public void setKeepEdgesUnchanged(boolean keepEdgesUnchanged) {
		this.keepEdgesUnchanged = keepEdgesUnchanged;
	}

	public void setSwap(Boolean swap) {
		this.swap = swap;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void doTransformation() {
		AttributeManager<p> nodeManager = network.getNodeAttributeManager();
		AttributeManager<d> edgeManager = network.getEdgeAttributeManager();
		List<p> nodes = Helper4Lists.toArrayList(network.getGraph2D().nodes());
		List<d> edges = Helper4Lists.toArrayList(network.getGraph2D().edges());
		AttributeInterface<p> hyperedge = nodeManager.createAttribute(HYPEREDGE,
				AttributeStructure.AttributeType.Binary);
		AttributeInterface<p> label = nodeManager.getLabelAttribute();
		for (p node : nodes) {
			hyperedge.setBool(node, swap);
		}

		for (String name : nodeAttributes) {
			AttributeInterface<p> attr = nodeManager.getAttribute(name);
			if (attr == null) {
				continue;
			}
			Map<Object, p> hyperedges = new LinkedHashMap<Object, p>();
			for (p node : nodes) {
				if (attr.isDefault(node)) {
					continue;
				}
				Object value = attr.get(node);
				Collection<?> values = value instanceof Collection ? (Collection<?>) value : Collections.singleton(value);
				for (Object v : values) {
					p h = hyperedges.get(v);
					if (h == null) {
						h = network.getGraph2D().createNode();
						hyperedge.setBool(h, !swap);
						if (label != null && label.isWriteable() && label.getType() == AttributeStructure.AttributeType.Text) {
							label.set(h, name + "=" + v);
						}
						hyperedges.put(v, h);
					}
					network.createEdge(node, h, false);
				}
			}
		}

		if (keepEdgesUnchanged) {
			return;
		}
		if (edgeAttributes != null) {
			for (d edge : edges) {
				p h = network.getGraph2D().createNode();
				hyperedge.setBool(h, !swap);
				for (String name : edgeAttributes) {
					AttributeInterface<d> attr = edgeManager.getAttribute(name);
					if (attr == null || attr.isDefault(edge)) {
						continue;
					}
					AttributeInterface<p> target = nodeManager.isAttribute(name) && nodeManager.getAttribute(name).getType() == attr.getType()
							? nodeManager.getAttribute(name)
							: nodeManager.createAttribute(name, attr.getType());
					target.set(h, attr.get(edge));
				}
				network.createEdge(network.getSource(edge), h, false);
				if (!network.isSelfLoop(edge)) {
					network.createEdge(network.getTarget(edge), h, false);
				}
			}
		}
		for (d edge : edges) {
			network.getGraph2D().removeEdge(edge);
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
