/*
 * Builds the analysis menu as a tree of dropdown cards. The constructor creates one dropdown per
 * category, fills it with controls and attaches it to this top-level card, and the two nested
 * classes build the larger node and link centrality categories the same way. Each control gets a
 * label, the shared Mediator and a factory that creates its algorithm, so one algorithm class can
 * serve several controls through a different type enum or flag. Controls guarded by
 * Mediator.DEVEL_MODE are created only when that static flag is true, so the card contents differ
 * between the two modes.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.CatijAlgorithm;
import info.caldenia.analysis.ClusteringCoefficient;
import info.caldenia.analysis.EdgeWeightNormalizations;
import info.caldenia.analysis.NodeDistanceAlgorithm;
import info.caldenia.analysis.NodeHierarchyLevelAlgorithm;
import info.caldenia.analysis.ShortestPathsAlgorithm;
import info.caldenia.analysis.backbone.SimmelianBackboneQuadrilateral;
import info.caldenia.analysis.centrality.AdjustedRandIndex;
import info.caldenia.analysis.centrality.AlterBasedCentrality;
import info.caldenia.analysis.centrality.AuberEdgeWeight;
import info.caldenia.analysis.centrality.BetaCentrality;
import info.caldenia.analysis.centrality.BurtsConstraint;
import info.caldenia.analysis.centrality.BurtsRedundancy;
import info.caldenia.analysis.centrality.Concor;
import info.caldenia.analysis.centrality.CurrentFlowCentrality;
import info.caldenia.analysis.centrality.CurrentFlowCentrality.CurrentFlowCentralityType;
import info.caldenia.analysis.centrality.DAGLongestPath;
import info.caldenia.analysis.centrality.DegreeCentrality;
import info.caldenia.analysis.centrality.DegreeCentrality.DegreeCentralityType;
import info.caldenia.analysis.centrality.EIIndex;
import info.caldenia.analysis.centrality.EdgeBetweenness;
import info.caldenia.analysis.centrality.EdgeConnectivityPairwise;
import info.caldenia.analysis.centrality.EdgeGraphEdgeCentralityProxy;
import info.caldenia.analysis.centrality.EffectiveResistanceAlgorithm;
import info.caldenia.analysis.centrality.EigenvectorBasedCentrality;
import info.caldenia.analysis.centrality.EigenvectorBasedCentrality.EigenvectorCentralityType;
import info.caldenia.analysis.centrality.HomophilyEdges;
import info.caldenia.analysis.centrality.NodeConnectivityPairwise;
import info.caldenia.analysis.centrality.ShortestPathCentrality;
import info.caldenia.analysis.centrality.ShortestPathCentrality.ShortestPathCentralityType;
import info.caldenia.analysis.centrality.SimmelianTies;
import info.caldenia.analysis.centrality.TrophicCentrality;
import info.caldenia.analysis.connectedness.ReachabilityAlgorithm;
import info.caldenia.analysis.embeddedness.QuadrilateralEdgeEmbeddedness;
import info.caldenia.analysis.embeddedness.QubicEdgeEmbeddedness;
import info.caldenia.analysis.embeddedness.SimmelianStrength;
import info.caldenia.analysis.networkcentrality.Accumulation;
import info.caldenia.analysis.networkcentrality.BorgattiPearson;
import info.caldenia.analysis.networkcentrality.Krackhardt;
import info.caldenia.analysis.networkcentrality.ModularityIndex;
import info.caldenia.analysis.networkcentrality.NetworkIndex;
import info.caldenia.analysis.networkcentrality.ScaleScore;
import info.caldenia.analysis.networkcentrality.WeightedClusteringCoefficient;
import info.caldenia.analysis.sparsification.ThresholdingUnionMST;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.DropdownChooseCard;
import info.caldenia.visualization.layout.stress.sparse.ShapeSampler;

/**
 * Card that offers the available analysis indices, grouped into node, link and
 * network categories. Each category is a dropdown card holding the controls
 * for its indices; some controls are only shown in development mode.
 */

public class IndicesCard extends DropdownChooseCard{

