/*
 * Places a network's nodes on an outer circle in the order BBCircularSequencer returns and moves
 * the nodes of a chosen NetworkGroup onto an inner circle, animating the nodes that join or leave
 * the group. The outer order, angles and coordinates are kept in lastData and reused by later
 * doLayout calls until setNetwork switches networks, graph events mark a change, or the bundle's
 * background is not a GroupBackgroundDrawable. doLayout expects setNetwork first, and setGroup if
 * a group is to be shown. After the move it selects the group's neighbourhood and installs a
 * GroupBackgroundDrawable with both radii. The constructor registers with the Mediator, whose
 * network events attach this object as a graph listener to new graphs.
 */
package info.caldenia.visualization.mapping;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.base.NetworkChangeEvent;
import info.caldenia.base.NetworkChangeListener;
import info.caldenia.base.NetworkGroup;
import info.caldenia.util.UniformWeightMapFactory;
import info.caldenia.visualization.mapping.radial.BBCircularSequencer;
import info.caldenia.visualization.mapping.radial.CircularLayoutGraph;
import info.caldenia.visualization.mapping.radial.RadialCoordinatesVisualization;

import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.aK;
import org.graphdrawing.graphml.P.as;
import org.graphdrawing.graphml.P.cH;
import org.graphdrawing.graphml.g.b;
import org.graphdrawing.graphml.g.g;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.k;
import org.graphdrawing.graphml.h.n;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.i.m;

/**
 * Moves the nodes in a group to the center. The other nodes lie arranged on
 * the outer circle.
 */
public class GroupVisualization implements NetworkChangeListener,NodeVisualization,n {

  /**
   * Stores the node order, outer angles and outer coordinates of the last full outer computation,
   * which doLayout restores together.
   */
  private static class LastVisualizationData {

    private final List<p> centerGrouplayout;
    private final HashMap<p, Double> outerAngles;
    private final HashMap<p, m> outerCoords;

    public LastVisualizationData(List<p> centerGrouplayout, HashMap<p, Double> outerAngles,
        HashMap<p, m> outerCoords) {
      this.centerGrouplayout = centerGrouplayout;
      this.outerAngles = outerAngles;
      this.outerCoords = outerCoords;
    }

    public List<p> getCenterGrouplayout() {
      return centerGrouplayout;
    }

    public HashMap<p, Double> getOuterAngles() {
      return outerAngles;
    }

    public HashMap<p, m> getOuterCoords() {
      return outerCoords;
    }

  }



  private final Mediator mediator;
  private Point2D center;
  private NetworkGroup subGroup;
  /**
   * Angles are in radians. angles covers the outer ring, and innerAngles is rebuilt for the group
   * on every doLayout.
   */
  private HashMap<p,Double> angles, innerAngles;
  private HashMap<p,m> outerCoords, innerCoords;
  private double oRadius, iRadius;
  /**
   * lastGroup is the group shown by the previous doLayout. allLastGroups holds the node lists that
   * play sends back to outerCoords.
   */
  private ArrayList<p> lastGroup;
  private final HashSet<ArrayList<p>> allLastGroups;
  private LastVisualizationData lastData;
  /**
   * computeMaxAngle writes these and computeInnerNodesAngles reads them immediately afterwards,
   * also advancing firstIndex, so they are meaningful only during that call.
   */
  private int firstIndex;
  private p firstNode,lastNode;
  /**
   * Lets onGraphEvent delay dropping lastData until an open batch of graph events closes.
   */
  private int graphEventPreCount;
  private boolean graphEventPostActionNeeded;

  private Network net;

  public GroupVisualization() {
    mediator = Mediator.getInstance();

    mediator.addNetworkChangeListener(this);

    lastGroup = new ArrayList<p>();
    allLastGroups = new HashSet<ArrayList<p>>();

    graphEventPreCount = 0;
    graphEventPostActionNeeded = false;
  }

  public void setNetwork(Network net) {
    // Switching to a different network drops the cached outer layout so that the next doLayout
    // recomputes it; passing the same network keeps the cache.
    if (this.net != net) {
      lastData = null;
    }
    this.net = net;
  }

  public void setWeight(AttributeInterface<p> ai){

  }

  public void setGroup(NetworkGroup ng) {
    subGroup = ng;
  }

