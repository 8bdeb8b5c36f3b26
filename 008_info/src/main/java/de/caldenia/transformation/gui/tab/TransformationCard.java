/*
 * Builds the tree of transformation menus: a root card with three dropdown levels for nodes, links
 * and network, each filled with controls that pair a label, the shared Mediator and a new
 * transformation or analysis algorithm. Some entries are grouped into nested dropdown cards such
 * as confirmation, direction, simplify, two-mode, genealogy and group by. Several controls are
 * only added when Mediator.DEVEL_MODE is set, so the visible tree differs by mode. Every card is
 * built and attached inside the constructor, and initCardHierarchy is called only after the three
 * levels have been added to the root.
 */
package de.caldenia.transformation.gui.tab;

import de.caldenia.analysis.EuclideanNodeDistanceAlgorithm;
import de.caldenia.analysis.gui.tab.SimpleAnalysisControl;
import de.caldenia.attributes.AttributeStructure;
import de.caldenia.base.Mediator;
import de.caldenia.gui.tabs.DropdownChooseCard;
import de.caldenia.operations.gui.tab.SelectionToAttributeAlgorithm;
import de.caldenia.operations.gui.tab.SelectionToAttributeControl;
import de.caldenia.transformation.AATTransformation;
import de.caldenia.transformation.AATransformation;
import de.caldenia.transformation.ATATransformation;
import de.caldenia.transformation.AirpressureTransformation;
import de.caldenia.transformation.BackboneTransformation;
import de.caldenia.transformation.DeleteSelectedEdgesTransformation;
import de.caldenia.transformation.DeleteSelectedNodesTransformation;
import de.caldenia.transformation.EdgeEndnodesValue;
import de.caldenia.transformation.EdgeGraphTransformation;
import de.caldenia.transformation.HypergraphTransformation;
import de.caldenia.transformation.confirmation.MakeConfirmed;
import de.caldenia.transformation.confirmation.MakeUnconfirmed;
import de.caldenia.transformation.confirmation.ReverseConfirmation;
import de.caldenia.transformation.direction.MakeDirected;
import de.caldenia.transformation.direction.MakeUndirected;
import de.caldenia.transformation.direction.ReverseDirection;
import de.caldenia.transformation.edgeTransformation.EdgeMerge;
import de.caldenia.transformation.edgeTransformation.ExtractGroupingFromEdgeOrder;
import de.caldenia.transformation.edgeTransformation.SelfLoopAttributeToNodeAttribute;
import de.caldenia.transformation.edgeTransformation.Split;
import de.caldenia.transformation.edgeTransformation.TransitiveReduction;
import de.caldenia.transformation.network.BipartitePGraphToOreGraph;
import de.caldenia.transformation.network.BipartitePGraphToPGraph;
import de.caldenia.transformation.network.BipartiteToParallelCoordinates;
import de.caldenia.transformation.network.DelaunayTriangulationAlgorithm;
import de.caldenia.transformation.network.TreeToHierarchy;
import de.caldenia.transformation.network.positionalDominance.Dominance;
import de.caldenia.transformation.network.positionalDominance.DominanceControl;
import de.caldenia.transformation.nodeTransformation.AttributeToNode;
import de.caldenia.transformation.nodeTransformation.AttributeToNodeImage;
import de.caldenia.transformation.nodeTransformation.GroupByAttributeFlat;
import de.caldenia.transformation.nodeTransformation.GroupByAttributeHierarchical;
import de.caldenia.transformation.nodeTransformation.GroupBySelectionTransformation;
import de.caldenia.transformation.nodeTransformation.NodeMerge;
import de.caldenia.transformation.simplify.DeleteBends;
import de.caldenia.transformation.simplify.DeleteLoops;
import de.caldenia.transformation.twoModetoLattice.TwoModeToLattice;

/**
 * Root level of the transformation tree.
 *
 */
public final class TransformationCard extends DropdownChooseCard {