	/**
	 * Key passed as the first constructor argument of every category dropdown in this file,
	 * including the two nested cards; unlike the labels below it is private.
	 */
	private static final String LEVEL3 = "index";
	/**
	 * Display labels for controls and categories, public so other classes can use the same
	 * strings; DEGREE, BETWEENNESS, CLOSENESS, ECCENTRICITY, STRESS, RADIALITY and the eigenvector
	 * labels are used by both the node and the link centrality cards, so one label can appear in
	 * both lists.
	 */
	public static final String HUB = "hub";
	public static final String TROPHIC = "trophic";
	public static final String AUTHORITY = "authority";
	public static final String PAGERANK = "pagerank";
	public static final String STATUS = "status";
	public static final String EIGENVECTOR = "eigenvector";
	public static final String RADIALITY = "radiality";
	public static final String STRESS= "stress";
	public static final String ECCENTRICITY= "eccentricity";
	public static final String CURRENT_FLOW_CLOSENESS= "current flow closeness";
	public static final String CLOSENESS= "closeness";
	public static final String CURRENT_FLOW_BETWEENNESS = "current flow betweenness";
	public static final String BETWEENNESS= "betweenness";
	public static final String OUT_DEGREE= "outdegree";
	public static final String IN_DEGREE = "indegree";
	public static final String DEGREE = "degree";
	public static final String CLUSTERING_COEFFICIENT = "clustering coefficient";
	public static final String BURTS_REDUNDANCY = "Burt's redundancy";
	public static final String BURTS_EFFECTIVE_SIZE = "Burt's effective size";
	public static final String BURTS_CONSTRAINT = "Burt's constraint";
	/**
	 * Holds the same text as the literal label the network dropdown gives Krackhardt's index;
	 * editing only one of the two would make them drift apart.
	 */
	public static final String KRACKHARDT = "Krackhardt's index";
	public static final String ACCUMULATION = "accumulation";
	public static final String HYPERGRAPH_CENTRALITY = "hypergraph centrality";
	public static final String NODE_CENTRALITY = "node centrality";
	public static final String NODE_HIERARCHY = "node hierarchy";
	/**
	 * Label of the network category dropdown created in the constructor.
	 */
	public static final String NETWORK_INDICES = "network";
	/**
	 * Label of the weight-normalization control, which the constructor adds directly to this card
	 * rather than inside a category dropdown.
	 */
	public static final String EDGE_NORMALIZATIONS = "link weight normaliz.";
	public static final String EDGE_ENDNODES= "value of endnodes";
	public static final String NODE_DISTANCE = "node distance";
	public static final String NODE_DENSITY = "node density";
	public static final String EDGE_CENTRALITY = "link centrality";



