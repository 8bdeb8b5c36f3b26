package info.caldenia.temporary;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.util.NodeNumbering;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Random;

import org.graphdrawing.graphml.N.u;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.g;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

/**
 * Takes a <code>caldenia</code> {@link Network} at algorithm runtime
 * and arranges all edges that are incident to the same node
 * next to each other by manipulating the edge segments that are close to the respective node,
 * each edge can be represented as consisting of two edge segments.
 */
public class SameNodeEdgeBundling extends AbstractEdgeBundling  {

	

	
	public static NodeNumbering getNodeOrderLeftRight (Network visioneNw){	
		return new NodeNumbering(visioneNw.getGraph2D(),new Comparator<p>(){

			public int compare(p node1, p node2) {

				return 0;
			}			
		});
	}
	
	public synchronized void doBundling(){
		if(network == null)
			return;
		V graph = network.getGraph2D();		

		NodeNumbering xNodeOrder = new NodeNumbering (graph, new NodeNumberingComparatorAxis(graph, 1, 1));
		NodeNumbering degNodeOrder = new NodeNumbering(graph, new NodeNumberingComparatorDegree());
		
		u hiding = new u (graph);	
		
		/// PSEUDOATTRIBUTE //////
		u echs = new u (graph); 		
		
		AttributeInterface pseudoAi = (AttributeInterface) Mediator.getInstance().getActiveNetwork().getEdgeAttributeManager()
				.createAttribute("pseudo", AttributeStructure.AttributeType.Integer );

		////////////////////////////////////////	

		double minEdgeWidth =  Double.MAX_VALUE;

		g routingPoints = graph.createEdgeMap();


		for (int n = 0; n < graph.nodeCount(); n++){				
			// nodes are processed in order of their degree
			p curNode = degNodeOrder.getNode(n);

			if (curNode.a() <= 1)
				continue;

			
			e curNodeAdjEdges = curNode.j();
			int outDegree = curNode.a();// assuming that we do not have multi-edges.
			
			double curcx = graph.getCenterX(curNode);
			double curcy = graph.getCenterY(curNode);

			// put adjacent edges of curNode in a data structure
			ArrayList<d> edgeList = new ArrayList<d>(outDegree);

			while(curNodeAdjEdges.ok()){
				edgeList.add(curNodeAdjEdges.edge());
				curNodeAdjEdges.next();
			}				


			/// sort array edgeList counterclockwise. neglect crossings.
			Collections.sort(edgeList, new EdgeCounterClockwiseComparator(curNode, graph));

			// getting the list of right-angles between adj-edges of curNode measured from righthand-side from leftHandSide
			double [] angles = new double[outDegree];
			int [] rightNodeStage = new int [outDegree];				
			// Seeding lastEdge with the final edge pairs each edge with its predecessor in the
			// counterclockwise order, so entry 0 holds the angle between the last and the first
			// edge and the circle closes.
			d lastEdge = edgeList.get(outDegree-1);
			int i = 0;
			while (i < outDegree){				
				d currentEdge = lastEdge;
				lastEdge = edgeList.get(i);					
				p lastNode = lastEdge.a(curNode);
				p currentNode = currentEdge.a(curNode);								
				// angles[i] is the angle at curNode from the neighbour of the previous edge to the
				// neighbour of edge i, in 0 to 2π.
				angles [i] = calculateRightAngle (graph.getCenterX(currentNode),graph.getCenterY(currentNode), curcx, curcy, graph.getCenterX(lastNode),graph.getCenterY(lastNode));									
				rightNodeStage[i] = 1;
				i++;
			}

			double currMaxBundleAngle = maxBundleAngle;

			// Null when there are fewer than three angles; then this node gets no bundles at all.
			ArrayList<Integer> splittingPoints = getLargest6Angles(angles);			

			if (splittingPoints != null) {				
				HashSet<Integer> sPSet = new HashSet<Integer>(); // removes duplicates
				sPSet.addAll(splittingPoints);

				// Index 0 is the largest angle and is in sPSet, so the first pass always creates
				// curBundle before it is used.
				int startPosition =  splittingPoints.get(0);
				int sourceNodeStage = startPosition;				
				ArrayList<ArrayList<d>> bundles = new ArrayList<ArrayList<d>>();
				ArrayList<d> curBundle = null;
				double totalBundleAngle = 0;

				int destNodeStage;
				boolean eofEdgeList = false;
				do{	
					// start a new bundle at a splitting position or when the bundle angle gets too large
					if (sPSet.contains(sourceNodeStage) || ((totalBundleAngle + angles[sourceNodeStage]) > currMaxBundleAngle)){ 
						totalBundleAngle = 0;
						curBundle = new ArrayList<d>();	
						bundles.add(curBundle);
					}					
					curBundle.add(edgeList.get(sourceNodeStage));
					if (curBundle.size() > 1){
						totalBundleAngle+=angles[sourceNodeStage];
					}
					// The walk wraps from the last index to 0 and stops on returning to
					// startPosition, so every edge lands in exactly one bundle.
					destNodeStage = sourceNodeStage+1;
					if (destNodeStage >= edgeList.size())
						destNodeStage = 0;
					if (destNodeStage == startPosition)
						eofEdgeList = true;
					sourceNodeStage = destNodeStage;
				}while(!eofEdgeList);		

				// find maximum num of edges in one bundle, this num is needed for
				// correct edge placement
				int maxNum = Integer.MIN_VALUE;
				// Each bundle receives an edge right after it is created, so maxNum is at least 1
				// and the division below never divides by zero.
				for (ArrayList<d> bundle: bundles){
					int size = bundle.size();
					if (size > maxNum)
						maxNum = size;
				}
							
				// find minmal quantization of global edgewidth.
				double edgeWidth = (graph.getRealizer(curNode).getWidth() * (0.84))/(maxNum);				
				// Only the smallest width over all nodes is kept; it is applied to every routed
				// edge after the loop.
				if (edgeWidth < minEdgeWidth){
					minEdgeWidth = edgeWidth;					
				}
				
				// for each bundle:
				// process now bundles, manage complete array of bundles.
				for (ArrayList<d> bundle : bundles){
					int size  = bundle.size();
					// Single-edge bundles get no control points at this node.
					if (size==1){
						// nichts zu tun.
					}else if (size == 0){
						throw new RuntimeException ("EdgeBundle is empty. This should not happen.");
					}
					else {
						// calculate centroid 
						double cmx = 0.0;
						double cmy = 0.0;						
						for (d curEdge : bundle){
							p currentNode= curEdge.a(curNode);
							cmx += graph.getCenterX(currentNode);
							cmy += graph.getCenterY(currentNode);
						}
						// The centroid is the mean position of the far endpoints of the bundle's
						// edges.
						cmx /= size;
						cmy /= size;

						// sort bundle by angle relative to source node and centroid
						Collections.sort(bundle, new ComparatorNeighbourOrder(graph, curNode, 
								cmx,cmy,branchingAngle));
						ArrayList<d> leftHandPermutation = new ArrayList<d>();
						ArrayList<d> rightHandPermutation = new ArrayList<d>();
						// re-mapping of edges to left, right depending
						// in relationship between neighbours of curNode and centroid of a bundle.
						for (d curEdge : bundle){																			
							Point2D.Double neighbourOfCurNode = new Point2D.Double(curcx, curcy); 
							Point2D.Double centroid = new Point2D.Double(cmx,cmy);							
							p currentNode= curEdge.a(curNode);
							Point2D.Double endPoint = new Point2D.Double(graph.getCenterX(currentNode),graph.getCenterY(currentNode));

							// Edges are split by the side of the line from curNode's center
							// through the centroid on which their far endpoint lies.
							if (!Geometry.isRightOf(neighbourOfCurNode, centroid, endPoint)){
								leftHandPermutation.add(curEdge);
							}else {
								rightHandPermutation.add(curEdge);
							}
						}						
						// direction along centroid to curNode is taken as a reference.
						Collections.reverse(leftHandPermutation);
						ArrayList<d> newOrder = new ArrayList<d>();						
						
						// Slots 0 to size-1 hold the left-hand edges in reverse sorted order, then
						// the right-hand edges in sorted order.
						newOrder.addAll(leftHandPermutation);
						newOrder.addAll(rightHandPermutation);
						int count = 0;
						// A fresh map is used per bundle; it maps each edge to its slot in
						// newOrder.
						g hashProtocol = graph.createEdgeMap();
						
						
						for (d curEdge : newOrder){
							hashProtocol.set(curEdge, count);
							count++;
						}

						for (d curEdge:  bundle){	
							int bundleStageNode = hashProtocol.getInt(curEdge);
							
							// One record serves both endpoints of an edge and is created the first
							// time either endpoint bundles it.
							EdgeControlPoints edgePoints = (EdgeControlPoints) routingPoints.get(curEdge);

							if (edgePoints == null){
								edgePoints = new EdgeControlPoints();
								edgePoints.setEdge(curEdge);
								routingPoints.set(curEdge, edgePoints);															
								
							}

							// The comparison with curNode decides whether the source or the target
							// half is filled, so an edge bundled at both ends keeps both settings.
							if (curEdge.c() == curNode){								
								edgePoints.setSourceCentroid(cmx, cmy);								
								edgePoints.setSourceRadialPosition(bundleStageNode);
							}else {								
								edgePoints.setTargetCentroid(cmx, cmy);								
								edgePoints.setTargetRadialPosition(bundleStageNode);								
							}

						}					
						graph.disposeEdgeMap(hashProtocol);
					}				
				}
			}
		}
		
		hiding.unhideAll();
		
		for (d curEdge : graph.getEdgeArray()){
			EdgeControlPoints epoints = (EdgeControlPoints) routingPoints.get(curEdge);	

			if (epoints != null){	
				epoints.setGlobalEdgeWidth(minEdgeWidth);
				epoints.routeEdge (false, branchingAngle, smoothCurves, bezierCurves, removeGradient);			
			}else {
				// Edges that were in no multi-edge bundle at either end have their bends removed.
				graph.getRealizer(curEdge).clearBends();
			}	
		}
		graph.disposeEdgeMap(routingPoints);
	}


	
	
	
	/**
	 * Find largest Angles between adjacent edges of a node.
	 * @param angles
	 * @return the indices of the largest angles, or null if there are fewer than three angles
	 */
	private static ArrayList<Integer> getLargest6Angles(double [] angles){

		// It works on a copy because the caller still reads angles by position.
		double[] angles2 = new double [angles.length];
		for (int i = 0; i < angles.length; i++){
			angles2[i] = angles[i];
		}

		int[] ordArray = new int[angles.length];

		for(int i = 0; i < angles.length; i++){
			ordArray[i] = i;
		}

		int swapReq = 6;
		// With fewer than 13 angles a third of them, rounded down, are taken. With 8 angles that
		// gives 2.
		if (angles.length < 13){
			swapReq = angles.length /3;
		}
		
		if (swapReq == 0)
			return null;
		for (int pos = 0; pos < swapReq; pos++){		
			double curMax = angles2[pos];						
			int curMaxPos = pos;					
			for (int i = pos+1; i < angles.length; i++){
				if (angles2[i] > curMax){
					curMax = angles2[i];
					curMaxPos = i;
				}
			}			
			angles2[curMaxPos] = angles2[pos];
			angles2[pos] = curMax;
			int pseudoExchange = ordArray[curMaxPos];
			ordArray[curMaxPos] = ordArray[pos];			
			ordArray[pos] = pseudoExchange;			
		}		
		
		// collect the indices of the first swapReq elements from ordArray
		ArrayList<Integer> result = new ArrayList<Integer>(swapReq);
		for (int i=0; i<swapReq; i++)
			result.add(ordArray[i]);
		
		return result;
	}

