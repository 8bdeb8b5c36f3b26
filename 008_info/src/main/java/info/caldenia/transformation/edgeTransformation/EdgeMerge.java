/*
 * Merges parallel edges chosen by a MergeMethod, which setMethod must supply before run. getItems
 * collects the selected edges, or every edge when none is selected, and keeps only those the
 * method's filterEdge accepts. compare orders edges first by the method's canonical source and
 * target indices, then by the inherited comparison, so edges with the same canonical pair sort
 * next to each other. For each list handed to doMerge, the method decides whether and how to
 * merge. A merge keeps the first edge, folds the others' attributes into it with mergeAttributes
 * and removes the others from the graph.
 */
package info.caldenia.transformation.edgeTransformation;

import info.caldenia.attributes.AttributeManager;
import info.caldenia.base.Network;
import info.caldenia.transformation.AbstractMerge;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;

public class EdgeMerge extends AbstractMerge<d> {

	/**
	 * A strategy that fixes which edges take part, how their endpoint pair is keyed and what is
	 * done to the merged edge; by default it merges unconditionally.
	 */
	public static abstract class MergeMethod {

		private final String name;

		protected MergeMethod(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}

		protected void doMerge(EdgeMerge op, Network network, List<d> edges) {
			op.doMergeEdges(edges);
		}

		protected abstract boolean filterEdge(Network network, d e);

		/**
		 * The default key ignores orientation: end indices 5 and 2, or 2 and 5, both give source 2
		 * and target 5.
		 */
		protected int canonicalSourceIndex(Network network, d e) {
			int s0 = e.c().d();
			int s1 = e.d().d();
			return s0 < s1 ? s0 : s1;
		}

		protected int canonicalTargetIndex(Network network, d e) {
			int s0 = e.c().d();
			int s1 = e.d().d();
			return s0 > s1 ? s0 : s1;
		}

	}

	/**
	 * Accepts every edge; the survivor is then made undirected and given confirmation code 3,
	 * which EdgeType reads as both.
	 */
	public static final MergeMethod ALL = new MergeMethod("all") {

		@Override
		protected boolean filterEdge(Network network, d e) {
			return true;
		}

		@Override
		protected void doMerge(EdgeMerge op, Network network, List<d> edges) {
			d merged = op.doMergeEdges(edges);
			network.setDirected(merged, false);
			network.setConfirmation(merged, 3);
		}
	};

	/**
	 * Only edges that are undirected and confirmed take part, keyed by the default
	 * orientation-free pair.
	 */
	public static final MergeMethod UNDIRECTED = new MergeMethod("undirected") {
		@Override
		public boolean filterEdge(Network network, d e) {
			return network.isDirected(e) ? false : network.isConfirmed(e) ? true : false;
		}
	};

	/**
	 * Takes confirmed directed edges and keys them with the c() index first, so edges with index
	 * pairs (2,5) and (5,2) fall into different pairs and never merge together.
	 */
	public static final MergeMethod SAME_DIRECTION = new MergeMethod("same direction") {
		@Override
		public boolean filterEdge(Network network, d e) {
			return network.isConfirmed(e) ? (network.isDirected(e) ? true : false) : false;
		}

		@Override
		protected int canonicalSourceIndex(Network network, d e) {
			return e.c().d();
		}

		@Override
		protected int canonicalTargetIndex(Network network, d e) {
			return e.d().d();
		}

	};

	public static final MergeMethod OPPOSITE_DIRECTION = new MergeMethod("opposite direction") {
		@Override
		public boolean filterEdge(Network network, d e) {
			return network.isConfirmed(e) ? (network.isDirected(e) ? true : false) : false;
		}

		@Override
		protected void doMerge(EdgeMerge op, Network network, List<d> edges) {
			boolean sourceToTarget = false; // merge only if edges from both directions are involved
			boolean targetToSource = false;
			for (d e : edges) {
				// With the default min/max key, an edge whose c() index is the smaller index
				// counts as one orientation and any other edge as the opposite. Index pairs (2,5)
				// and (5,2) set both flags and merge into an undirected edge, while two (2,5)
				// edges are left alone.
				if (e.c().d() == canonicalSourceIndex(network, e)) {
					sourceToTarget = true;
				} else {
					targetToSource = true;
				}
			}
			if (sourceToTarget && targetToSource) {
				d merged = op.doMergeEdges(edges);
				network.setDirected(merged, false);
			}
		}
	};

