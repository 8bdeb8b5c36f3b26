/*
 * Moves nodes back towards where they were before a stress layout. doLayout stores every node
 * center, runs the wrapped StressMajorization with this object as its stress interface, then pulls
 * each node that is not new back towards its stored center by the stability fraction. If some
 * selected nodes are new, it lays out again with only those nodes selected, so they settle around
 * the restored ones. Most settings the layout asks for are forwarded to the configured
 * stressCaller; the rest are fixed here.
 */
package info.caldenia.visualization.layout.stress2;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Network;
import info.caldenia.visualization.layout.stress2.interfaces.OrthogonalConstrainsCaller;
import info.caldenia.visualization.layout.stress2.interfaces.StressMajorizationCaller;
import info.caldenia.visualization.layout.stress2.manager.TermManager;
import info.caldenia.visualization.layout.stress2.terms.StressTermObject;

import java.util.ArrayList;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.i.m;
import org.graphdrawing.graphml.o.Q;
import org.graphdrawing.graphml.o.X;

public final class PostMovement
implements StressMajorizationCaller, X
{
  /**
   * One layout engine, reused by every doLayout call; each call registers this object and the
   * current orthoCaller on it again.
   */
  private final StressMajorization stress;
  private StressMajorizationCaller stressCaller;
  private OrthogonalConstrainsCaller orthoCaller;
  /**
   * Fraction of each node's move that is undone; only a value above 0 turns the pull-back on.
   */
  private double stability;
  private boolean preProcessing;

  public PostMovement()
  {
    this.stress = new StressMajorization();
  }

  public PostMovement(StressMajorizationCaller stressCaller, OrthogonalConstrainsCaller orthoCaller, double stability)
  {
    this();
    this.stressCaller = stressCaller;
    this.orthoCaller = orthoCaller;
    this.stability = stability;
  }

  public void setConfiguration(StressMajorizationCaller stressCaller, OrthogonalConstrainsCaller orthoCaller, double stability)
  {
    this.stressCaller = stressCaller;
    this.orthoCaller = orthoCaller;
    this.stability = stability;
  }

  /**
   * Setting stability to -1 makes doLayout skip the pull-back. doLayout still reads stressCaller,
   * so a configuration must be set again before the next layout.
   */
  public void removeConfiguration()
  {
    this.stressCaller = null;
    this.orthoCaller = null;
    this.stability = -1.0D;
  }

  public boolean canLayout(Q graph)
  {
    return this.stress.canLayout(graph);
  }

  /**
   * Needs a configuration from the three-argument constructor or setConfiguration, because the
   * active network is read through stressCaller.
   */
  public void doLayout(Q graph)
  {
    this.stress.setStressInterface(this);
    this.stress.setOrthogonalInterface(this.orthoCaller);
    this.preProcessing = true;

    // Taken before any layout runs and indexed like getNodeArray, so interpolate can find each
    // node's starting center.
    m[] initialPositions = setInitialPositions(graph);

    V view = (V)graph;
    AttributeInterface attribute = (AttributeInterface)this.stressCaller.getActiveNetwork().getNodeAttributeManager().getAttribute("m_NeW_nOdEs");

    ArrayList<p> newNodes = null;
    q selectedNodes = view.selectedNodes();
    // New nodes are only looked for when something is selected and the attribute exists. Otherwise
    // newNodes stays null, and interpolate treats no node as new.
    if ((selectedNodes.size() > 0) && (attribute != null)) {
      newNodes = collectNewNodes(attribute, selectedNodes);
    }
    if (newNodes != null) {
      fitNewNodesToGraph(view, newNodes);
    }
    this.stress.doLayout(graph);

    if (this.stability > 0.0D)
    {
      this.preProcessing = false;

      interpolate(selectedNodes, initialPositions, newNodes, graph);

      // Second pass without orthogonal constraints. Only the new nodes are selected, so they are
      // placed around the nodes already pulled back.
      if (newNodes != null)
      {
        this.stress.removeOrthogonalInterface();
        view.unselectNodes();
        for (p node : newNodes) {
          view.setSelected(node, true);
        }
        this.stress.doLayout(graph);
      }
    }
  }

  /**
   * Keeps only the entries equal to some node in the view's node array. Removal is deferred to a
   * second list so newNodes is not changed while it is iterated.
   */
  private void fitNewNodesToGraph(V view, ArrayList<p> newNodes)
  {
    ArrayList<p> remove = new ArrayList<>();
    for (p node : newNodes)
    {
      int found = 0;
      for (p node2 : view.getNodeArray())
        if (node2.equals(node))
          found = 1;
      if (found == 0) {
        remove.add(node);
      }
    }
    for (p node : remove)
      newNodes.remove(node);
  }

  private m[] setInitialPositions(Q graph)
  {
    p[] nodes = graph.getNodeArray();
    m[] initialPositions = new m[nodes.length];
    for (int i = nodes.length - 1; i >= 0; i--)
      initialPositions[i] = graph.getCenter(nodes[i]);
    return initialPositions;
  }

  /**
   * Collects the selected nodes whose attribute is false. It rewinds the
   * cursor afterwards, because interpolate walks the same cursor again.
   */
  private ArrayList<p> collectNewNodes(AttributeInterface<p> attribute, q selectedNodes)
  {
    ArrayList newNodes = new ArrayList();

    while (selectedNodes.ok())
    {
      if (!attribute.getBool(selectedNodes.node())) {
        newNodes.add(selectedNodes.node());
      }
      selectedNodes.next();
    }
    selectedNodes.toFirst();
    return newNodes;
  }

  private void interpolate(q selectedNodes, m[] origins, ArrayList<p> newNodes, Q graph)
  {
    p[] nodes = graph.getNodeArray();
    if (selectedNodes.size() > 0) {
      while (selectedNodes.ok())
      {
        p node = selectedNodes.node();
        if ((newNodes == null) || (!newNodes.contains(node))) {
          // The value from d() indexes origins and the node array, so it must match the node's
          // position in getNodeArray, the order setInitialPositions used.
          int index = node.d();
          graph.setCenter(node, postMovement(origins[index], graph.getCenter(nodes[index])));
        }
        selectedNodes.next();
      }
    } else {
      // With nothing selected, every node except new ones is pulled back, walking the array from
      // the end.
      for (int i = nodes.length - 1; i >= 0; i--) {
        p node = nodes[i];
        if ((newNodes == null) || (!newNodes.contains(node))) {
          graph.setCenter(node, postMovement(origins[i], graph.getCenter(node)));
        }
      }
    }
  }

  // Moves the new position back towards the origin by the stability fraction.
  private m postMovement(m origin, m actual)
  {
    // Example: origin (100, 0), actual (200, 0), stability 0.25 gives delta (-100, 0), and b
    // receives (-25, 0).
    m delta = new m(origin.a - actual.a, origin.b - actual.b);
    return actual.b(delta.a * this.stability, delta.b * this.stability);
  }

  public List<StressTermObject> getTermList()
  {
    // A single quality term of localized weight over shortest-path distances, given the values 2.0
    // and 0.0.
    ArrayList terms = new ArrayList(1);
    terms.add(new StressTermObject(TermManager.STRESS_TYPE.QUALITY, TermManager.WEIGHT_TYPE.LOCALIZED, TermManager.DISTANCE_TYPE.SHORTEST_PATH, 2.0D, 0.0D));
    return terms;
  }

  public Network getActiveNetwork()
  {
    return this.stressCaller.getActiveNetwork();
  }

  public AttributeInterface<d> getAttributeInterface()
  {
    return this.stressCaller.getAttributeInterface();
  }

  /**
   * Both bounds are 0 and interpolateMinMax is false, so no min/max interpolation is asked for.
   */
  public double getMaxInterpolationValue()
  {
    return 0.0D;
  }

  public double getMinInterpolationValue()
  {
    return 0.0D;
  }

  public int getNumberOfIterations()
  {
    return this.stressCaller.getNumberOfIterations();
  }

  public double getUniformEdgeCosts()
  {
    return this.stressCaller.getUniformEdgeCosts();
  }

  public boolean hasFixedXCoords()
  {
    return this.stressCaller.hasFixedXCoords();
  }

  public boolean hasFixedYCoords()
  {
    return this.stressCaller.hasFixedYCoords();
  }

  public boolean interpolateMinMax()
  {
    return false;
  }

  public boolean useProcrustes()
  {
    return this.stressCaller.useProcrustes();
  }

  public AttributeInterface<p> getCentralities()
  {
    return null;
  }
}
