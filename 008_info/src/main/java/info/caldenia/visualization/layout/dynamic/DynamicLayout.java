package info.caldenia.visualization.layout.dynamic;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.visualization.layout.Helper4Layouts;
import info.caldenia.visualization.layout.MDS;
import info.caldenia.visualization.layout.stressmajorization.DynamicAggregateStressLayout;
import info.caldenia.visualization.layout.stressmajorization.DynamicOfflineStressMajorizationLayouter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.M.N;
import org.graphdrawing.graphml.M.P;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;
import org.graphdrawing.graphml.o.h;
import org.graphdrawing.graphml.o.v;
import org.graphdrawing.graphml.u.b;
import org.graphdrawing.graphml.u.f;

/**
 * Defines a scheme that computes a good simultaneous layout for all networks
 * and assigns the coordinates accordingly. Requirements include regarding
 * mental map, and providing a coordination of between networks and previous network.
 * It assumes that dynamic networks are stored in a list in order conforming to the sequence of time steps.
 */

public class DynamicLayout {

	private Collection<Network> networkList = null; // Node.id is the dynamic identifier
	private Q mergeGraph = null;
	/**
	 * Reset to true on every doLayout, so a non-interactive run always proceeds; only getOptions
	 * can clear it.
	 */
	private boolean successful; // marks whether the options were confirmed, otherwise false

	private boolean movementAllowed = false; // set true, if changes in position is allowed to stay stable
	private Object selectedAlgorithm = STRESS; // choice of algorithm used when movement is not allowed
	private boolean interactive = true;
	private final double stability = 0.5;
	private int edgeLength = 200;
	private final boolean test = false;

	public static final String STRESS = "Stress Minimization";
	public static final String MDS = "Metric MDS";
	public static final String ORGANIC = "Force Directed";
	public static final String CIRCLE = "Single Circle";
	private static String[] algorithms = { STRESS, MDS, ORGANIC, CIRCLE };

	public void doLayout() {
		successful = true;

		// getOptions overwrites selectedAlgorithm and edgeLength, so in interactive mode the
		// setters have no effect.
		if (interactive){
			getOptions();
		}

		if (successful) {
			// remove bends
			if (networkList != null) {
				for (Network network : networkList) {
					Helper4Layouts.removeBends(network.getGraph2D());
				}
			}

			// if movement allowed
			if (movementAllowed) {

				// When networkList is null, the graph from setMergeGraph is laid out and no
				// coordinates are copied back to networks.
				if (networkList != null){
					createMergeGraph();
				}

				dynamicStressMajorizationLayout();

				if (networkList != null){
					transferFinalCoordinates(mergeGraph);
				}
			}

			// if movement is not allowed
			else {
				// use best suitable method, when movement is not allowed
				// StressMajorizationLayout
				if (selectedAlgorithm.equals(STRESS)) {
					DynamicAggregateStressLayout dasl = new DynamicAggregateStressLayout();
					dasl.setNetworkList(networkList);
					dasl.setEdgeLength(edgeLength);
					dasl.doLayout();
				} else {

					// alternative algorithms with a union graph
					createUnionGraph();
					X layouter = null;

					if (selectedAlgorithm.equals(MDS)) {
						layouter = new MDS();
						((MDS) layouter).setEdgeLength(edgeLength);
					} else if (selectedAlgorithm.equals(ORGANIC)) {
						layouter = new b();
						((b) layouter).c(edgeLength);
					} else if (selectedAlgorithm.equals(CIRCLE)) {
						layouter = new org.graphdrawing.graphml.p.b();
					}

					layouter.doLayout(unionGraph);
					// remove overlaps
					new h(new f(20.0))
					.doLayout(unionGraph);

					transferFinalCoordinates(unionGraph);
				}
			}
		}
	}

