package info.caldenia.analysis.networkcentrality;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.util.ScopedGraphHider;
import info.caldenia.visualization.layout.backbone.SpanningTrees;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Random;

import org.graphdrawing.graphml.N.u;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.f.s;
import org.graphdrawing.graphml.h.b;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;

/**
 * Records the average shortest path length from a few random pivots while links are removed,
 * weakest first. Links of the maximum spanning tree are never removed.
 */
public class AverageAllPairsShortestPaths extends ClusterQualityAnalysisIncremental
{
	private V graph;
	
	// Store all vertices of the graph that will be used as sources.
	private p[] nodeArr;
	// Randomly picked source nodes for the shortest path computations.
	private HashSet<p> pivots;

	int numEdges;
	
	private int numEdgesStart;
	private int currSnapshot;
	private int numSnapshots;

	private static final String METHOD_Name = "AvgShortestPath";
	
	/**
	 * Initializes the edge counters and snapshot settings and picks random pivot nodes.
	 */
	private void init(V graph)
	{
		this.graph = graph;
		this.nodeArr = graph.getNodeArray();
		this.numEdges = graph.E();

		this.numEdgesStart = graph.E();
		
		// Initialize the number of snapshots to take.
		this.numSnapshots = (int) (100.0 * Math.log(graph.E()));
		// A fixed count of 100 snapshots is used. Each one stands for one hundredth of the
		// removable links, E minus N.
		this.numSnapshots = 100;
		this.currSnapshot = 0;

		this.pivots = new HashSet<>();
		
		Random r = new Random();
		
		// Random pivots (duplicates are merged by the set)
		int Q = 10;
		// Ten random draws give at most ten distinct pivots, fewer when draws repeat, so results
		// vary from run to run. A graph with no nodes makes nextInt(0) throw
		// IllegalArgumentException.
		for (int q = 0; q < Q; q++)
			pivots.add(nodeArr[r.nextInt(graph.N())]);

	}


	/**
	 * Computes the shortest path distances from every pivot.
	 * 
	 * Returns the average length of all finite paths found from the pivots.
	 */
	private double computeAverageShortestPath(V graph, HashSet<p> pivots)
	{
		// Go through all vertices and add up the computed values.
		double average_path_length = 0;
		int M = 0;
		
		// Compute all paths from the sources
		for (p source : pivots)
		{
			double[] distances = new double[graph.N()];
			s.a(graph, source, false, distances);
			for (int k = 0; k < distances.length; k++)
				if (k != source.d() && distances[k] != Double.POSITIVE_INFINITY)
				{
					average_path_length += distances[k];
					M += 1;
				}
		}
		return average_path_length / (M); 
	}

	public void removeEdgeStatistics(u incrementalUpdater, d edge)
	{
		// Remove the selected edge.
		incrementalUpdater.hide(edge);
		// numEdges counts the links still visible after hiding.
		numEdges--;
	}


	/**
	 * Returns the pivot-based average shortest path length on the graph as currently hidden.
	 */
	public double getNetworkClusteringCoefficient()
	{
		return computeAverageShortestPath(this.graph, this.pivots);
	}

	
	
	
    //********************************        Getter/Setter        ********************************
        
    public void setEdgeAttribute(AttributeInterface<d> attribute) {
		edgeStrength = attribute;
	}
    
    @Override
	protected void doMainAnalysis() {
		// Done in computeClusterQualityIncremental().
	}

	@Override
	public AttributeStructure.AttributeType getResultType() {
		return AttributeStructure.AttributeType.DecimalList;
	}

	
	/**
	 * Returns name which is used to name the result attribute of analysis
	 */
	@Override
	public String getDefaultAttributeName() {
		return "ClusterCoefficientIncremental";
	}

	@Override
	double computeClusterQuality(V graph, b classes) {
		return 0;
	}
	
    //********************************        Main Logic        ********************************
    
    @Override
    public ArrayList<ClusterQualityAnalysisIncremental.FilterPosition> computeClusterQualityIncremental() {
    	graph = network.getGraph2D();
        return computeClusterQualityA(network.getGraph2D(), edgeStrength.getDataMap());
    }
    
