package info.caldenia.transformation;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.uka.algo.utils.Helper4Lists;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;

/**
 * Replaces the links by their complement: a link for every pair of nodes (ordered pair if the new
 * links are directed) that had none. An undirected link counts in both directions. Loops are
 * complemented only if asked.
 */
public class ComplementGraph extends TransformationAlgorithm {

	/** what happens to the link attributes */
	public enum AttributeValue {
		DEFAULT("default values"),
		DELETE("delete attributes");

		private final String name;

		AttributeValue(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}

	private boolean newDirected;
	private boolean considerLoops;
	private AttributeValue edgeAttributes = AttributeValue.DEFAULT;

	public void setNewDirected(Boolean newDirected) {
		this.newDirected = newDirected;
	}

	public void setConsiderLoops(Boolean considerLoops) {
		this.considerLoops = considerLoops;
	}

	public void setEdgeAttributes(AttributeValue edgeAttributes) {
		this.edgeAttributes = edgeAttributes;
	}

	@Override
	protected void doTransformation() {
		List<p> nodes = Helper4Lists.toArrayList(network.getGraph2D().nodes());
		// present adjacencies as "source index:target index"
		Set<String> present = new HashSet<String>();
		List<d> old = new ArrayList<d>();
		for (e ec = network.getGraph2D().edges(); ec.ok(); ec.next()) {
			d edge = ec.edge();
			old.add(edge);
			int s = network.getSource(edge).d();
			int t = network.getTarget(edge).d();
			present.add(s + ":" + t);
			if (!network.isDirected(edge) || !newDirected) {
				present.add(t + ":" + s);
			}
		}
		for (d edge : old) {
			network.getGraph2D().removeEdge(edge);
		}
		if (edgeAttributes == AttributeValue.DELETE) {
			List<AttributeInterface<d>> attributes = new ArrayList<AttributeInterface<d>>(
					network.getEdgeAttributeManager().getAttributes());
			for (AttributeInterface<d> attr : attributes) {
				if (attr.isWriteable()) {
					network.getEdgeAttributeManager().removeAttribute(attr);
				}
			}
		}
		for (p u : nodes) {
			for (p v : nodes) {
				if (u == v ? !considerLoops : (!newDirected && v.d() < u.d())) {
					continue;
				}
				if (!present.contains(u.d() + ":" + v.d())) {
					network.createEdge(u, v, newDirected);
				}
			}
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