  /**
   * setNetwork must be called first. With no group set, the current group is empty, iRadius is 0,
   * and the last group is only animated back outward.
   */
  public void doLayout() {

    V graph = net.getGraph2D();
    /*
     * place center to center of window
     */
    as view = (as)
        graph.getCurrentView();
    Rectangle vr = view.getVisibleRect();
    center = view.w(); //get current center of the view
    // Example: a visible rectangle of 800 by 600 gives oRadius = 300 - 80 = 220.
    oRadius = Math.min(vr.height / 2d, vr.width / 2d) - 80d;
    iRadius = (subGroup==null) ? 0 : computeInnerRadius(subGroup.getNodeCount());

    cH animator = null;

    // get groups of nodes
    ArrayList<p> currentGroup = null;

    // Whether the network bundle still holds a GroupBackgroundDrawable decides whether the cached
    // ring can be reused.
    BackgroundDrawable bgdrawable = mediator.getBundle(net).getVisualizationBGDrawable();

    List<p> clgLayout = null;
    /*
     * compute outer nodes positions if necessary
     */
    if (lastData == null || !(bgdrawable instanceof GroupBackgroundDrawable)) {

      // On a full computation, nodes jump straight to their outer coordinates through placeNodes
      // instead of being animated.
      clgLayout = reduceCrossing(net);
      angles = getOuterNodeAngles(clgLayout,graph.N());
      outerCoords = computeNewCoords(clgLayout,center,
          oRadius,true);

      lastData = new LastVisualizationData(clgLayout, angles, outerCoords);

      placeNodes(graph,clgLayout,outerCoords);
      view.x();
    }
    else {
      // On reuse, outer nodes are not moved again, and the group's inner angles are derived from
      // the cached ring.
      clgLayout = lastData.getCenterGrouplayout();
      angles = lastData.getOuterAngles();
      outerCoords = lastData.getOuterCoords();
    }

    if (subGroup != null) {
      currentGroup = new ArrayList<p>(subGroup.getNodes());
      /*
       *compute inner nodes positions
       */
      computeInnerNodesAngles(currentGroup);
      innerCoords = computeNewCoords(currentGroup,center,
          iRadius,false);
    }
    else {
      currentGroup = new ArrayList<p>();
    }

    /*
     * handle selection
     */
    setSelection(lastGroup,false);

    /*
     * perform animated layout transition
     */
    ArrayList<p> leavingNodes = new ArrayList<p>(lastGroup);
    // Nodes that stay in the group remain in the center, so only members of lastGroup that are
    // missing from currentGroup go back out.
    leavingNodes.removeAll(currentGroup);
    allLastGroups.clear();
    allLastGroups.add(leavingNodes);
    play(view,currentGroup);

    // Runs after the previous selection was cleared and the animations were started, so the new
    // neighbourhood replaces the old one.
    setSelection(currentGroup,true);

    /*
     * set background drawable
     */
    paintBackground(view);
    view.x();

    lastGroup = currentGroup;
    // allLastGroups is refilled at the next run with the members of lastGroup that leave the
    // center, so only they are animated back to the outer ring.
    allLastGroups.add(lastGroup);

  }

  /**
   * The factor is the group's share of N() plus 0.2, capped at 0.5. Example: 10 of 50 nodes gives
   * 0.4 * oRadius, while 40 of 50 gives 1.0, which is capped to 0.5 * oRadius.
   */
  private double computeInnerRadius(int groupsize){

    double n = net.getGraph2D().N();
    double prefRadius = groupsize/n + 0.2;
    double radiusFactor = Math.min(prefRadius,0.5);
    return oRadius*radiusFactor;
  }

  /**
   * A new background is built at the view center on every doLayout, with both radii truncated to
   * int.
   */
  private void paintBackground(as v){

    String name = "Group Visualization";
    GroupBackgroundDrawable background = new GroupBackgroundDrawable(name,v.w(),
        (int)oRadius,(int)iRadius);
    net.addVisualizationBGDrawable(background, true);

  }

  /**
   * Spreads the group evenly over the arc its members already occupy on the outer ring. Example:
   * angles 0, 0.2 and 1.0 have their widest gap across the wrap, 2π - 1.0. That gives delta = (2π
   * - (2π - 1.0)) / 2 = 0.5, so the nodes get 0, 0.5 and 1.0.
   */
  private void computeInnerNodesAngles(List<p> currentGroup){

    double pfi = 2d*Math.PI;
    innerAngles = new HashMap<p,Double>();
    /*
     * spezial cases
     */
    if(currentGroup.size()<3){
      // Groups of one or two nodes keep their outer angles.
      for (p v : currentGroup) {
        innerAngles.put(v, angles.get(v));
      }
      return;
    }

    //sort nodes
    List<p> sortedNodes = new ArrayList<p>(currentGroup);
    Collections.sort(sortedNodes,new Comparator<p>(){

      public int compare(p o1, p o2)
      {
        if(angles.get(o1)>angles.get(o2))
          return 1;
        if(angles.get(o1)<angles.get(o2))
          return -1;
        return 0;
      } });
    double maxAngle = computeMaxAngle(sortedNodes);


    // A widest gap below π/3 means the members are already spread around the whole ring, so their
    // outer angles are kept.
    if(maxAngle < (Math.PI / 3d)){
      for (p v : currentGroup) {
        innerAngles.put(v, angles.get(v));
      }
    }
    else {
      double delta = (pfi-maxAngle)/(currentGroup.size()-1d);
      innerAngles.put(firstNode,angles.get(firstNode));
      innerAngles.put(lastNode, angles.get(lastNode));
      // Starting after firstNode, each following node in angle order gets firstNode's angle plus
      // delta * i. The final step lands on lastNode's angle, possibly expressed above 2π.
      for(int i = 1; i<currentGroup.size();i++){
        innerAngles.put(sortedNodes.get((firstIndex+1)%currentGroup.size()), angles.get(firstNode)+delta*i);

        firstIndex++;
      }
    }

  }

