/*
 * Builds the transformation chooser: a root card with three groups, nodes, links and network. Each
 * group is filled with controls that pair a display id with a supplier of a transformation
 * algorithm. Several groups nest further dropdowns, such as confirmation, direction, simplify,
 * two-mode, genealogy and group by. Some entries are registered only when Mediator.DEVEL_MODE is
 * true while the constructor runs. The three groups are attached to the root at the end, followed
 * by one call to initCardHierarchy.
 */
package info.caldenia.transformation.gui.tab;

import info.caldenia.analysis.EuclideanNodeDistanceAlgorithm;
import info.caldenia.analysis.gui.tab.SimpleAnalysisControl;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.operations.gui.tab.SelectionToAttributeAlgorithm;
import info.caldenia.operations.gui.tab.SelectionToAttributeControl;
import info.caldenia.transformation.AATTransformation;
import info.caldenia.transformation.AATransformation;
import info.caldenia.transformation.ATATransformation;
import info.caldenia.transformation.AirpressureTransformation;
import info.caldenia.transformation.BackboneTransformation;
import info.caldenia.transformation.DeleteSelectedEdgesTransformation;
import info.caldenia.transformation.DeleteSelectedNodesTransformation;
import info.caldenia.transformation.EdgeEndnodesValue;
import info.caldenia.transformation.EdgeGraphTransformation;
import info.caldenia.transformation.HypergraphTransformation;
import info.caldenia.transformation.confirmation.MakeConfirmed;
import info.caldenia.transformation.confirmation.MakeUnconfirmed;
import info.caldenia.transformation.confirmation.ReverseConfirmation;
import info.caldenia.transformation.direction.MakeDirected;
import info.caldenia.transformation.direction.MakeUndirected;
import info.caldenia.transformation.direction.ReverseDirection;
import info.caldenia.transformation.edgeTransformation.EdgeMerge;
import info.caldenia.transformation.edgeTransformation.ExtractGroupingFromEdgeOrder;
import info.caldenia.transformation.edgeTransformation.SelfLoopAttributeToNodeAttribute;
import info.caldenia.transformation.edgeTransformation.Split;
import info.caldenia.transformation.edgeTransformation.TransitiveReduction;
import info.caldenia.transformation.network.BipartitePGraphToOreGraph;
import info.caldenia.transformation.network.BipartitePGraphToPGraph;
import info.caldenia.transformation.network.BipartiteToParallelCoordinates;
import info.caldenia.transformation.network.DelaunayTriangulationAlgorithm;
import info.caldenia.transformation.network.SBMGeneratorAlgorithm;
import info.caldenia.transformation.network.TreeToHierarchy;
import info.caldenia.transformation.network.positionalDominance.Dominance;
import info.caldenia.transformation.network.positionalDominance.DominanceControl;
import info.caldenia.transformation.nodeTransformation.AttributeToNode;
import info.caldenia.transformation.nodeTransformation.AttributeToNodeImage;
import info.caldenia.transformation.nodeTransformation.GroupByAttributeFlat;
import info.caldenia.transformation.nodeTransformation.GroupByAttributeHierarchical;
import info.caldenia.transformation.nodeTransformation.GroupBySelectionTransformation;
import info.caldenia.transformation.nodeTransformation.NodeMerge;
import info.caldenia.transformation.simplify.DeleteBends;
import info.caldenia.transformation.simplify.DeleteLoops;
import info.caldenia.transformation.twoModetoLattice.TwoModeToLattice;

public final class TransformationCard extends DropdownChooseCard {
    /**
     * Some ids are reused under different parents. SELECTION_TO_ATTRIBUTE and DELETE_SELECTED
     * appear under both nodes and links. MERGE appears under links, network and nodes. REVERSE
     * appears under both confirmation and direction.
     */
    private static final String SELECTION_TO_ATTRIBUTE = "selection to attribute";
	private static final String DELETE_SELECTED = "delete selected";

	private static final String SELECTION = "selection";
	private static final String ATTRIBUTEFLAT = "attribute (flat)";
	private static final String ATTRIBUTEHIERARCHICAL = "attribute (hierarchical)";
	private static final String ATTRIBUTE = "attribute";
	private static final String GROUP_BY = "group by";

