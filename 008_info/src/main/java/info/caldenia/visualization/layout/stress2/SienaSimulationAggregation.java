/*
 * Lays out a sequence of networks so that each one starts from the previous network's positions
 * and follows simulated shortest-path statistics. The caller first calls setCollection, then
 * prepare, which reads the networks, blocks read access and turns painting off. It then calls run,
 * and finally cleanup to undo what prepare recorded. For each network after the first, run builds
 * a separate graph and places nodes by Siena id. It runs StressMajorization on that graph with
 * this object as caller, then copies the centers onto the network.
 */
package info.caldenia.visualization.layout.stress2;

import info.caldenia.algorithms.NetworkCollectionAlgorithm;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkCollection;
import info.caldenia.gui.locking.BlockingManager;
import info.caldenia.rSiena.DataTransmitter;
import info.caldenia.rSiena.modelfit.layout.SimulatedShortestPathsCalculator;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationCaller;
import info.caldenia.visualization.layout.stress2.terms.AbstractTerm;
import info.caldenia.visualization.layout.stress2.terms.QualityStressTerm;
import info.caldenia.visualization.layout.stress2.terms.StressTermObject;

import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.r;
import org.graphdrawing.graphml.i.m;

public class SienaSimulationAggregation
implements NetworkCollectionAlgorithm, StressMajorizationCaller
{
  /**
   * Supplies, per network index, the sample mean and standard deviation of shortest-path lengths
   * between Siena ids.
   */
  private final SimulatedShortestPathsCalculator m_calculator;
  private final int m_numsOfIter = 250;
  private final int m_defaultEdgeLength = 200;
  private final Mediator mediator;
  private NetworkCollection collection;
  private List<Network> networks;
  private boolean networksReadBlocked;
  private boolean networksPaintDisabled;

  public SienaSimulationAggregation(SimulatedShortestPathsCalculator calculator, Mediator mediator)
  {
    this.m_calculator = calculator;
    this.mediator = mediator;
  }

  /**
   * Goes from the last network down to index 1, so network 0 is only ever a source of positions.
   * With fewer than two networks the loop does nothing.
   */
  public void run() {
    for (int i = this.networks.size() - 1; i > 0; i--)
    {
      V smallGraph = new V();

      // Starting positions come from network i-1, while the terms and the result use index i.
      Point2D.Double[] initialPositions = initializeGraph(smallGraph, this.networks.get(i - 1));

      HashMap terms = createTerms(smallGraph.getNodeArray(), initialPositions, i);

      StressMajorization stress = new StressMajorization(initialPositions, terms, this);
      stress.doLayout(smallGraph);

      updateNodePos(smallGraph, this.networks.get(i));
    }
  }

  private void updateNodePos(V smallGraph, Network network)
  {
    p[] nodes = smallGraph.getNodeArray();

    V bigGraph2D = network.getGraph2D();
    q iter = bigGraph2D.nodes();
    while (iter.ok())
    {
      p node = iter.node();
      // The small graph's node array is indexed by Siena id, the same index initializeGraph used,
      // so node ids must agree across networks.
      m center = smallGraph.getCenter(nodes[DataTransmitter.getSienaId(this.collection, network, node)]);
      bigGraph2D.setCenter(node, new m(center.a, center.b));

      iter.next();
    }
    bigGraph2D.updateViews();
  }

  private Point2D.Double[] initializeGraph(V assocGraph, Network network)
  {
    // Sized by node count and filled by Siena id, so ids must lie in 0 to numberOfNodes-1. One
    // node is created in the small graph for each node visited.
    Point2D.Double[] initialPositions = new Point2D.Double[network.numberOfNodes()];

    V assocGraph2D = network.getGraph2D();

    q iter = assocGraph2D.nodes();
    while (iter.ok()) {
      assocGraph.createNode();

      p node = iter.node();

      initialPositions[DataTransmitter.getSienaId(this.collection, network, node)] = new Point2D.Double(assocGraph2D.getCenterX(node), assocGraph2D.getCenterY(node));
      iter.next();
    }

    return initialPositions;
  }

  private HashMap<AbstractTerm, double[]> createTerms(p[] nodes, Point2D.Double[] initialPositions, int index) {
    int n = nodes.length;
    HashMap terms = new HashMap();
    // 250 entries, the same count getNumberOfIterations returns, all left at 0.0.
    double[] weights = new double[250];

    double[][] qualities = new double[n][n];
    double[][] sanityDistance = new double[n][n];

    double[][] means = this.m_calculator.getSampleMeanOfShortestPaths(index);
    double[][] deviations = this.m_calculator.getSampleStandardDeviation(index);

    // Only pairs with j below i are computed and mirrored; the diagonal stays 0 in both matrices.
    for (int i = n - 1; i > 0; i--) {
      for (int j = i - 1; j >= 0; j--) {
        // weight falls with the squared mean distance and with its deviation
        qualities[i][j] = (1.0D / (Math.pow(means[i][j], 2.0D) * (1.0D + Math.pow(deviations[i][j], 2.0D))));
        qualities[j][i] = qualities[i][j];

        // Example: a mean of 2 with a deviation of 1 gives a quality of 1/(4*2) = 0.125 and a
        // target distance of 2*200 = 400.
        sanityDistance[i][j] = (means[i][j] * 200.0D);
        sanityDistance[j][i] = sanityDistance[i][j];
      }
    }

    QualityStressTerm qualityTerm = new QualityStressTerm(initialPositions, nodes, sanityDistance, qualities, new r[] { new r(nodes) });

    terms.put(qualityTerm, weights);

    return terms;
  }

  public int getNumberOfIterations() {
    return 250;
  }

  public boolean useProcrustes() {
    return false;
  }

  public boolean hasFixedXCoords() {
    return false;
  }

  public boolean hasFixedYCoords() {
    return false;
  }

  public List<StressTermObject> getTermList()
  {
    return null;
  }

  public double getUniformEdgeCosts() {
    return 0.0D;
  }

  public AttributeInterface<d> getAttributeInterface() {
    return null;
  }

  public Network getActiveNetwork() {
    return null;
  }

  public boolean interpolateMinMax() {
    return false;
  }

  public double getMinInterpolationValue() {
    return 0.0D;
  }

  public double getMaxInterpolationValue() {
    return 0.0D;
  }

  public AttributeInterface<p> getCentralities()
  {
    return null;
  }

  public boolean mustRunOnMainThread() {
    return false;
  }

  public void setCollection(NetworkCollection collection) {
    this.collection = collection;
  }

  /**
   * The read block is taken only when a blocking manager exists. The flags let cleanup undo
   * exactly what was done here.
   */
  public void prepare() {
    this.networks = this.collection.getNetworks();

    BlockingManager blocker = this.mediator.getBlockingManager();
    if (blocker != null) {
      for (Network network : this.networks) {
        blocker.blockReadAccess(network);
      }
      this.networksReadBlocked = true;
    }

    for (Network network : this.networks) {
      this.mediator.setPaintEnabled(network, false);
    }

    this.networksPaintDisabled = true;
  }

  /**
   * Re-enables painting and releases read blocks only if prepare recorded doing so; blocks are
   * released through the blocking manager fetched again here.
   */
  public void cleanup() {
    if (this.networksPaintDisabled) {
      for (Network network : this.networks) {
        this.mediator.setPaintEnabled(network, true);
      }
    }

    if (this.networksReadBlocked) {
      BlockingManager blocker = this.mediator.getBlockingManager();
      for (Network network : this.networks)
        blocker.unblockReadAccess(network);
    }
  }
}