	/**
	 * Builds all category cards with their controls and adds them to this card.
	 */
	public IndicesCard(Mediator m){
		
		// Unlike the category dropdowns, this top-level card is built with its own key and name
		// rather than LEVEL3.
		super("class","indexing");

		// level 2 categories
		NodeCentralityCard nodeControls = new NodeCentralityCard(m);
		// level 3
		DropdownChooseCard nodeDensityCard = new DropdownChooseCard(LEVEL3, NODE_DENSITY);
		
		
		// In development mode the weighted coefficient is added before the plain clustering
		// coefficient; otherwise the plain one is the only density control.
		if (Mediator.DEVEL_MODE) {
			nodeDensityCard.addCards(new WeightedClusteringCoefficientControl( "weighted clustering coefficient", m, WeightedClusteringCoefficient::new));
		}
		
		nodeDensityCard.addCards(new SimpleAnalysisControl<>(CLUSTERING_COEFFICIENT, m, ClusteringCoefficient::new));

		DropdownChooseCard nodeDistanceCard = new DropdownChooseCard(LEVEL3, NODE_DISTANCE);
		// Each distance control gets its own control class and a constructor reference as factory,
		// which creates a new algorithm object on every call, so controls never share an algorithm
		// instance.
		nodeDistanceCard.addCards(new NodeDistanceControl<>("distances from selected", m, NodeDistanceAlgorithm::new));
		nodeDistanceCard.addCards(new ShortestPathsCard("shortest paths", m, ShortestPathsAlgorithm::new));
		nodeDistanceCard.addCards(new CatijCard("CATij", m, CatijAlgorithm::new));
		nodeDistanceCard.addCards(new ReachabilityCard("reachability", m, ReachabilityAlgorithm::new));
		nodeDistanceCard.addCards(new EffectiveResistanceCard("effective resistance", m, EffectiveResistanceAlgorithm::new));
		nodeDistanceCard.addCards(new EdgeConnectivityPairwiseCard("link connectivity", m, EdgeConnectivityPairwise::new));
		nodeDistanceCard.addCards(new NodeConnectivityPairwiseCard("node connectivity", m, NodeConnectivityPairwise::new));
		nodeDistanceCard.addCards(new DAGLongestPathCard("DAG longest path", m, DAGLongestPath::new));
		
		DropdownChooseCard nodeHierarchyCard = new DropdownChooseCard(LEVEL3, NODE_HIERARCHY);


		// Hierarchy level is offered in both modes, and scale score is added after it only in
		// development mode.
		nodeHierarchyCard.addCards(new SimpleAnalysisControl<>("hierarchy level", m, NodeHierarchyLevelAlgorithm::new));
		if (Mediator.DEVEL_MODE) {
			nodeHierarchyCard.addCards(new ScaleScoreControl("scale score", m, ScaleScore::new));
		}
		
		DropdownChooseCard edgeEmbeddednessCard = new DropdownChooseCard(LEVEL3, "link embeddedness");

		// Created before the development-only cards but added after them, so in development mode
		// adjusted rand and intra-cluster are added to the embeddedness dropdown first.
		CentralityControl quadrilateral = new CentralityControl<>("quadrilateral", m, QuadrilateralEdgeEmbeddedness::new);
		
		if (Mediator.DEVEL_MODE) {
			edgeEmbeddednessCard.addCards(new CentralityControl<>("adjusted rand", m, AdjustedRandIndex::new));
			edgeEmbeddednessCard.addCards(new HomophilyEdgesCard("intra-cluster", m, HomophilyEdges::new));
			}
				
		// The backbone and quadrilateral controls go into the dropdown in one call, backbone
		// first.
		SimmelianBackboneControl simmelianBackboneQuadrilateral = new SimmelianBackboneControl("Simmelian backbone", m, SimmelianBackboneQuadrilateral::new);

		
		edgeEmbeddednessCard.addCards(simmelianBackboneQuadrilateral, quadrilateral);
		
		// AuberEdgeWeight and C5 are added after the backbone and quadrilateral, so they come last
		// in the embeddedness category's add order; C5 builds QubicEdgeEmbeddedness.
		if (Mediator.DEVEL_MODE) {
		CentralityControl auberEdgeWeight = new CentralityControl<>("AuberEdgeWeight", m, AuberEdgeWeight::new);
		
		edgeEmbeddednessCard.addCards(auberEdgeWeight);
		
		CentralityControl C5 = new CentralityControl<>("C5", m, QubicEdgeEmbeddedness::new);
		
		edgeEmbeddednessCard.addCards(C5);
		}
		
		// The sparsification dropdown holds a single thresholding control in both modes.
		DropdownChooseCard edgeSparsificationCard = new DropdownChooseCard(LEVEL3, "link sparsification");
		
		edgeSparsificationCard.addCards(new ThresholdingUnionMSTCard("thresholding", m, ThresholdingUnionMST::new));
	
		// The nested class fills this card in its own constructor, so nothing else is added to it
		// here.
		EdgeCentralityCard edgeCentralityCard = new EdgeCentralityCard(m);	

		// First batch of top-level children: seven category cards, the four node categories before
		// the three link ones; the network dropdown and normalization control follow in a second
		// call.
		addCards(nodeControls, nodeDensityCard,nodeDistanceCard, nodeHierarchyCard, edgeCentralityCard, edgeEmbeddednessCard, edgeSparsificationCard);

		// GraphControls
		DropdownChooseCard networkMeasureCard = new DropdownChooseCard(LEVEL3, NETWORK_INDICES);
		networkMeasureCard.addCards(new NetworkIndexControl("network statistics", m, NetworkIndex::new));
		// Uses a literal label instead of KRACKHARDT; the strings are equal, just as the next
		// control's "accumulation" equals ACCUMULATION.
		networkMeasureCard.addCards(new EmptyControl<>("Krackhardt's index", m, Krackhardt::new));
		networkMeasureCard.addCards(new AccumulationControl("accumulation", m, Accumulation::new));
		// Both cluster-quality controls use one class; besides label and factory, the only
		// difference is the boolean, false for Borgatti's η and true for modularity.
		networkMeasureCard.addCards(new ClusterQualityControl("Borgatti's η", m, false, BorgattiPearson::new));
		networkMeasureCard.addCards(new ClusterQualityControl("modularity", m, true, ModularityIndex::new));
		// The network-level clustering coefficient is offered only in development mode, while the
		// node-level one is added to the density category in both modes.
		if (Mediator.DEVEL_MODE) {
			// Fully qualified name is required: the imported ClusteringCoefficient is the
			// node-level class from info.caldenia.analysis, and this network-level class has the
			// same simple name.
			networkMeasureCard.addCards(new ClusteringCoefficientControl("clustering coefficient", m, info.caldenia.analysis.networkcentrality.ClusteringCoefficient::new));
		}
		
		// Passed straight to this card, so weight normalization sits beside the categories instead
		// of inside one.
		EdgeWeightNormalizationsControl edgeWeightNormalizationsControl = 
			new EdgeWeightNormalizationsControl(EDGE_NORMALIZATIONS, m, EdgeWeightNormalizations::new);
		
		// Adds the last two top-level children, after the seven categories added above.
		addCards(networkMeasureCard, edgeWeightNormalizationsControl);

	}