	private static final String CREATE_HYPERGRAPH = "create hypergraph";
	private static final String DYAD_GRAPH = "dyad graph";
	private static final String BACKBONE = "Simmelian backbone";
	private final static String BIPARTITE_P_GRAPH_TO_ORE_GRAPH = "bipartite P-graph to ore graph";
	private final static String BIPARTITE_P_GRAPH_TO_P_GRAPH = "bipartite P-graph to P-graph";
	private final static String GENEALOGY2 = "genealogy";
	private static final String NAME = "name";

	private static final String COLUMN_MODE_A_TX_A = "column mode (A^TxA)";
	private static final String ROW_MODE_AX_A_T = "row mode (AxA^T)";
	private static final String SQUARED_AX_A = "squared (AxA)";
	private static final String TWO_MODE = "two-mode";

	private static final String TYPE = "type";
	private static final String MERGE = "merge";

	private static final String SPLIT = "split";
	private static final String SIMPLIFY = "simplify";
	private static final String DIRECTION = "direction";
	private static final String MAKE_UNCONFIRMED = "make unconfirmed";
	private static final String MAKE_CONFIRMED = "make confirmed";
	private static final String REVERSE = "reverse";
	private static final String CONFIRMATION = "confirmation";
	private static final String TASK = "task";

	private static final String NODES = "nodes";
	private static final String NETWORK = "network";
	private static final String LINKS = "links";
	private static final String OPERATION = "operation";

	private static final String TREE_TO_HIERARCHY = "tree to hierarchy";
	private static final String ATTR_TO_NODE = "attribute to node";

	private static final String POS_DOMINANCE = "positional dominance";

	private static final String COMP_GRAPH = "complement graph";
	private static final String DELAUNAY_TRIANGULATION = "Delaunay triangulation";
	private static final String STOCHASTIC_BLOCKMODEL = "SBM sampling";