	private void getOptions() {
		N od = new N("Dynamic Layout");
		String elName = "Edge Length";
		// Index 0 is STRESS and 200 matches the field default, so an untouched dialog gives the
		// non-interactive defaults.
		P algorithm = od.a("Algorithm", algorithms, 0);
		od.a(elName, 200);
		successful = od.f();
		selectedAlgorithm = algorithm.a();
		edgeLength = od.c(elName);
	}

	// Introduces overlap removal for graphs with sliced nodes
	private void removeNodeOverlaps() {

		SliceGraphCreator creator = new SliceGraphCreator();
		creator.setMergeGraph(mergeGraph);
		creator.run();

		for (Q sliceGraph : creator.getSliceGraphs()) {
			// remove overlaps
			new h(new f(20.0)).doLayout(sliceGraph);

			// transfer new coordinates
			for (p node : sliceGraph.getNodeArray()) {
				// Each slice result is written back to the merge-graph node it came from.
				p origNode = creator.getOriginalNode(node);
				mergeGraph.setCenter(origNode, sliceGraph.getCenter(node));
			}
		}
	}

	// runs the dynamic stress majorization on the given merge graph
	// and removes node overlaps afterwards
	public void doLayout (MergeGraph mg){

		mergeGraph = mg.getMergeGraph();

		// Registers the same keys as createMergeGraph, so both entry points hand the layouter the
		// same data.
		mergeGraph.addDataProvider("Time", mg.getNodeTime());
		mergeGraph.addDataProvider("StabilityEdges", mg.getStabilityEdges());

		dynamicStressMajorizationLayout();

		removeNodeOverlaps();
	}

	// creates merge graph out of all given networks
	private void createMergeGraph() {

		// Every network gets its own copy of each node, even for repeated ids. Time holds the
		// network's position in iteration order: 0, 1, 2, ...
		mergeGraph = new v();
		nodeMap = new HashMap<p, p>();
		s nodeTime = mergeGraph.createNodeMap();
		g stabilityEdges = mergeGraph.createEdgeMap();

		Network previousNetwork = null;

		// iterate through networks and create a graph out of all networks

		Map<String, p> dictNetwork = new HashMap<String, p>();

		int position = 0;

		for (Network network : networkList) {

			// get attributes
			AttributeInterface<p> idAttr = (AttributeInterface<p>) network.getNodeAttributeManager().getAttribute("id");

			// add Nodes
			q nc = network.getGraph2D().nodes();
			while (nc.ok()) {
				p v = mergeGraph.createNode();
				mergeGraph.setSize(v, network.getGraph2D().getSize(nc.node()));
				nodeMap.put(nc.node(), v); // adding Node to NodeMap
				nodeTime.setInt(v, position);
				nc.next();
			}
			// add edges
			e ec = network.getGraph2D().edges();
			while (ec.ok()) {
				mergeGraph.createEdge(
						nodeMap.get(ec.edge().c()),
						nodeMap.get(ec.edge().d())
						);
				ec.next();
			}

			// connect Nodes
			if (previousNetwork != null) {
				nc = network.getGraph2D().nodes();
				while (nc.ok()) {
					p previousNode = null;

					String id = idAttr.getString(nc.node(), "");
					previousNode = dictNetwork.get(id);

					if (previousNode != null) {
						// get Node & create Edge
						d ed = mergeGraph.createEdge(nodeMap.get(previousNode), nodeMap.get(nc.node()));

						// set as edge stabilities
						stabilityEdges.setBool(ed, true);
					}

					nc.next();
				}
			}

			// Store IDs of nodes in previous network
			dictNetwork.clear();

			nc = network.getGraph2D().nodes();
			while (nc.ok()) {
				String id = idAttr.getString(nc.node(), "");
				dictNetwork.put(id, nc.node());
				nc.next();
			}

			// remember Network
			previousNetwork = network;
			position++;
		}

		// give mergeGraph created maps/arrays
		mergeGraph.addDataProvider("Time", nodeTime);
		mergeGraph.addDataProvider("StabilityEdges", stabilityEdges);
	}