	/**
	 * static nested class for {@link IndicesCard} to bundle the controls
	 * for node centrality indices.
	 */
	public static class NodeCentralityCard extends DropdownChooseCard {
		/**
		 * Builds the node centrality dropdown: sixteen controls in both modes, plus eight more in
		 * development mode.
		 */
		public NodeCentralityCard(Mediator m) {
			super(LEVEL3, NODE_CENTRALITY);
			// The three degree variants all build DegreeCentrality; each lambda fixes the type, so
			// every algorithm created by a control uses that control's variant.
			CentralityControl nodeDegree = new CentralityControl<>(DEGREE, m,
					() -> new DegreeCentrality(DegreeCentralityType.DEGREE));
			CentralityControl nodeInDegree = new CentralityControl<>(IN_DEGREE, m,
					() -> new DegreeCentrality(DegreeCentralityType.IN_DEGREE));
			CentralityControl nodeOutDegree = new CentralityControl<>(OUT_DEGREE, m,
					() -> new DegreeCentrality(DegreeCentralityType.OUT_DEGREE));

			// The five shortest-path indices share ShortestPathCentrality and differ only in the
			// enum value passed.
			CentralityControl nodeBetweenness = new CentralityControl<>(BETWEENNESS, m,
					()-> new ShortestPathCentrality(ShortestPathCentralityType.BETWEENNESS));
			CentralityControl nodeCloseness = new CentralityControl<>(CLOSENESS, m,
					()-> new ShortestPathCentrality(ShortestPathCentralityType.CLOSENESS));
			CentralityControl nodeEccentricity = new CentralityControl<>(ECCENTRICITY, m,
					()-> new ShortestPathCentrality(ShortestPathCentralityType.ECCENTRICITY));
			CentralityControl nodeStress = new CentralityControl<>(STRESS, m,
					()-> new ShortestPathCentrality(ShortestPathCentralityType.STRESS));
			CentralityControl nodeRadiality = new CentralityControl<>(RADIALITY, m,
					()-> new ShortestPathCentrality(ShortestPathCentralityType.RADIALITY));

			// Built after the shortest-path controls but added right after their counterparts:
			// betweenness, current flow betweenness, closeness, then current flow closeness.
			CentralityControl nodeCurrentFlowBetweenness = new CentralityControl<>(CURRENT_FLOW_BETWEENNESS, m,
					()->new CurrentFlowCentrality(CurrentFlowCentralityType.CURRENT_FLOW_BETWEENNESS));
			CentralityControl nodeCurrentFlowCloseness = new CentralityControl<>(CURRENT_FLOW_CLOSENESS, m,
					()-> new CurrentFlowCentrality(CurrentFlowCentralityType.CURRENT_FLOW_CLOSENESS));

			// Eigenvector, status, PageRank, authority and hub all construct
			// EigenvectorBasedCentrality, each with its own type value.
			CentralityControl nodeEigenvector = new CentralityControl<>(EIGENVECTOR, m,
					()->new EigenvectorBasedCentrality(EigenvectorCentralityType.EIGENVECTOR));
			CentralityControl nodeStatus = new CentralityControl<>(STATUS, m,
					()->new EigenvectorBasedCentrality(EigenvectorCentralityType.STATUS));
			
			CentralityControl nodePageRank = new CentralityControl<>(PAGERANK, m,
					()->new EigenvectorBasedCentrality(EigenvectorCentralityType.PAGERANK));
			CentralityControl nodeAuthority = new CentralityControl<>(AUTHORITY, m,
					()->new EigenvectorBasedCentrality(EigenvectorCentralityType.AUTHORITY));
			CentralityControl nodeHub = new CentralityControl<>(HUB, m,
					()->new EigenvectorBasedCentrality(EigenvectorCentralityType.HUB));
			

			
			// Trophic uses its own control class instead of CentralityControl and is the last
			// control in the first batch.
			TrophicCentralityControl nodeTrophic = new TrophicCentralityControl(TROPHIC, m,TrophicCentrality::new);

			
			 
			addCards(nodeDegree, nodeInDegree, nodeOutDegree, nodeBetweenness,  nodeCurrentFlowBetweenness, nodeCloseness, nodeCurrentFlowCloseness, nodeEccentricity, nodeStress, nodeRadiality, nodeEigenvector,
					nodeStatus, nodePageRank, nodeAuthority, nodeHub, nodeTrophic);
			if (Mediator.DEVEL_MODE) {
				// Redundancy and effective size build the same BurtsRedundancy class, with true
				// for redundancy in a CentralityControl and false for effective size in a
				// SimpleAnalysisControl; effective size is added first.
				CentralityControl nodeBurtsRedundancy = new CentralityControl<>(BURTS_REDUNDANCY, m,
						()-> new BurtsRedundancy(true));
				SimpleAnalysisControl nodeBurtsEffectiveSize = new SimpleAnalysisControl<>(BURTS_EFFECTIVE_SIZE, m,
						()-> new BurtsRedundancy(false));
				addCards(nodeBurtsEffectiveSize, nodeBurtsRedundancy);
				
				// The remaining development-only node controls are appended after the Burt pair;
				// SimmelianTies is also offered among the link controls, under a capitalized
				// label.
				SimpleAnalysisControl nodeBurtsConstraint = new SimpleAnalysisControl<>(BURTS_CONSTRAINT, m,
						BurtsConstraint::new);
				AlterBasedCentralityControl nodeAlterBasedCentrality = new AlterBasedCentralityControl("alter-based centrality", m, AlterBasedCentrality::new);
				CentralityControl nodeSimmelianTies = new CentralityControl<>("simmelian ties", m,
						SimmelianTies::new);
				BetaCentralityControl nodeBetaCentrality = new BetaCentralityControl("beta centrality", m, BetaCentrality::new);
				ConcorControl nodeConcor = new ConcorControl("concor", m, Concor::new);
				EIIndexControl nodeEIIndex = new EIIndexControl("E-I index", m, EIIndex::new);
				addCards(nodeBurtsConstraint, nodeAlterBasedCentrality,nodeSimmelianTies, nodeBetaCentrality, nodeConcor, nodeEIIndex );
			}
		}
	}