	/**
	 * Takes edges for which isConfirmed is false and keys them by the sender and receiver indices
	 * the network reports instead of by the stored ends.
	 */
	public static final MergeMethod SAME_CONFIRMATION = new MergeMethod("similar confirmed") {

		@Override
		public boolean filterEdge(Network network, d e) {
			return network.isConfirmed(e) ? false : true;
		}

		@Override
		protected int canonicalSourceIndex(Network network, d e) {
			return getConfirmationSource(network, e);
		}

		@Override
		protected int canonicalTargetIndex(Network network, d e) {
			return getConfirmationTarget(network, e);
		}

	};

	/**
	 * When the network does not report e.c() as sender, the index of the other end is used without
	 * checking that end.
	 */
	private static int getConfirmationSource(Network network, d e) {
		return network.isConfirmationSender(e, e.c()) ? e.c().d() : e.d().d();
	}

	private static int getConfirmationTarget(Network network, d e) {
		return network.isConfirmationReceiver(e, e.d()) ? e.d().d() : e.c().d();
	}

	public static final MergeMethod OPPOSITE_CONFIRMATION = new MergeMethod("contrary confirmed") {
		@Override
		public boolean filterEdge(Network network, d e) {
			return network.isConfirmed(e) ? false : true;
		}

		@Override
		protected void doMerge(EdgeMerge op, Network network, List<d> edges) {
			boolean sourceToTarget = false; // merge only if edges from both directions are involved
			boolean targetToSource = false;
			for (d e : edges) {
				// Compares the sender with the orientation-free smaller index, so a group is
				// merged only if senders sit at both of its ends.
				if (getConfirmationSource(network, e) == canonicalSourceIndex(network, e)) {
					sourceToTarget = true;
				} else {
					targetToSource = true;
				}
			}
			if (sourceToTarget && targetToSource) {
				d merged = op.doMergeEdges(edges);
				network.setDirected(merged, false);
				network.setConfirmation(merged, 3);
			}
		}

	};

	private MergeMethod method;

	public EdgeMerge() {
	}

	public void setMethod(MergeMethod method) {
		this.method = method;
	}


	@Override
	protected AttributeManager<d> getAttributeManager(Network n) {
		return n.getEdgeAttributeManager();
	}

	@Override
	protected void doMerge(List<d> mergeitems) {
		method.doMerge(this, network, mergeitems);
	}

	private d doMergeEdges(List<d> mergeitems) {
		// mergeitems must not be empty; its first element survives, and the loop compares by
		// identity so the survivor is never removed.
		d mergetarget = mergeitems.get(0);
		mergeAttributes(mergeitems, mergetarget);
		for (d e : mergeitems) {
			if (e != mergetarget) {
				network.getGraph2D().removeEdge(e);
			}
		}
		return mergetarget;
	}


	@Override
	protected int compare(d e0, d e1) {
		int direction = compareEdgeDirection(e0, e1);
		if (direction != 0) {
			return direction;
		}
		return super.compare(e0, e1);
	}

	private int compareEdgeDirection(d e0, d e1) {
		// Example: canonical pairs (2,7) and (2,9) give 7 - 9 = -2, so the first sorts earlier;
		// the inherited comparison decides only when both indices match.
		int s0 = this.method.canonicalSourceIndex(network, e0);
		int t0 = this.method.canonicalTargetIndex(network, e0);
		int s1 = this.method.canonicalSourceIndex(network, e1);
		int t1 = this.method.canonicalTargetIndex(network, e1);
		if (s0 != s1) {
			return s0 - s1;
		}
		return t0 - t1;
	}

	@Override
	protected ArrayList<d> getItems() {
		ArrayList<d> list = new ArrayList<d>();
		e selection = network.getGraph2D().selectedEdges();
		// Either branch filters through the current method, so setMethod must have been called
		// before items are collected.
		if (selection.size() == 0) {
			edgeCursorToList(list, network.getGraph2D().edges());
		} else {
			edgeCursorToList(list, selection);
		}

		return list;
	}

	private void edgeCursorToList(ArrayList<d> list, e selection) {
		e c = selection;
		while (c.ok()) {
			d eg = c.edge();
			if (this.method.filterEdge(network, eg)) {
				list.add(eg);
			}
			c.next();
		}

	}

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}


}
