/*
 * Builds the layout tab as nested dropdown cards. The top card chooses between a node-layout
 * dropdown, link routing and label placement. The node-layout dropdown holds the algorithm cards,
 * plus two further nested dropdowns for treemap and centrality layouts. Most algorithm cards
 * receive the mediator and a constructor reference as a Supplier, so each card creates its own
 * layouter object instead of being handed one. Five separate Mediator.DEVEL_MODE checks add extra
 * cards, and each addCards call appends after the cards already added to that dropdown.
 */
package info.caldenia.visualization.layout.gui.tab;

import info.caldenia.base.Mediator;
import info.caldenia.external.SpectralLayouter;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.temporary.SameNodeEdgeBundling;
import info.caldenia.visualization.layout.AsymmetricHierarchy;
import info.caldenia.visualization.layout.ClusterLayouter;
import info.caldenia.visualization.layout.MDSLayouter;
import info.caldenia.visualization.layout.OrganicEdgeRouterAlgorithm;
import info.caldenia.visualization.layout.PivotMDS;
import info.caldenia.visualization.layout.SpringEmbedderAlgorithm;
import info.caldenia.visualization.layout.VoronoiDiagramClusterBusting;
import info.caldenia.visualization.layout.WPCAMDSLayouter;
import info.caldenia.visualization.layout.backbone.BackboneLayout;
import info.caldenia.visualization.layout.backbone.BackboneLayoutBundling;
import info.caldenia.visualization.layout.backboneDevel.SimBack;
import info.caldenia.visualization.layout.backboneDevel.SimBackJaccard;
import info.caldenia.visualization.layout.edgebundling.spiral.SpiralEdgeBundling;
import info.caldenia.visualization.layout.genealogy.GenMultiStageLayouter;
import info.caldenia.visualization.layout.overlapRemoval.NodeOverlapRemovalCard;
import info.caldenia.visualization.layout.stress.NataliesMatrixLayouter;
import info.caldenia.visualization.layout.stress.TreeCutMDSLayouter;
import info.caldenia.visualization.layout.stress.sparse.recursive.RecursiveKSPCard;
import info.caldenia.visualization.layout.treemap.TMAlgorithmBinaryTree;
import info.caldenia.visualization.layout.treemap.TMAlgorithmSliceAndDice;
import info.caldenia.visualization.layout.treemap.TMAlgorithmSquarified;
import info.caldenia.visualization.layout.treemap.voronoi.VTMAlgorithm;
import info.caldenia.visualization.layout.upwardPlanarity.UpwardPlanarityCard;
import info.caldenia.visualization.mapping.gui.tab.RadialVisualizationAlgorithmCard;
import info.caldenia.visualization.mapping.gui.tab.SugiyamaAlgorithmCard;
import info.caldenia.visualization.mapping.radial.RadialVisualization;
import info.caldenia.visualization.mapping.status.sugiyama.SugiyamaVisualization;

import org.graphdrawing.graphml.H.a;

/**
 * Entry layout tab panel and creates all panels for sub layouter categories.
 */
public final class LayoutCard extends DropdownChooseCard {

	/**
	 * Both strings are passed to the superclass constructor, in the same two-argument form used
	 * for the nested dropdowns below.
	 */
	private static final String TAB_NAME = "layout";
	private static final String FIRST_LEVEL_LAYOUT_NAME = "layout";

	private static final String SECOND_LEVEL_LAYOUT_NAME = "node layout";

	private static final String RADIAL_LAYOUT = "radial layout";

	private static final String STRESS_MINIMAZATION = "stress minimization";

	private static final String CIRCULAR_LAYOUTER = "circular";

	private static final String EDGE_ROUTING = "link routing";

	private static final String CLASSICAL_MDS = "metric MDS";

	private static final String SPRING_EMBEDDER = "spring embedder";

	private static final String SPECTRAL_LAYOUTER = "spectral";

	private static final String RANDOM_LAYOUTER = "random";

	private static final String CENTRALITY_LAYOUT = "centrality layout";

	private static final String STATUS_LAYOUT = "status layout";

	private static final String LABEL_PLACEMENT = "label placement";

	private static final String GENEALOGY_MULTISTAGE_LAYOUT = "genealogy multiStageLayout";

	private static final String BARYCENTER_LAYOUT = "barycenter layout";

	private static final String CLUSTER_LAYOUT = "cluster layout";