	/**
	 * Choose at most up to 6 positions, where edges could be split,
	 * namely the positions of the largest adjacent angles.
	 * @param angels
	 * @return the chosen positions, or null if there are fewer than three angles
	 */
	private static ArrayList<Integer> getSplittingPositions(double[] angels) {
			double[] angels2 = new double[angels.length];
			int[] ordArray = new int[angels.length];
			for (int i = 0; i < angels.length; i++)
				angels2[i] = angels[i];
			for (int i = 0; i < angels.length; i++)
				ordArray[i] = i;
			int swapReq = 6; 
			if (angels.length < 13)
				swapReq = angels.length / 3;
			if (swapReq == 0)
				return null;
			
			for (int pos = 0; pos < swapReq; pos++) {
				double curMax = angels2[pos];
				int curMaxPos = pos;
				for (int i = pos + 1; i < angels.length; i++)
					if (angels2[i] > curMax) {
						curMax = angels2[i];
						curMaxPos = i;
					}
				angels2[curMaxPos] = angels2[pos];
				angels2[pos] = curMax;
				int pseudoSwap = ordArray[curMaxPos];
				ordArray[curMaxPos] = ordArray[pos];
				ordArray[pos] = pseudoSwap;
			}
			ArrayList<Integer> result = new ArrayList<Integer>(swapReq);
			for (int i = 0; i < swapReq; i++)
				result.add(Integer.valueOf(ordArray[i]));
			return result;
		}
	