  /**
   * Checks the gaps between neighbours in ascending angle order, with the last gap wrapping
   * through 2*PI, and records the endpoints of the widest. Angles 0, PI/2 and PI give gaps PI/2,
   * PI/2 and PI. firstNode and firstIndex mark the node after the widest gap, lastNode the one
   * before it.
   */
  private double computeMaxAngle(List<p> sortedNodes){
    double pfi = 2d*Math.PI;

    double maxAngle = Double.MIN_VALUE;
    //find biggest rest-angle
    for(int i = 0; i<sortedNodes.size();i++){
      p a = null,b = null;
      double angle = 0;
      if(i < sortedNodes.size()-1){
        a = sortedNodes.get(i+1);
        b = sortedNodes.get(i);
        angle = (angles.get(a) - angles.get(b));
      }
      else {
        // The last gap wraps around from the largest angle back to the smallest through 2π.
        a = sortedNodes.get(0);
        b = sortedNodes.get(i);
        angle =
            (pfi - angles.get(b) + angles.get(a));
      }

      if(maxAngle<angle){
        maxAngle = angle;
        firstIndex = (i+1)%sortedNodes.size();
        firstNode = a;
        lastNode = b;
      }
    }
    return maxAngle;
  }


  /**
   * The nodes in allLastGroups move back to outer coordinates, and the current group moves to
   * inner ones, in a single 1000 ms run.
   */
  private void play(as view,ArrayList<p> group) {
    V graph = view.B();
    cH animator = new cH(new aK(view));

    g policy = b.a();
    long duration = 1000L;
    createAnimations(policy,allLastGroups,outerCoords,graph,duration,animator);
    createAnimations(policy,group,innerCoords,graph,duration,animator);
    animator.a().a(policy);
  }

  private void createAnimations(
      g policy,
      ArrayList<p> nodes,
      HashMap<p,m> coords,
      V graph,
      long duration,
      cH animator)
  {
    // Adds one animation per node, moving its realizer toward its entry in coords, to the shared
    // policy.
    for (p n : nodes) {
      m point = coords.get(n);
      if(point == null) break;
      org.graphdrawing.graphml.N.m convPoint = org.graphdrawing.graphml.N.m.a(point.a(),
          point.b());
      policy.a(b.a(
          animator.a(graph.getRealizer(n), convPoint,
              cH.m, duration)));
    }
  }

  private void createAnimations(
      g policy,
      HashSet<ArrayList<p>> groups,
      HashMap<p,m> coords,
      V graph,
      long duration,
      cH animator)
  {

    for(ArrayList<p> nodes : groups){
      for (p n : nodes) {
        m point = coords.get(n);
        if(point == null) break;
        org.graphdrawing.graphml.N.m convPoint = org.graphdrawing.graphml.N.m.a(point.a(),
            point.b());
        policy.a(b.a(
            animator.a(graph.getRealizer(n), convPoint,
                cH.m, duration)));
      }
    }
  }

  /**
   * The outer order comes from BBCircularSequencer run on the network with uniform edge weights;
   * getOuterNodeAngles then spaces the nodes along that order.
   */
  private List<p> reduceCrossing(Network n){
     CircularLayoutGraph clG = new CircularLayoutGraph(net);

    clG.setEdgeWeight(UniformWeightMapFactory.getUniformEdgeMap(net.getEdgeAttributeManager()).getDataMap());
    BBCircularSequencer sequencer = new BBCircularSequencer();
    sequencer.setNetwork(n);
    sequencer.setEdgeWeight(new RadialCoordinatesVisualization.UnconfirmedEdgeWeightWrapper(UniformWeightMapFactory.getUniformEdgeMap(net.getEdgeAttributeManager())));
    sequencer.doLayout();
    return sequencer.getLayout();
  }