	public ArrayList<ClusterQualityAnalysisIncremental.FilterPosition> computeClusterQualityA(V graph, b strengthMap) {

		init(graph);
		// The capacity allows one entry per link plus the initial full-graph entry.
		ArrayList<ClusterQualityAnalysisIncremental.FilterPosition> resultList = new ArrayList<>(graph.E() + 1);
		// The first entry describes the untouched graph, with -1 as its strength threshold.
		resultList.add(new ClusterQualityAnalysisIncremental.FilterPosition(
				METHOD_Name, numEdges,
				getNetworkClusteringCoefficient(), -1));

		
		// Without a strength map, only the full-graph entry is returned.
		if (strengthMap == null)
			return resultList;

		// Step 1: order edges based on strength
		d[] sortedEdges = graph.getEdgeArray();
		// Ascending order, so the weakest links are visited and removed first.
		Arrays.sort(sortedEdges, new Comparator<d>() {
			@Override
			public int compare(d o1, d o2) {
				return Double.compare(strengthMap.getDouble(o1),
						strengthMap.getDouble(o2));
			}
		});

		// Step 2: create maximum spanning tree
		g bridges = SpanningTrees.MaxMST(graph,
				strengthMap, true, false);

		double itemStartWithHigherStrength = 0;
		double currItemStrength = 0;

		// Step 3: use graph hideable updater.
		try (ScopedGraphHider incrementalUpdater = new ScopedGraphHider(graph)) {
			// for all snapshots
			for (int currItem = 0; currItem < sortedEdges.length; currItem++) {
					double previousStrength = currItemStrength;
					currItemStrength = strengthMap.getDouble(sortedEdges[currItem]);

					// A snapshot is considered only when the strength changes, so all links of
					// equal strength are removed before measuring. It is labelled with the
					// strength of the group just finished.
					if (currItem > 0 && previousStrength != currItemStrength) {
						addSnapshotStatistic(resultList, previousStrength);
					}
	
					// edges of the maximum spanning tree are kept
					if (!bridges.getBool(sortedEdges[currItem])) {
						removeEdgeStatistics(incrementalUpdater, sortedEdges[currItem]);
					}
	
					// The last strength group has no following change, so it is flushed here.
					if (currItem == sortedEdges.length - 1) {
						addSnapshotStatistic(resultList, currItemStrength);
					}
				}
		}
		return resultList;
	}

	private void addSnapshotStatistic(ArrayList<ClusterQualityAnalysisIncremental.FilterPosition> resultList, double itemStartWithHigherStrength) {
		// If we need to add a position now, based on snapshots
		if ((this.numEdgesStart - this.numEdges) > currSnapshot * (this.numEdgesStart - graph.N()) * 1.0 / this.numSnapshots)
		{
			currSnapshot++;
			resultList.add(new ClusterQualityAnalysisIncremental.FilterPosition(
					METHOD_Name, this.numEdges,
					getNetworkClusteringCoefficient(), itemStartWithHigherStrength));
		}
	}

	
	// Test Main
	public static void main(String[] args) {
        // Let us create a small test graph:
        V G = new V();
        
        // Small sample graph of three triangles joined through node four. The cluster map is
        // filled, but no analysis is run.
        p one 	  = G.createNode();
        p two 	  = G.createNode();
        p three   = G.createNode();
        
        p four    = G.createNode();
        p five    = G.createNode();
        p six     = G.createNode();
        p seven   = G.createNode();
        
        p eight   = G.createNode();
        p nine    = G.createNode();
        p ten     = G.createNode();

        G.createEdge(one  ,two);
        G.createEdge(two  ,three);
        G.createEdge(three, one);
        
        // Add a bridge 
        G.createEdge(four , three);
        
        // Add the second cluster
        G.createEdge(four , five);
        G.createEdge(five , six);
        G.createEdge(six  , seven);
        G.createEdge(seven, five);
        
        // Add the third cluster
        G.createEdge(eight , nine);
        G.createEdge(nine  , ten);
        G.createEdge(eight , ten);
        
        // add bridge to the other side
        G.createEdge(four , eight);
        
        
        // Cluster assignment per node
        org.graphdrawing.graphml.h.s clusters = G.createNodeMap();
        clusters.set(one, 1);
        clusters.set(two, 1);
        clusters.set(three, 1);

        clusters.set(four, 1);
        clusters.set(five, 2);
        clusters.set(six, 2);

        clusters.set(seven, 2);
        clusters.set(eight, 3);
        clusters.set(nine, 3);

        clusters.set(ten, 3);
    }

	@Override
	public boolean mustRunOnMainThread() {
		return false;
	}

}