	/**
	 * Clusters the edges, either having big distance to its neighbors
	 * or the cluster reaches more than a MAX...
	 * @param numEdges the number of current edges
	 * @param angles an array length "numEdges"
	 * such that ith entry contains the angle from angle n to angle n+1 
	 * @param maxBundleRadian
	 * @param maxInterceptedAngle
	 * @return the cluster id of each edge
	 */
	private static int[] clusterEdges(int numEdges, double[] angles, double maxBundleRadian, double maxInterceptedAngle ) {
		
		int[] edgeClusterMap = new int [numEdges];
		//Init of employeClusterMap
		for (int i=0; i<numEdges; i++)
		{
			edgeClusterMap[i] = -1;
		}
		
		// Random - Choice
		int startPos=new Random(4).nextInt(numEdges);
		// This is the edge before startPos, cyclically. Adding numEdges keeps the remainder
		// non-negative.
		int startPos2 = (startPos - 1 + numEdges) % numEdges;
		int curEdge=startPos;
		int currClusterId=1;
		int assignedEdges=0;
		edgeClusterMap[curEdge]=currClusterId;
		assignedEdges++;
		double curAngle = 0;
		boolean clusterBorderReached=false;
	
			//TODO: border condition
			while(assignedEdges < numEdges)
			{						
				while( edgeClusterMap[curEdge] < 0 ){						
					// Growth stops at an angle above maxInterceptedAngle or when the running sum
					// would exceed maxBundleRadian.
					if( 	angles[curEdge] <= maxInterceptedAngle 
							&& curAngle+angles[curEdge] <= maxBundleRadian){
						edgeClusterMap[curEdge]=currClusterId;
						curAngle+=angles[curEdge];
						curEdge= (curEdge+1)% numEdges;
						assignedEdges ++;
					} else {
						break;
					}									
				}	
				// Backward growth from startPos2 happens at most once, and only for the first
				// cluster.
				if(!clusterBorderReached && assignedEdges <numEdges  && edgeClusterMap[startPos2] < 0 )
				{
					while(		angles[startPos2] <= maxInterceptedAngle 
							&& curAngle+angles[startPos2] <= maxBundleRadian)
					{
						edgeClusterMap[startPos2]=currClusterId;
						curAngle+=angles[startPos2];
						
						startPos2= (startPos2-1); 
						if (startPos2 == -1){
							startPos2 = numEdges-1;
						}
							
						assignedEdges ++;
					}
				
					clusterBorderReached=true;
				}
				currClusterId++; 
				curAngle = 0;
				
				
			}
			
	
		
		return edgeClusterMap;
	}