	/**
	 * Cards are built first and registered afterwards, so the addCards calls alone set the
	 * sequence of cards in each dropdown.
	 */
	public LayoutCard(Mediator mediator) {
		super(TAB_NAME, FIRST_LEVEL_LAYOUT_NAME);

		// Second-level dropdown that is created with the same string for both constructor
		// arguments. It is itself added as a card of this tab further down, which makes the tab a
		// nested chooser.
		DropdownChooseCard nodeLayoutCard = new DropdownChooseCard(SECOND_LEVEL_LAYOUT_NAME, SECOND_LEVEL_LAYOUT_NAME);

		// The card is typed with class a and gets a::new as its factory. Nothing beyond that is
		// assumed here about a.
		RandomCard randomCard = new RandomCard<a>(RANDOM_LAYOUTER, mediator, a::new);
		SpectralCard spectralCard = new SpectralCard<SpectralLayouter>(SPECTRAL_LAYOUTER, mediator,
				SpectralLayouter::new);
		BarycenterCard barycenterCard = new BarycenterCard(BARYCENTER_LAYOUT, mediator);

		BackboneLayoutControl backboneLayoutControl = new BackboneLayoutControl<BackboneLayout>("backbone layout",
				mediator, BackboneLayout::new);
		// The same control class serves two algorithms and differs only in its factory. Both
		// controls and the asymmetric hierarchy control are always constructed but are added only
		// in development mode.
		SimBackControl simBackControl = new SimBackControl("Simback layout", mediator, SimBack::new);
		AsymmetricHierarchyControl asymmetricHierarchyControl = new AsymmetricHierarchyControl("Asymmetric hierarchy",
				mediator, AsymmetricHierarchy::new);
		SimBackControl simBackJaccardControl = new SimBackControl("backbone Jaccard", mediator, SimBackJaccard::new);

		StressMajorizationCard stressMajorizationCard = new StressMajorizationCard(STRESS_MINIMAZATION, mediator);
		// Takes only the mediator, unlike most cards here, which also receive a display name.
		CollectionLayoutChooseCard collectionLayoutChooseCard = new CollectionLayoutChooseCard(mediator);

		MDSCard mdsCard = new MDSCard<PivotMDS>(CLASSICAL_MDS, mediator, PivotMDS::new);
		SpringEmbedderCard springEmbedderCard = new SpringEmbedderCard<SpringEmbedderAlgorithm>(SPRING_EMBEDDER,
				mediator, SpringEmbedderAlgorithm::new);
		CircularCard circularCard = new CircularCard<org.graphdrawing.graphml.p.a>(CIRCULAR_LAYOUTER, mediator,
				org.graphdrawing.graphml.p.a::new);

		SugiyamaAlgorithmCard sugiyamaCard = new SugiyamaAlgorithmCard(STATUS_LAYOUT, mediator,
				SugiyamaVisualization::new);

		NataliesLayoutCard nataliesLayoutCard = new NataliesLayoutCard<NataliesMatrixLayouter>(
				"stress minim. (dyad attr.)", mediator, NataliesMatrixLayouter::new);

		OrganicEdgeRouteCard organicEdgeRouteCard = new OrganicEdgeRouteCard<OrganicEdgeRouterAlgorithm>(EDGE_ROUTING,
				mediator, OrganicEdgeRouterAlgorithm::new);

		LabelPlacementCard labelPlacementCard = new LabelPlacementCard(LABEL_PLACEMENT, mediator);

		// Third-level dropdown for treemap methods. It is added to the node-layout dropdown like
		// any algorithm card.
		DropdownChooseCard treeMapCard = new DropdownChooseCard("method", "treemap");

		TreeMapVisualizationAlgorithmCard binaryTreeCard = new TreeMapVisualizationAlgorithmCard<TMAlgorithmBinaryTree>(
				"binary tree", mediator, TMAlgorithmBinaryTree::new);
		TreeMapVisualizationAlgorithmCard sliceAndDiceCard = new TreeMapVisualizationAlgorithmCard<TMAlgorithmSliceAndDice>(
				"slice and dice", mediator, TMAlgorithmSliceAndDice::new);
		TreeMapVisualizationAlgorithmCard squarifiedCard = new TreeMapVisualizationAlgorithmCard<TMAlgorithmSquarified>(
				"squarified", mediator, TMAlgorithmSquarified::new);

		VoronoiVisualizationAlgorithmCard voronoiCard = new VoronoiVisualizationAlgorithmCard<VTMAlgorithm>("voronoi",
				mediator, VTMAlgorithm::new);
		// Voronoi is added in its own call before the other three, so it comes first among the
		// treemap cards.
		treeMapCard.addCards(voronoiCard);
		treeMapCard.addCards(binaryTreeCard, sliceAndDiceCard, squarifiedCard);

		// Because this runs before the main addCards call, in development mode these three cards
		// lead the node-layout list.
		if (Mediator.DEVEL_MODE) {
			nodeLayoutCard.addCards(simBackControl, simBackJaccardControl, asymmetricHierarchyControl);
		}

		NodeOverlapRemovalCard nodeOverlapRemovalCard = new NodeOverlapRemovalCard(mediator);

		SparseStressCard sparseStressCard = new SparseStressCard("sparse stress minimization", mediator);

		QuickLayoutCard quickLayoutCard = new QuickLayoutCard("quick layout", mediator);

		// Main node-layout list. getCentralityLayouter is called inline and contributes a nested
		// dropdown, just as treeMapCard does.
		nodeLayoutCard.addCards(stressMajorizationCard, sparseStressCard, nataliesLayoutCard, nodeOverlapRemovalCard,
				backboneLayoutControl, mdsCard, getCentralityLayouter(mediator), sugiyamaCard,
				collectionLayoutChooseCard, treeMapCard, springEmbedderCard, spectralCard, circularCard,
				quickLayoutCard, randomCard, barycenterCard);

		// Appended after the main list, so in development mode these follow the barycenter card.
		if (Mediator.DEVEL_MODE) {
			nodeLayoutCard.addCards(
					new BackboneLayoutControl<BackboneLayoutBundling>("backbone layout bundling", mediator,
							BackboneLayoutBundling::new),
					new FancySparseStressCard("fancy sparse stress", mediator));
		}

		// Top-level entries. Any cards added to this tab later in development mode come after
		// label placement.
		this.addCards(nodeLayoutCard, organicEdgeRouteCard, labelPlacementCard);
		if (Mediator.DEVEL_MODE) {
			// Unlike the other cards, this one takes a fourth string argument after the factory.
			EdgeBundlingCard edgeBundlingCard = new EdgeBundlingCard<SameNodeEdgeBundling>("link bundling", mediator,
					SameNodeEdgeBundling::new, "same node edge bundling");
			this.addCards(edgeBundlingCard);

			SpiralEdgeBundlingCard spiralEdgeBundlingCard = new SpiralEdgeBundlingCard<SpiralEdgeBundling>(
					"spiral link bundling", mediator, SpiralEdgeBundling::new);
			this.addCards(spiralEdgeBundlingCard);

			GenMultiStageAlgorithmCard genMultiStageCard = new GenMultiStageAlgorithmCard<GenMultiStageLayouter>(
					GENEALOGY_MULTISTAGE_LAYOUT, mediator, GenMultiStageLayouter::new);

			NewMDSCard newMDSCard = new NewMDSCard<MDSLayouter>("New MDS TEST", mediator, MDSLayouter::new);
			WPCAMDSCard wpcaMDSCard = new WPCAMDSCard<WPCAMDSLayouter>("WPCAMDS", mediator, WPCAMDSLayouter::new);
			TreeCutMDSCard treeCutMDSCard = new TreeCutMDSCard<TreeCutMDSLayouter>("tree cut mds", mediator,
					TreeCutMDSLayouter::new);
			LatticeLayoutCard latticeLayoutCard = new LatticeLayoutCard(mediator);
			ClusterLayoutCard clusterLayoutCard = new ClusterLayoutCard<ClusterLayouter>(CLUSTER_LAYOUT, mediator,
					ClusterLayouter::new);
			// These are added to the same nodeLayoutCard object that was already passed to
			// this.addCards above.
			nodeLayoutCard.addCards(clusterLayoutCard, genMultiStageCard, newMDSCard, wpcaMDSCard, latticeLayoutCard,
					new UpwardPlanarityCard("upward planarity", mediator), treeCutMDSCard);
		}


		if (Mediator.DEVEL_MODE) {
			// This card goes to the top level rather than into the node-layout dropdown, and it
			// gets no display name from here.
			this.addCards(new RecursiveKSPCard(mediator));
		}

		if (Mediator.DEVEL_MODE) {
			// The last development-only card, appended at the end of the node-layout list.
			nodeLayoutCard.addCards(new VoronoiDiagramClusterBustingLayoutCard("voronoi diagram cluster busting",
					mediator, VoronoiDiagramClusterBusting::new));
		}

	}

	/**
	 * Builds the centrality dropdown with two cards. The second card is given the same name string
	 * as the dropdown itself.
	 */
	private DropdownChooseCard getCentralityLayouter(Mediator mediator) {
		DropdownChooseCard centralityCard = new DropdownChooseCard(CENTRALITY_LAYOUT, CENTRALITY_LAYOUT);
		RadialCard radialCard = new RadialCard("radial layout", mediator);
		RadialVisualizationAlgorithmCard radialVisualizationCard = new RadialVisualizationAlgorithmCard<RadialVisualization>(
				CENTRALITY_LAYOUT, mediator, RadialVisualization::new);
		centralityCard.addCards(radialCard, radialVisualizationCard);
		return centralityCard;
	}

}
