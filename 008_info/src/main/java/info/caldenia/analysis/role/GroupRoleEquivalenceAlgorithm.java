package info.caldenia.analysis.role;

import info.caldenia.analysis.AnalysisAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * Base class of the role equivalences: nodes in the same class (numbered 0, 1, ... in order of
 * first appearance) play the same role. The link direction option says which neighbours count:
 * all of them, direction ignored, or successors and predecessors apart. Starting from the input
 * partition (nodes with different values are never equivalent), a subclass refines classes until
 * they are stable.
 */
public abstract class GroupRoleEquivalenceAlgorithm extends AnalysisAlgorithm {

	public enum EdgeDirection {
		UNDIRECTED("ignore"), DIRECTED("successors and predecessors"), OUTGOING("successors"), INCOMING(
				"predecessors");

		private final String label;

		EdgeDirection(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private EdgeDirection edgeDirection = EdgeDirection.UNDIRECTED;
	private AttributeInterface<p> inputPartition;

	/** Successors per node index (all neighbours if direction is ignored). */
	protected List<List<Integer>> successors;
	/** Predecessors per node index (empty if direction is ignored). */
	protected List<List<Integer>> predecessors;

	public void setEdgeDirection(EdgeDirection edgeDirection) {
		this.edgeDirection = edgeDirection;
	}

	@SuppressWarnings("unchecked")
	public void setInputPartition(AttributeInterface<?> inputPartition) {
		this.inputPartition = (AttributeInterface<p>) inputPartition;
	}

	public boolean isEdgeDirectionEnabled() {
		return true;
	}

	public boolean isInputPartitionEnabled() {
		return true;
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.Integer;
	}

	/**
	 * Class per node index, refined from the initial classes.
	 */
	protected abstract int[] computeClasses(int[] initial);

	@Override
	protected void doMainAnalysis() {
		V graph = network.getGraph2D();
		int n = graph.N();
		p[] nodes = graph.getNodeArray();
		successors = new ArrayList<List<Integer>>(n);
		predecessors = new ArrayList<List<Integer>>(n);
		for (int i = 0; i < n; i++) {
			successors.add(new ArrayList<Integer>());
			predecessors.add(new ArrayList<Integer>());
		}
		for (d edge : graph.getEdgeArray()) {
			int a = edge.c().d();
			int b = edge.d().d();
			boolean directed = network.isDirected(edge);
			switch (edgeDirection) {
			case UNDIRECTED:
				successors.get(a).add(b);
				successors.get(b).add(a);
				break;
			case OUTGOING:
				successors.get(a).add(b);
				if (!directed) {
					successors.get(b).add(a);
				}
				break;
			case INCOMING:
				successors.get(b).add(a);
				if (!directed) {
					successors.get(a).add(b);
				}
				break;
			default:
				successors.get(a).add(b);
				predecessors.get(b).add(a);
				if (!directed) {
					successors.get(b).add(a);
					predecessors.get(a).add(b);
				}
			}
		}
		int[] initial = new int[n];
		if (inputPartition != null && isInputPartitionEnabled()) {
			Map<Object, Integer> ids = new HashMap<Object, Integer>();
			for (p v : nodes) {
				Object value = inputPartition.get(v);
				Integer id = ids.get(value);
				if (id == null) {
					id = ids.size();
					ids.put(value, id);
				}
				initial[v.d()] = id;
			}
		}
		int[] classes = renumber(computeClasses(initial));
		nodeResult = graph.createNodeMap();
		for (p v : nodes) {
			nodeResult.setInt(v, classes[v.d()]);
		}
	}

	/**
	 * Numbers the classes 0, 1, ... in order of first appearance.
	 */
	protected static int[] renumber(int[] classes) {
		Map<Integer, Integer> ids = new HashMap<Integer, Integer>();
		int[] result = new int[classes.length];
		for (int i = 0; i < classes.length; i++) {
			Integer id = ids.get(classes[i]);
			if (id == null) {
				id = ids.size();
				ids.put(classes[i], id);
			}
			result[i] = id;
		}
		return result;
	}

	/**
	 * Refines the classes until the signature of every node (its class and what the function
	 * derives from the classes of its neighbours) no longer splits a class.
	 */
	protected int[] refine(int[] initial, java.util.function.BiFunction<Integer, int[], Object> signature) {
		int[] classes = renumber(initial);
		while (true) {
			Map<Object, Integer> ids = new HashMap<Object, Integer>();
			int[] next = new int[classes.length];
			for (int v = 0; v < classes.length; v++) {
				List<Object> key = new ArrayList<Object>(2);
				key.add(classes[v]);
				key.add(signature.apply(v, classes));
				Integer id = ids.get(key);
				if (id == null) {
					id = ids.size();
					ids.put(key, id);
				}
				next[v] = id;
			}
			int before = 0;
			for (int c : classes) {
				before = Math.max(before, c + 1);
			}
			if (ids.size() == before) {
				return next;
			}
			classes = next;
		}
	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}
}