	/**
	 * Calculates the angle at the center point (cx, cy) measured from the
	 * point (px, py) to the point (qx, qy).
	 * @param px x coordinate of the first point
	 * @param py y coordinate of the first point
	 * @param cx x coordinate of the center point
	 * @param cy y coordinate of the center point
	 * @param qx x coordinate of the second point
	 * @param qy y coordinate of the second point
	 * @return a double in the range 0 - 2 Pi, or Pi if the angle is undefined.
	 */

	public static double calculateRightAngle(double px, double py, double cx, double cy, double qx, double qy) {		
		double mx = qx-cx;
		double my = qy-cy;
		double nx = px-cx;
		double ny = py-cy;
		// A zero-length vector makes this NaN, and acos then gives NaN, so coinciding points yield
		// π.
		double acosV = (mx*nx+my*ny) / (Math.hypot(mx,my)*Math.hypot(nx,ny));
		
		double absAngle =Math.acos(acosV);

		if (Double.isNaN(absAngle))
			return Math.PI;

		// check on which side of the line from p to q the center lies
		double relAngle;
		// The cross-product sign picks absAngle or 2π minus it. With p=(1,0), c=(0,0), q=(0,1) the
		// result is π/2; swapping p and q gives 3π/2.
		double distanceFromS = (qx-px)*(cy-py) - (cx-px)*(qy-py);
		if (distanceFromS > 0){
			relAngle = absAngle;
		}
		else {
			relAngle = 2.0*Math.PI - absAngle;	
		}
		return relAngle;		
	}	
	

	
	public static double computeBalancedRotation (int numEdges, int[] clusterMap, double[] offsetAngles){
		
		for (int i = 0; i < offsetAngles.length; i++){
			System.out.print(offsetAngles[i]);
			System.out.print(", ");
		}
		
		double val = 0.0;
		// Only the first numEdges-1 offsets count, weighted numEdges-1 down to 1. With 3 edges and
		// offsets {1, 1} the result is (2 + 1 - 2π) / 3 ≈ -1.094.
		for (int i = 0; i <= numEdges-2; i++){
			val += (	(numEdges-1 - i) * 
						offsetAngles[i]);			
		}
		val -= (numEdges-1)*Math.PI;
		val /= (numEdges);
		return val;
	}

	/**
	 * Method main ... 
	 * @param argv
	 */
	public static void main(String [] argv) {
			System.out.println ("Mod:" + (-1));
	}	
	
	/**
	 * Every layout graph is accepted.
	 */
	@Override
	public boolean canLayout(Q arg0) {
		return true;
	}

	/**
	 * The argument is not read; bundling runs on the network field.
	 */
	@Override
	public void doLayout(Q arg0) {
		doBundling();		
	}
}