  /**
   * places all nodes at the respecitve coordinates
   *
   * @param g Graph2D
   * @param layout List of nodes
   * @param nCoords HashMap of coordinates
   */
  private void placeNodes(V g, List<p> layout, HashMap<p,m> nCoords) {

    for (p n : layout) {
      g.setCenter(n, nCoords.get(n));
    }
  }

  /**
   * The sine is negated, so an angle of π/2 yields y = center.y - radius while an angle of 0
   * yields x = center.x + radius. The outer flag picks angles or innerAngles, and each node in
   * layout must have an entry there.
   */
  private HashMap<p,m> computeNewCoords(List<p> layout, Point2D center, double radius,boolean outer){

    HashMap<p,m> nCoords = new HashMap<p,m>();
    for (p n : layout) {
      double x,y,angle = (outer)? angles.get(n) : innerAngles.get(n);
      x = Math.cos(angle) * radius + center.getX();
      y = -1d * Math.sin(angle) * radius + center.getY();
      nCoords.put(n, new m(x, y));
    }
    return nCoords;
  }

  /**
   * compute the angles of the nodes on the outer circle
   *
   * @param layout ordered list of nodes
   * @param nodeCount number of nodes in graph
   * @return angle of each node
   */
  private HashMap<p,Double> getOuterNodeAngles(List<p> layout, int nodeCount)
  {
    HashMap<p, Double> nAngles = new HashMap<p, Double>();
    // Nodes are spaced by 2π/nodeCount but at most π/4 apart. Example: 20 nodes get steps of 0.314
    // and fill the circle, while 4 nodes get π/4 each and cover only 0 to 3π/4.
    double maxStep = (Math.PI / 4d);
    double calcStep = (2d * Math.PI / nodeCount) * 1d;
    double step = Math.min(calcStep, maxStep);
    int count = 0;

    for (p node : layout) {
      nAngles.put(node, step * count);
      count++;
    }

    return nAngles;
  }

  public String getLevel() {
    return "Level.Group";
  }

  public String getName() {
    return "Center Group";
  }

  public String getProperty() {
    return "Property.CenterGroup";
  }

  /**
   * Attaches this object as a graph listener to every newly created network's graph and detaches
   * it from a disposed one, so onGraphEvent can invalidate the cache.
   */
  public void onNetworkChangeEvent(NetworkChangeEvent nce) {
    if (nce.getType() == NetworkChangeEvent.EventType.CREATION) {
      if (nce.getNewNetwork() != null) {
        nce.getNewNetwork().getGraph2D().addGraphListener(this);
      }
    }
    if (nce.getType() == NetworkChangeEvent.EventType.DISPOSAL) {
      nce.getOldNetwork().getGraph2D().removeGraphListener(this);
    }

  }

  public void onGraphEvent(k event) {
    // Codes 12 and 13 open and close a batch by raising and lowering graphEventPreCount, while
    // codes 0, 3 and 6 only mark that lastData must be dropped. Inside a batch, the drop waits
    // until the count returns to zero.
    switch (event.a()) {
      case 0:
      case 3:
      case 6:
        graphEventPostActionNeeded = true;
        break;
      case 12:
        graphEventPreCount++;
        break;
      case 13:
        graphEventPreCount--;
        break;
      default:
        break;
    }

    // drop the cached outer layout once no pending events remain
    if (graphEventPreCount == 0
        && graphEventPostActionNeeded) {
      lastData = null;
      graphEventPostActionNeeded = false;
    }

  }

  /**
   * The pre and post selection events bracket every change, and the finally block fires the post
   * event even if something throws.
   */
  private void setSelection(List<p> group,boolean select){

    net.getSelectionManager().firePreEvent();
    try {

      V g = net.getGraph2D();
      if (select) {
        for (p n : group) {
          e adjEdges = n.j();
          while (adjEdges.ok()) {
            g.setSelected(adjEdges.edge(), true);
            g.setSelected(adjEdges.edge().a(n), true);
            adjEdges.next();
          }
        }
        // Group nodes can be selected as neighbours of other members, so they are unselected again
        // here, leaving only their surroundings highlighted.
        for (p n : group) {
          g.setSelected(n, false);
        }

      }
      else {
        // Clears every selected edge and node in the graph, not just those of the group passed in.
        e edges = g.selectedEdges();
        while (edges.ok()) {
          g.setSelected(edges.edge(), false);
          edges.next();
        }

        q nodes = g.selectedNodes();
        while (nodes.ok()) {
          g.setSelected(nodes.node(), false);
          nodes.next();
        }
      }
    } finally {
      net.getSelectionManager().firePostEvent();
    }

  }

  @Override
  public boolean mustRunOnMainThread() {
    // Returns true because doLayout reads the view and starts animations on it.
    return true;
  }

}