	/**
	 * Needs nodeMap to map every node of every network into graph. Both createMergeGraph and
	 * createUnionGraph fill it, and whichever ran last wins.
	 */
	private void transferFinalCoordinates(Q graph) {
		// update position
		for (Network network : networkList) {
			// remove bends for new layout
			Helper4Layouts.removeBends(network.getGraph2D());

			q nNc = network.getGraph2D().nodes();
			while (nNc.ok()) {
				network.getGraph2D().setCenter(nNc.node(), graph.getCenter(nodeMap.get(nNc.node())));
				nNc.next();
			}
		}
	}

	private void dynamicStressMajorizationLayout() {
		// StressMajorizationLayouter used
		DynamicOfflineStressMajorizationLayouter sml = new DynamicOfflineStressMajorizationLayouter();
		sml.setStability(stability); // default Stability used
		h runner = new h(sml);
		runner.doLayout(mergeGraph);
	}

	/**
	 * Shared by the merge and union paths and rebuilt by each.
	 */
	private Map<p, p> nodeMap;
	private Map<p, List<p>> nodeListMap;
	private Map<d, d> edgeMap;
	private Map<d, List<d>> edgeListMap;
	private Q unionGraph;

	private void createUnionGraph() {
		unionGraph = new v();
		nodeMap = new HashMap<p, p>();
		nodeListMap = new HashMap<p, List<p>>();
		edgeMap = new HashMap<d, d>();
		edgeListMap = new HashMap<d, List<d>>();

		Map<String, p> idToUnionNode = new HashMap<String, p>();

		for (Network network : networkList) {
			// get attributes
			AttributeInterface<p> idAttr = (AttributeInterface<p>) network.getNodeAttributeManager().getAttribute("id");

			// create nodes
			q nc = network.getGraph2D().nodes();
			while (nc.ok()) {
				p v = nc.node();
				// Nodes whose id reads as the same string, in any network, collapse into one union
				// node.
				p uv = idToUnionNode.get(idAttr.getString(v, ""));
				if (uv == null) {
					uv = unionGraph.createNode();
					idToUnionNode.put(idAttr.getString(v, ""), uv);
					nodeListMap.put(uv, new ArrayList<p>());
					unionGraph.setSize(uv, network.getGraph2D().getSize(v));
				}
				nodeMap.put(v, uv);
				nodeListMap.get(uv).add(v);
				// The union node keeps the largest width and height seen separately. For example,
				// 30x20 and 40x10 give 40x20.
				double maxWidth = Math.max(unionGraph.getWidth(uv), network.getGraph2D().getWidth(v));
				double maxHeight = Math.max(unionGraph.getHeight(uv), network.getGraph2D().getHeight(v));
				unionGraph.setSize(uv, maxWidth, maxHeight);
				nc.next();
			}

			// create edges
			e ec = network.getGraph2D().edges();
			while (ec.ok()) {
				d e = ec.edge();
				p su = nodeMap.get(e.c());
				p tu = nodeMap.get(e.d());
				// When su.c(tu) returns null a new union edge is made; otherwise the returned edge
				// is reused. edgeListMap collects every network edge behind each union edge.
				d eu = su.c(tu);
				if (eu == null) {
					eu = unionGraph.createEdge(su, tu);
					edgeListMap.put(eu, new ArrayList<d>());
				}
				edgeMap.put(e, eu);
				edgeListMap.get(eu).add(e);
				ec.next();
			}
		}
	}

	public void setNetworkList(Collection<Network> networkList) {
		this.networkList = networkList;
	}

	public void setMergeGraph(Q mergeGraph) {
		this.mergeGraph = mergeGraph;
	}

	public void setMovementAllowed(boolean t) {
		this.movementAllowed = t;
	}

	public void setAlgorithm(String algorithm) {
		this.selectedAlgorithm = algorithm;
	}

	public void setInteractive(boolean i) {
		this.interactive = i;
	}
}