	@SuppressWarnings("unchecked")
	public TransformationCard (Mediator mediator) {
		super("level", "transformation");
		// links, network and nodes are filled throughout the constructor and are handed to the
		// root only at the end.
		DropdownChooseCard links = new DropdownChooseCard(OPERATION,
				LINKS);

		DropdownChooseCard network = new DropdownChooseCard(OPERATION,
				NETWORK);
		DropdownChooseCard nodes = new DropdownChooseCard(OPERATION,
				NODES);

		// Confirmation and direction both offer reverse plus the two make variants, and each is
		// backed by its own algorithm class.
		DropdownChooseCard confirmation = new DropdownChooseCard(TASK,
				CONFIRMATION);
		confirmation.addCards(new SimpleTransformationControl<>(REVERSE, mediator,
				ReverseConfirmation::new, false),
				new SimpleTransformationControl<>(MAKE_CONFIRMED, mediator,
						MakeConfirmed::new, false),
				new SimpleTransformationControl<>(MAKE_UNCONFIRMED, mediator,
								MakeUnconfirmed::new, false));

		DropdownChooseCard direction = new DropdownChooseCard(TASK,
				DIRECTION);
		direction.addCards(new SimpleTransformationControl<>(REVERSE, mediator,
				ReverseDirection::new, false),
				new SimpleTransformationControl<>("make directed", mediator,
						MakeDirected::new, false),
				new SimpleTransformationControl<>("make undirected", mediator,
								MakeUndirected::new, false));

		DropdownChooseCard simplify = new DropdownChooseCard(TASK,
				SIMPLIFY);
		simplify.addCards(new SimpleTransformationControl<>("delete bends", mediator,
				() -> new DeleteBends(true), false),
				new SimpleTransformationControl<>("delete loops", mediator,
								DeleteLoops::new, false));

		// SplitControl has its own option panel and sets those options on the Split it gets from
		// Split::new.
		SplitControl split = new SplitControl(SPLIT, mediator,
				Split::new);
		EdgeMergeCard merge = new EdgeMergeCard(MERGE, mediator,
				EdgeMerge::new);

		SimpleTransformationControl graph2 = new SimpleTransformationControl<>(
				"link graph", mediator,
				EdgeGraphTransformation::new, true);

		// The same control class serves links and nodes; only the scope argument differs, EDGE
		// here and NODE for the nodes group.
		SelectionToAttributeControl edgeToAttribute = new SelectionToAttributeControl(SELECTION_TO_ATTRIBUTE, mediator,
					() -> new SelectionToAttributeAlgorithm(AttributeStructure.AttributeScope.EDGE));

		EdgeEndnodesControl nodeAttribs = new EdgeEndnodesControl("combine node attributes",
				mediator, EdgeEndnodesValue::new, false);
		TransitiveReductionControl transRed = new TransitiveReductionControl("transitive reduction", mediator, TransitiveReduction::new);
		SelfLoopAttributeToNodeAttributeCard sltona = new SelfLoopAttributeToNodeAttributeCard(
				"loop to node attribute",
				mediator, SelfLoopAttributeToNodeAttribute::new, true);
		// These nine link cards come first. The development-only grouping card and the
		// delete-selected card are appended later, so they follow these.
		links.addCards(simplify,
				split, merge, direction, confirmation,
				edgeToAttribute, nodeAttribs, sltona, transRed);

		// Entries inside each DEVEL_MODE block exist only if that static flag is true when this
		// constructor runs; changing the flag later does not add them to a card that is already
		// built.
		if
			(Mediator.DEVEL_MODE) {
			ExtractGroupingFromEdgeOrderControl  ebo = new  ExtractGroupingFromEdgeOrderControl ("group nodes from link order", mediator, ExtractGroupingFromEdgeOrder::new, true);
			links.addCards(ebo);
		}

		// graph2 gets its own call, so it precedes the two-mode group and every other network
		// entry.
		network.addCards(graph2);

		DropdownChooseCard twoMode = new DropdownChooseCard(TYPE,
				TWO_MODE);
		// Three product variants for a two-mode network, each named by the product in its id and
		// each backed by a different transformation class.
		twoMode.addCards(new SimpleTransformationControl<>(SQUARED_AX_A, mediator,
				AATransformation::new, true),
				new SimpleTransformationControl<>(ROW_MODE_AX_A_T, mediator,
						AATTransformation::new, true),
				new SimpleTransformationControl<>(COLUMN_MODE_A_TX_A, mediator,
						ATATransformation::new, true));

		// These three controls take only an id and the mediator; no algorithm supplier is passed
		// here.
		DyadGraphControl dyad = new DyadGraphControl(DYAD_GRAPH, mediator);

		CollectionMergeControl merge2 = new CollectionMergeControl(MERGE, mediator);

		GraphComparisonControl compare = new GraphComparisonControl("compare", mediator);

		BackboneControl backbone = new BackboneControl(BACKBONE,
				mediator, BackboneTransformation::new, true);

		network.addCards(twoMode, dyad, merge2, compare, backbone);

		if (Mediator.DEVEL_MODE) {
			network.addCards(new SimpleAnalysisControl<>("euclidean distance", mediator,
					EuclideanNodeDistanceAlgorithm::new));
		}


		if (Mediator.DEVEL_MODE) {
			// In development mode ConnectivityClusterControl is built twice, here as "Backbone
			// Clustering" and further down as "connectivity clustering", with the same arguments
			// apart from the id.
			ConnectivityClusterControl connectivityCluster = new ConnectivityClusterControl(
					"Backbone Clustering", mediator, true);

			network.addCards(connectivityCluster);

			AirpressureControl airpressure = new AirpressureControl("airpressure",
					mediator, AirpressureTransformation::new, true);
			network.addCards(airpressure);

			ComplementGraphControl complement = new ComplementGraphControl(
					COMP_GRAPH, mediator);
			network.addCards(complement);
		}

		if (Mediator.DEVEL_MODE) {
			// A nested dropdown that uses NAME as its first argument, holding the two bipartite
			// P-graph conversions.
			DropdownChooseCard genealogy = new DropdownChooseCard(NAME, GENEALOGY2);
				genealogy.addCards(
						new SimpleTransformationControl<>(BIPARTITE_P_GRAPH_TO_P_GRAPH, mediator,
						BipartitePGraphToPGraph::new, true),
				new SimpleTransformationControl<>(BIPARTITE_P_GRAPH_TO_ORE_GRAPH, mediator,
						BipartitePGraphToOreGraph::new, true));
			network.addCards(genealogy);
		}

		if (Mediator.DEVEL_MODE) {
			HypergraphControl hyper = new HypergraphControl(CREATE_HYPERGRAPH,
					mediator, HypergraphTransformation::new);
			SimpleTransformationControl twoMode2Lattice = new SimpleTransformationControl<>(
					"two mode to lattice", mediator, TwoModeToLattice::new, true);
			network.addCards(hyper, twoMode2Lattice);
		}

		// Registered in every build; in a normal build it follows backbone directly in the network
		// group.
		TreeToHierarchyCard treeToHierarchy = new TreeToHierarchyCard(TREE_TO_HIERARCHY,
				mediator, TreeToHierarchy::new, true);
		network.addCards(treeToHierarchy);

		if (Mediator.DEVEL_MODE) {
			ConnectivityClusterControl cluster = new ConnectivityClusterControl(
					"connectivity clustering", mediator, true);
			EdgeWeightToHierarchyControl edge2hierarchy = new EdgeWeightToHierarchyControl(
					"edge to hierarchy", mediator, true);
			network.addCards(cluster, edge2hierarchy);
		}

		DelaunayTriangulationControl delaunay = new DelaunayTriangulationControl(
				DELAUNAY_TRIANGULATION, mediator, DelaunayTriangulationAlgorithm::new);
		// Registered in every build, after Delaunay triangulation; its options and checks are in
		// StochasticBlockmodelControl.
		StochasticBlockmodelControl sbmSampling = new StochasticBlockmodelControl(
				STOCHASTIC_BLOCKMODEL, mediator, SBMGeneratorAlgorithm::new);
		network.addCards(delaunay, sbmSampling);

		if (Mediator.DEVEL_MODE) {
			BipartiteToParallelCoordinatesCard  bipartite = new  BipartiteToParallelCoordinatesCard ("bipartite to parallel coord.", mediator, BipartiteToParallelCoordinates::new, true);
			network.addCards(bipartite);
		}

		// The nodes group starts with merge, followed by the group-by dropdown, the attribute
		// conversions and finally delete-selected.
		NodeMergeCard nodeMerge = new NodeMergeCard(MERGE, mediator,
				NodeMerge::new);
		nodes.addCards(nodeMerge);


		// A nested dropdown with GROUP_BY as both arguments. It holds one grouping by selection
		// and two by attribute, flat and hierarchical, in that order.
		DropdownChooseCard groupBy = new DropdownChooseCard(GROUP_BY,
				GROUP_BY);
		SimpleTransformationControl select = new SimpleTransformationControl<>(SELECTION,
				mediator, GroupBySelectionTransformation::new, false);
		groupBy.addCards(select);
		GroupByAttributeControl flat = new GroupByAttributeControl<>(
				ATTRIBUTEFLAT, mediator,
				GroupByAttributeFlat::new, false);
		groupBy.addCards(flat);
		GroupByAttributeControl hierarchical = new GroupByAttributeControl<>(
				ATTRIBUTEHIERARCHICAL,
				mediator, GroupByAttributeHierarchical::new, false);
		groupBy.addCards(hierarchical);
		nodes.addCards(groupBy);

		SelectionToAttributeControl nodeToAttribute = new SelectionToAttributeControl(SELECTION_TO_ATTRIBUTE, mediator,
				() -> new SelectionToAttributeAlgorithm(AttributeStructure.AttributeScope.NODE));
		AttributeToNodeControl attrToNodes = new AttributeToNodeControl(
				ATTR_TO_NODE, mediator,
				AttributeToNode::new);

		nodes.addCards(attrToNodes, nodeToAttribute);

			ImageNodeControl attrToImage = new ImageNodeControl<>(
				"attribute to node image"
				, mediator
				, AttributeToNodeImage::new
				, false);
				nodes.addCards(attrToImage);

		// delete selected
		links.addCards(new SimpleTransformationControl<>(DELETE_SELECTED,
				mediator, DeleteSelectedEdgesTransformation::new, false));
		// Delete-selected is appended last to both links and nodes, after every other entry of
		// those groups, including development-only ones.
		nodes.addCards(new SimpleTransformationControl<>(DELETE_SELECTED,
				mediator, DeleteSelectedNodesTransformation::new, false));

		// positional dominance
		DominanceControl dom = new DominanceControl<>(POS_DOMINANCE,
				mediator, Dominance::new, true);
		// Positional dominance closes the network group and comes after any development-only
		// entries.
		network.addCards(dom);

		// The groups join the root in the order nodes, links, network, which differs from the
		// order in which they were created.
		this.addCards(nodes, links, network);
		// Called only after every group and nested card above has been attached.
		initCardHierarchy();
	}

}