	/**
	 * Several label constants are reused at different places in the tree: SELECTION_TO_ATTRIBUTE
	 * and DELETE_SELECTED appear under both links and nodes, MERGE under links and nodes, and
	 * REVERSE under both confirmation and direction, so changing one constant renames every entry
	 * that uses it.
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
	private static final String BIPARTITE_P_GRAPH_TO_ORE_GRAPH = "bipartite P-graph to ore graph";
	private static final String BIPARTITE_P_GRAPH_TO_P_GRAPH = "bipartite P-graph to P-graph";
	private static final String GENEALOGY2 = "genealogy";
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

	public TransformationCard(Mediator m) {

		// The root uses the same two-string constructor pattern as the child levels below, for
		// example (OPERATION, LINKS) for the link level.
		super("level", "transformation");

		// Links
		DropdownChooseCard linkLevel = new DropdownChooseCard(OPERATION, LINKS);

		// Networks
		DropdownChooseCard networkLevel = new DropdownChooseCard(OPERATION, NETWORK);

		// Nodes
		DropdownChooseCard nodeLevel = new DropdownChooseCard(OPERATION, NODES);

		// ChooseCard for confirmation of links
		DropdownChooseCard confirmationCard = new DropdownChooseCard(TASK, CONFIRMATION);
		// The three confirmation controls each get their own fresh algorithm instance and false as
		// the final constructor argument, the same as the direction controls below.
		confirmationCard.addCards(
				new SimpleTransformationControl<>(REVERSE, m, new ReverseConfirmation(), false),
				new SimpleTransformationControl<>(MAKE_CONFIRMED, m, new MakeConfirmed(), false),
				new SimpleTransformationControl<>(MAKE_UNCONFIRMED, m, new MakeUnconfirmed(), false)
				);


		// ChooseCard for direction of links
		DropdownChooseCard directControl = new DropdownChooseCard(TASK, DIRECTION);
		// REVERSE is shared with the confirmation card, so the two entries are told apart only by
		// their parent card.
		directControl.addCards(
				new SimpleTransformationControl<>(REVERSE, m, new ReverseDirection(), false),
				new SimpleTransformationControl<>("make directed", m, new MakeDirected(), false),
				new SimpleTransformationControl<>("make undirected", m, new MakeUndirected(), false)
				);


		// Preparing card for simplify, adding two cards
		DropdownChooseCard simplifyCard = new DropdownChooseCard(TASK, SIMPLIFY);
		// DeleteBends is the only algorithm here that takes a constructor argument, true in this
		// case.
		simplifyCard.addCards(
				new SimpleTransformationControl<>("delete bends", m, new DeleteBends(true), false),
				new SimpleTransformationControl<>("delete loops", m, new DeleteLoops(), false)
				);


		// Split control
		SplitControl split = new SplitControl(SPLIT, m, new Split());

		// Merge of links
		EdgeMergeCard mergeControl = new EdgeMergeCard(MERGE, m, new EdgeMerge());

		// Link graph
		@SuppressWarnings({ "unchecked", "rawtypes" })
		SimpleTransformationControl linkGraph = new SimpleTransformationControl<>("link graph", m, new EdgeGraphTransformation(), true);

		// Control to allow the transformation of the edge selection to edge attribute.

		@SuppressWarnings({ "rawtypes", "unchecked" })
		SelectionToAttributeControl sta = new SelectionToAttributeControl(SELECTION_TO_ATTRIBUTE, m, new SelectionToAttributeAlgorithm(
				AttributeStructure.AttributeScope.EDGE));


		// The combine-node-attributes control passes false as its final argument, while the loop
		// control at the next step passes true.
		EdgeEndnodesControl edge = new EdgeEndnodesControl("combine node attributes", m, new EdgeEndnodesValue(), false);
		TransitiveReductionControl transitiveReductionControl = new TransitiveReductionControl("transitive reduction", m, new TransitiveReduction());

		SelfLoopAttributeToNodeAttributeCard loopControl = new SelfLoopAttributeToNodeAttributeCard("loop to node attribute", m, new SelfLoopAttributeToNodeAttribute(), true);
		// Nine link cards are attached here; the link-level delete-selected entry is added
		// separately further down, after the node cards.
		linkLevel.addCards(simplifyCard, split, mergeControl, directControl, confirmationCard,
				sta, edge,loopControl,transitiveReductionControl);
		// The link-order grouping control exists only in development mode.
		if (Mediator.DEVEL_MODE) {
			ExtractGroupingFromEdgeOrderControl extractechte = new ExtractGroupingFromEdgeOrderControl("group nodes from link order", m, new ExtractGroupingFromEdgeOrder(), true);
			linkLevel.addCards(extractechte);
		}

		// The link graph is attached to the network level first, before the two-mode panel and the
		// other network cards.
		networkLevel.addCards(linkGraph);

		DropdownChooseCard twoModePanel = new DropdownChooseCard(TYPE, TWO_MODE);

		// The three two-mode entries each build a new network from the two-mode matrix A: AxA,
		// AxA^T or A^TxA, as their labels state.
		twoModePanel.addCards(
				new SimpleTransformationControl<>(SQUARED_AX_A, m, new AATransformation(), true),
				new SimpleTransformationControl<>(ROW_MODE_AX_A_T, m, new AATTransformation(), true),
				new SimpleTransformationControl<>(COLUMN_MODE_A_TX_A, m, new ATATransformation(), true)
				);

		// The dyad graph, merge and compare controls take only a label and the mediator, with no
		// algorithm passed in.
		DyadGraphControl dyadGraph = new DyadGraphControl(DYAD_GRAPH, m);
		CollectionMergeControl mergeNetworks = new CollectionMergeControl("merge", m);

		GraphComparisonControl graphComparison = new GraphComparisonControl("compare", m);

		// Control of backbone construction.
		BackboneControl backboneLegacy = new BackboneControl(BACKBONE, m, new BackboneTransformation(), true);
		// These five network cards are added in every mode; the development-only blocks that
		// follow append more after them.
		networkLevel.addCards(twoModePanel,dyadGraph,mergeNetworks,graphComparison,backboneLegacy);
		if (Mediator.DEVEL_MODE) {
			// An analysis control, not a transformation control, is placed in the transformation
			// network menu here, and only in development mode.
			networkLevel.addCards(
					// Euclidean Distance	

					new SimpleAnalysisControl<>("euclidean distance", m, new EuclideanNodeDistanceAlgorithm())
					);
		}

		if (Mediator.DEVEL_MODE) {
			// A ConnectivityClusterControl is also created at the later connectivity-clustering
			// step under a different label, so in development mode two separate instances appear
			// in the network level.
			ConnectivityClusterControl backboneClustering = new ConnectivityClusterControl("Backbone Clustering", m, true);
			networkLevel.addCards(backboneClustering);
			AirpressureControl airpressure = new AirpressureControl("airpressure", m, new AirpressureTransformation(),  true);
			networkLevel.addCards(airpressure);
			ComplementGraphControl complementGraphControl = new ComplementGraphControl("complement graph", m);
			networkLevel.addCards(complementGraphControl);
		}

		if (Mediator.DEVEL_MODE) {
			// The genealogy dropdown bundles the two bipartite P-graph conversions and is attached
			// only in development mode.
			DropdownChooseCard genealogy = new DropdownChooseCard(NAME, GENEALOGY2);
			genealogy.addCards(
					new SimpleTransformationControl<>(BIPARTITE_P_GRAPH_TO_P_GRAPH, m, new BipartitePGraphToPGraph(), true),
					new SimpleTransformationControl<>(BIPARTITE_P_GRAPH_TO_ORE_GRAPH, m, new BipartitePGraphToOreGraph(), true)
					);
			networkLevel.addCards(genealogy);
		}

		if (Mediator.DEVEL_MODE) {
			HypergraphControl hypergraph = new HypergraphControl(CREATE_HYPERGRAPH, m, new HypergraphTransformation());
			// This control is held through the raw SimpleTransformationControl type, without the
			// warning suppression used for the link graph.
			SimpleTransformationControl twoModeToLattice = new SimpleTransformationControl<>("two mode to lattice", m,new TwoModeToLattice(),  true);
			networkLevel.addCards(hypergraph,twoModeToLattice);
		}

		// Tree to hierarchy is added in every mode, between the development-only blocks.
		TreeToHierarchyCard treeToHierarchy = new TreeToHierarchyCard(
				TREE_TO_HIERARCHY, m, new TreeToHierarchy(), true);
		networkLevel.addCards(treeToHierarchy);

		if (Mediator.DEVEL_MODE) {
			// This is the second ConnectivityClusterControl, with the label "connectivity
			// clustering", added together with edge-to-hierarchy in development mode only.
			ConnectivityClusterControl clusterControl = new ConnectivityClusterControl("connectivity clustering", m, true);
			EdgeWeightToHierarchyControl edgeToHierarchyControl = new EdgeWeightToHierarchyControl("edge to hierarchy", m,  true);
			networkLevel.addCards(clusterControl, edgeToHierarchyControl);
		}

		// The Delaunay triangulation entry is always present; its label string also serves as the
		// control's legacy key.
		DelaunayTriangulationControl delaunayControl = new DelaunayTriangulationControl(DELAUNAY_TRIANGULATION, m, new DelaunayTriangulationAlgorithm());
		networkLevel.addCards(delaunayControl);

		if (Mediator.DEVEL_MODE) {
			// The parallel-coordinates conversion is the last development-only network card.
			BipartiteToParallelCoordinatesCard card = new BipartiteToParallelCoordinatesCard("bipartite to parallel coord.", m, new BipartiteToParallelCoordinates(), true);
			networkLevel.addCards(card);
		}

		// Node merge
		NodeMergeCard nodeMerge = new NodeMergeCard(MERGE, m, new NodeMerge());
		// The node merge is the first card at the node level and shares the MERGE label with the
		// link-level merge.
		nodeLevel.addCards(nodeMerge);

		//Preparation for group by ChooseCard.

		DropdownChooseCard groupBy = new DropdownChooseCard(GROUP_BY, GROUP_BY);

		SimpleTransformationControl gbs = new SimpleTransformationControl<>(SELECTION, m, new GroupBySelectionTransformation(), false);
		groupBy.addCards(gbs);

		// The flat and hierarchical group-by entries use the same control class and differ only in
		// the algorithm instance passed in.
		GroupByAttributeControl gba = new GroupByAttributeControl<>(ATTRIBUTEFLAT, m, new GroupByAttributeFlat(), false);
		groupBy.addCards(gba);

		GroupByAttributeControl gbaH = new GroupByAttributeControl<>(ATTRIBUTEHIERARCHICAL, m, new GroupByAttributeHierarchical(), false);
		groupBy.addCards(gbaH);
		nodeLevel.addCards(groupBy);

		//Control to allow the transformation of the node selection to node attribute.

		@SuppressWarnings({ "rawtypes", "unchecked" })
		SelectionToAttributeControl staNode = new SelectionToAttributeControl(SELECTION_TO_ATTRIBUTE, m, new SelectionToAttributeAlgorithm(AttributeStructure.AttributeScope.NODE));


		AttributeToNodeControl attrToNode = new AttributeToNodeControl(ATTR_TO_NODE, m, new AttributeToNode());
		nodeLevel.addCards(attrToNode,staNode);

		ImageNodeControl imageCard = new ImageNodeControl<>("attribute to node image", m, new AttributeToNodeImage(), false);
		nodeLevel.addCards(imageCard);

		// The delete-selected entries are appended last to both the link and node levels, each
		// with its own edge or node deletion algorithm.
		linkLevel.addCards(
				new SimpleTransformationControl<>(DELETE_SELECTED, m, new DeleteSelectedEdgesTransformation(), false)
				);
		nodeLevel.addCards(
				new SimpleTransformationControl<>(DELETE_SELECTED, m, new DeleteSelectedNodesTransformation(), false)
				);

		// Positional dominance is attached last to the network level, after all of the
		// mode-dependent cards.
		DominanceControl posDom = new DominanceControl<>(POS_DOMINANCE, m, new Dominance(), true);
		networkLevel.addCards(posDom);		

		// The three levels are attached to the root in the order nodes, links, network.
		addCards(nodeLevel, linkLevel, networkLevel);
		// This runs only after every card and level above has been attached, so the hierarchy is
		// initialised over the complete tree for the current mode.
		initCardHierarchy();
	}      
}