	/**
	 * static nested class for {@link IndicesCard} to bundle the controls
	 * for link centrality indices.
	 */
	public static class EdgeCentralityCard extends DropdownChooseCard {
		/**
		 * Builds the link centrality dropdown: eleven controls in both modes, plus three more in
		 * development mode.
		 */
		public EdgeCentralityCard(Mediator m) {
			super(LEVEL3, EDGE_CENTRALITY);

			// Betweenness is the only standard entry with its own link algorithm; every other
			// standard entry passes a node centrality algorithm to the
			// EdgeGraphEdgeCentralityProxy constructor.
			CentralityControl edgeBetweenness = new CentralityControl<>(BETWEENNESS, m,
					EdgeBetweenness::new);
			// Only plain degree is offered for links; the in, out and current-flow variants from
			// the node card have no link counterpart here.
			CentralityControl edgeDegree = new CentralityControl<>(DEGREE, m,
					()->new EdgeGraphEdgeCentralityProxy(new DegreeCentrality(DegreeCentralityType.DEGREE)));
			
			CentralityControl edgeCloseness = new CentralityControl<>(CLOSENESS, m,
					()-> new EdgeGraphEdgeCentralityProxy(new ShortestPathCentrality(ShortestPathCentralityType.CLOSENESS)));
			CentralityControl edgeEccentricity = new CentralityControl<>(ECCENTRICITY, m,
					()-> new EdgeGraphEdgeCentralityProxy(new ShortestPathCentrality(ShortestPathCentralityType.ECCENTRICITY)));
			CentralityControl edgeStress = new CentralityControl<>(STRESS, m,
					()-> new EdgeGraphEdgeCentralityProxy(new ShortestPathCentrality(ShortestPathCentralityType.STRESS)));
			CentralityControl edgeRadiality = new CentralityControl<>(RADIALITY, m,
					()-> new EdgeGraphEdgeCentralityProxy(new ShortestPathCentrality(ShortestPathCentralityType.RADIALITY)));

			// Despite the node prefix on these local names, these controls build link algorithms
			// through the proxy like the entries above.
			CentralityControl nodeEigenvector = new CentralityControl<>(EIGENVECTOR, m,
					()-> new EdgeGraphEdgeCentralityProxy(new EigenvectorBasedCentrality(EigenvectorCentralityType.EIGENVECTOR)));
			CentralityControl nodeStatus = new CentralityControl<>(STATUS, m,
					()-> new EdgeGraphEdgeCentralityProxy(new EigenvectorBasedCentrality(EigenvectorCentralityType.STATUS)));
			
			CentralityControl nodePageRank = new CentralityControl<>(PAGERANK, m,
					()-> new EdgeGraphEdgeCentralityProxy(new EigenvectorBasedCentrality(EigenvectorCentralityType.PAGERANK)));
			CentralityControl nodeAuthority = new CentralityControl<>(AUTHORITY, m,
					()-> new EdgeGraphEdgeCentralityProxy(new EigenvectorBasedCentrality(EigenvectorCentralityType.AUTHORITY)));
			CentralityControl nodeHub = new CentralityControl<>(HUB, m,
					()->new EdgeGraphEdgeCentralityProxy(new EigenvectorBasedCentrality(EigenvectorCentralityType.HUB)));

			
			addCards(edgeBetweenness, edgeDegree, edgeCloseness, edgeEccentricity, edgeStress, edgeRadiality,
					nodeEigenvector, nodeStatus, nodePageRank, nodeAuthority, nodeHub);
			
			// The development-only link controls pass their class constructors directly, without
			// the proxy.
			if (Mediator.DEVEL_MODE) {
				CentralityControl edgeSimmelianTies = new CentralityControl<>("Simmelian ties", m,
						SimmelianTies::new);
				CentralityControl edgeSimmelianStrength = new CentralityControl<>("Simmelian strength", m,
						SimmelianStrength::new);

				CentralityControl Sampler = new CentralityControl<>("Shape Sampler", m,
						ShapeSampler::new);
				addCards(edgeSimmelianTies, edgeSimmelianStrength, Sampler);
			}
		}
	}
}
