/*
 * Draws a group node whose outline is a smoothed convex hull around its children's positions.
 * computePolygon asks each child realizer for sample points, keeps only the non-NaN ones, runs a
 * Graham scan, and turns the hull into a Bezier shape. That shape and its bounds become the node's
 * shape and box, and the raw hull vertices are kept in polygon. Every position setter moves
 * polygon by the same amount before delegating, so the two stay aligned. Bounds changes and
 * shape-type changes walk up to the parent group realizers, and polygon can be saved and read back
 * as an "x,y x,y " string.
 */
package info.caldenia.gui.realizer;

import info.caldenia.algorithms.geometry.convexHull2d.GrahamScan;
import info.caldenia.external.setvis.bubbleset.BubbleSet;
import info.caldenia.external.setvis.shape.BezierShapeGenerator;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bK;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.cG;
import org.graphdrawing.graphml.P.cX;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.Q.k;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;

/**
 * A group node realizer.
 * <p>
 * A group node is a node in a hierachically structured graph that is able to
 * contain other nodes in order to structure the graph in a hierarchical
 * fashion. Every group node contains a subgraph. The appearance of a group node
 * is specified by the following attributes:
 * <ul>
 * <li>the position: The center of the node.</li>
 * <li>the size: The width and height of the node box.</li>
 * <li>the border: The color and line type of the node box.</li>
 * <li>the fill color: The interior color of the node box.</li>
 * <li>the labels: The labels of the node.</li>
 * <li>the "show details" icon: An icon to indicate that this group node shows
 * its subgraph detailed.</li>
 * </ul>
 * 
 */
public class CaldeniaGroupNodeRealizer extends k {
	
	/**
	 * Number of directions sampled around each child node; getChildren also uses it to size its
	 * point list per child.
	 */
	private static final int numberOfSamplingPoints = 16;

	/**
	 * Shape-type code for the hull outline; setShapeType sets polygon to null for any other type.
	 */
	public static final byte POLYGON_SHAPE = 11;
	/**
	 * Together with the next constant this gives the text format that getPolygonString writes and
	 * parsePolygon reads, e.g. "0.0,0.0 10.0,0.0 5.0,8.0 ".
	 */
	public static final String SEPARATOR_POLYGON_VERTICES = " ";
	public static final String SEPARATOR_X_Y_COORDINATES = ",";
	
	/**
	 * Unit direction vectors, built once and shared by every instance; addNodePoints scales and
	 * shifts them around each child.
	 */
	static final ArrayList<Point2D.Double> borderPoints = initializeBorderPoints();
	
	private static final Logger logger = Logger.getLogger(CaldeniaGroupNodeRealizer.class);

	/**
	 * Gap between a child's outline and the hull. It is added to each sampling radius and used as
	 * the offset for nested group polygons.
	 */
	public double borderDistance = 8;
	
	/**
	 * Raw hull vertices, before Bezier smoothing. They are null while the shape type is not
	 * POLYGON_SHAPE or before a hull has been computed.
	 */
	protected PolygonSimple polygon;
	
	/**
	 * Local copy of the auto-bounds flag; isAutoBoundsEnabled reads this field.
	 */
	private boolean autoResize;

	public CaldeniaGroupNodeRealizer() {
		initNewRealizer();
	}

	public CaldeniaGroupNodeRealizer(final PolygonSimple polygon) {
		this();
		this.setPolygon(polygon, true);
	}

	/**
	 * @param original
	 */
	public CaldeniaGroupNodeRealizer(final bO original, final PolygonSimple polygon, final Boolean autoBounds) {
		// A null autoBounds throws NullPointerException when it is unboxed in the next call.
		this();
		setAutoBoundsEnabled(autoBounds);
		this.setPolygon(polygon, autoBounds.booleanValue());
	}
	

	/**
	 * Point i lies at angle π/4 + i·π/8, so i=0 gives about (0.7071, 0.7071) and i=2 gives about
	 * (0, 1).
	 */
	private static ArrayList<Point2D.Double> initializeBorderPoints () {
		final ArrayList<Point2D.Double> points = new ArrayList<Point2D.Double>(numberOfSamplingPoints);
		
		final double offset = Math.PI / 4;
		final double step = 2*Math.PI / numberOfSamplingPoints;
		
		for (int i = 0; i < numberOfSamplingPoints; i++) {
			final double angle = offset + i * step;
			final double x = Math.cos(angle);
			final double y = Math.sin(angle);
			points.add(new Point2D.Double(x,y));
		}
		
		
		return points;
	}
	
	/**
	 * Gives shape an empty path, so it is not null before the first hull is computed.
	 */
	protected void init() {
		if (shape == null)
			shape = new GeneralPath();
	}

	/**
	 * initializes the node realizer to default values
	 */
	private void initNewRealizer() {
		// Auto bounds stay off during setup, so the shape-type switch below does not try to build
		// a hull too early.
		setAutoBoundsEnabled(false);
		// The state label starts with empty text; the main label is a separate new label.
		bK stateLabel = createNodeLabel();
		stateLabel.setText("");
		setLabel(createNodeLabel());
		setStateLabel(stateLabel);
		// Translucent blue fill; alpha 128 is about half opacity.
		setFillColor(new Color(112, 145, 244, 128));
		setClosedGroupIcon(null);
		setOpenGroupIcon(null);
		setAutoBoundsInsets(new Insets(0, 0, 0, 0));
		//we construct as a rect and switch directly to our polygon
		super.setShapeType((byte) 0);
		setShapeType(POLYGON_SHAPE);
		// Turning auto bounds on triggers updateAutoSizeBounds. With no node attached yet,
		// getChildren returns null and no hull is built.
		setAutoBoundsEnabled(true);
		init();
	}
	
	/**
	 * Labels this realizer creates are CaldeniaGroupNodeLabel instances.
	 */
	public bK createNodeLabel() {
		return new CaldeniaGroupNodeLabel();
	}
	

	/**
	 * Copy constructor. Extra state is copied only from another CaldeniaGroupNodeRealizer; any
	 * other original gets only the superclass copy plus init.
	 */
	public CaldeniaGroupNodeRealizer(final bO original) {
		super(original);
		init();
		if(original instanceof CaldeniaGroupNodeRealizer){
			
			final CaldeniaGroupNodeRealizer orig = (CaldeniaGroupNodeRealizer)original;
			this.setAutoBoundsEnabled(orig.isAutoBoundsEnabled());

		// setShapeType may compute a hull from this copy's children before the original's polygon
		// is copied in below.
		this.setShapeType(orig.getShapeType());
		this.borderDistance = orig.borderDistance;

		if (orig.polygon == null){ 
			this.polygon = null;
		} else {
			double[] xPoints = orig.polygon.getXPoints();
			double[] yPoints = orig.polygon.getYPoints();
			// The coordinate arrays are cloned because the position setters translate polygon in
			// place, which would otherwise move the original too.
			double[] xPointsCopy = xPoints.clone();
			double[] yPointsCopy = yPoints.clone();
			this.polygon = new PolygonSimple(xPointsCopy, yPointsCopy, orig.polygon.getNumPoints());
		}

		// The drawn shape is cloned only for the polygon type, and only when it is a
		// RectangularShape or Path2D; otherwise the shape left by the superclass and init stays.
		if(orig.getShapeType() == POLYGON_SHAPE){
			if(orig.shape instanceof RectangularShape)
				this.shape = (Shape)((RectangularShape)orig.shape).clone();
			else if(orig.shape instanceof Path2D)
				this.shape = (Shape)((Path2D)orig.shape).clone();
		}

		}
	}
	

	public CaldeniaGroupNodeRealizer createCopy(final bO original) {
		return new CaldeniaGroupNodeRealizer(original);
	}


	/**
	 * @return the autoResize
	 */
	public boolean isAutoBoundsEnabled() {
		return autoResize;
	}
	
	public void setShapeType(final byte type) {
		if (type != POLYGON_SHAPE) {
			polygon = null;
		}
		// The previous type is read before the superclass call, so the comparison below sees the
		// old value.
		byte pt = getShapeType();
		super.setShapeType(type);
		// When switching to POLYGON_SHAPE with no hull yet, this builds the hull through the
		// override of recalculateBounds.
		recalculateBounds();
		
		if (pt != type) {
			notifyRelatedGroupNodes();
		}
		
		if (type == POLYGON_SHAPE) {
			repaint();
		}
	}
	
	/**
	 * The realizer itself serves as its own auto-bounds feature.
	 */
	public org.graphdrawing.graphml.Q.a getAutoBoundsFeature() {
		return this;
	}

	public Rectangle2D getMinimalAutoBounds() {
		// In polygon auto mode the hull is recomputed first, and the hull polygon's bounds are
		// returned. If no hull could be built, the superclass result is used.
		if(this.getShapeType() == POLYGON_SHAPE && isAutoBoundsEnabled()) {
			updateAutoSizeBounds();
			return polygon != null ? polygon.getBounds2D() : super.getMinimalAutoBounds();
		} else
			return super.getMinimalAutoBounds();
	}
	
	public void setAutoBoundsInsets(org.graphdrawing.graphml.i.k insets) {
		// Whatever insets are passed, zero insets are stored; the space around children comes from
		// borderDistance instead.
		super.setAutoBoundsInsets(new org.graphdrawing.graphml.i.k(0.0, 0.0, 0.0, 0.0));
	}
	
	/**
	 * @param autoResize the autoResize to set
	 */
	public void setAutoBoundsEnabled(boolean autoResize) {
		// The field is set before delegating, so the updateAutoSizeBounds call below sees the new
		// value through isAutoBoundsEnabled.
		this.autoResize = autoResize;
 		super.setAutoBoundsEnabled(autoResize);
 		updateAutoSizeBounds();
	}	

	
	
	public void updateAutoSizeBounds() {
		//we save the old bounds
		if(isAutoBoundsEnabled()) {
			// Fallback region from the current box, used when there is no polygon yet.
			Rectangle2D old = new Rectangle2D.Double(x - 5, y - 5, width + 5, height + 5);
		
			if (this.polygon != null) {
				// The old hull bounds are taken before computePolygon replaces polygon, so the
				// region handed to the view covers where the group used to be.
				old = this.polygon.getBounds();
			}
			
			if (this.getShapeType() == POLYGON_SHAPE) {
				this.computePolygon();
			}
			
			//no hierarchy manager available yet
			if (getHierarchyManager() == null){
				return;
			}
			
	 		//check if we are in a group
	 		p group = getHierarchyManager().o(getNode());
	 		// A node with no parent group passes the old region to the current view, if one
	 		// exists, and repaints.
	 		if ( group == null ) {
	 			//we are root!
	 			cG v = ((V)getNode().e()).getCurrentView();
	 			if ( v != null ) {
	 				v.a(old.getMinX(), old.getMinY(), old.getWidth(), old.getHeight());
	 			}
	 			
	 			repaint();
	 			
	 		} else {
	 			// A nested group asks its parent realizer to update too, so the bounds change
	 			// climbs one level at a time to the top group.
	 			final bO groupRealizer = ((V)group.e()).getRealizer(group);
	 			if ( groupRealizer instanceof k ) {
	 				//update our group node
	 				((k)groupRealizer).updateAutoSizeBounds();			
	 			}
	 		}
		} else {
			super.updateAutoSizeBounds();
		}
	}
	
	
	
	/**
	 * Computes the shape and polygon from the convex hull around the child nodes.
	 */
	protected void computePolygon() {
		// Returns early, leaving the old shape and polygon unchanged, when auto bounds are off,
		// when there is no node, hierarchy manager or children, or when the hull is empty.
		if (!isAutoBoundsEnabled()) return;
		final ArrayList<double[]> points = getChildren();
		if (points == null || points.size() == 0) return;
		
		// Counting first sizes the array exactly. For example, 3 children give 48 points; if one
		// child has a NaN center, its 16 points are all NaN, leaving 32 scan inputs.
		int nanPoints = 0;
		// Count the nan points in order to construct 
		// the hull inputs. They should not be used 
		for (int i = 0; i < points.size(); i++) {
			if(Double.isNaN(points.get(i)[0]) || Double.isNaN(points.get(i)[1])) nanPoints++;
		}
		final info.caldenia.algorithms.geometry.convexHull2d.Point2D[] hullInput =
				new info.caldenia.algorithms.geometry.convexHull2d.Point2D[points.size() - nanPoints];
		int i = 0;
		for (double[] p: points) {
			if (!(Double.isNaN(p[0]) || Double.isNaN(p[1]))) {
				final info.caldenia.algorithms.geometry.convexHull2d.Point2D p2d =
						new info.caldenia.algorithms.geometry.convexHull2d.Point2D(p[0],p[1]);				
				hullInput[i++] = p2d;
			}
		}
		
		final GrahamScan scan = new GrahamScan(hullInput);
		
		Iterator<?> iter = scan.hull().iterator();
		// An empty hull leaves the previous shape, bounds and polygon as they were.
		if (!iter.hasNext()) return;
		
		ArrayList<Point2D.Double> hullPoints = new ArrayList<Point2D.Double>(); 
		
		while (iter.hasNext()) {
			final info.caldenia.algorithms.geometry.convexHull2d.Point2D p =
					(info.caldenia.algorithms.geometry.convexHull2d.Point2D) iter.next();
			hullPoints.add(new Point2D.Double(p.x(), p.y()));
		}
		

		
		final Point2D.Double[] fromIncremental = new Point2D.Double[hullPoints.size()];
 		for(int m = 0;m < hullPoints.size();m++) {
 			fromIncremental[m]= new Point2D.Double(hullPoints.get(m).x, hullPoints.get(m).y);
 		}
 				
 		final BezierShapeGenerator gen = new BezierShapeGenerator(new BubbleSet());
 		final Shape result = gen.convertToShape(fromIncremental,true);
 		
		// The box comes from the smoothed curve rather than the raw vertices, so it encloses the
		// drawn outline.
		final Rectangle2D r = result.getBounds2D();
		x = r.getX();
		y = r.getY();
		width = r.getWidth();
		height = r.getHeight();
		
		shape = result;
		
		// polygon keeps the unsmoothed hull, which intersection tests, serialization and enclosing
		// groups use.
		createPolygon(fromIncremental);
		final bK label = getLabel();
		if(label != null) {
			// The node box changed, so the label's cached offset must be recomputed.
			label.setOffsetDirty();
		}

		//we repaint the shape when we change something
		repaint();
	}

	
	/**
	 * Rebuilds polygon from the hull points in their given order.
	 */
	private void createPolygon (final Point2D.Double[] hullPoints) {
		polygon = new PolygonSimple(hullPoints.length);
 		for(final Point2D.Double p : hullPoints) {
 			polygon.add(p.x, p.y);
 		}
	}


	/**
	 * Moves each vertex along its angle bisector by offset / sin(θ/2), where θ is the interior
	 * angle, so each adjacent edge shifts by offset. Needs at least two vertices; consecutive
	 * duplicate vertices give zero edge lengths and NaN coordinates.
	 */
	public PolygonSimple offsetConvexPolygon(final PolygonSimple simple, final double offset) {
		final double[] xPoints = simple.getXPoints();
		final double[] yPoints = simple.getYPoints();
		final int numPoints = simple.getNumPoints();
		
		Point2D.Double previousPoint;
		Point2D.Double centerPoint;
		Point2D.Double nextPoint;

		// The walk starts with the last vertex as center, its neighbours being the second-to-last
		// vertex and the first vertex.
		previousPoint = new Point2D.Double(xPoints[numPoints-2], yPoints[numPoints-2]);
		centerPoint   = new Point2D.Double(xPoints[numPoints-1], yPoints[numPoints-1]);
		nextPoint     = new Point2D.Double(xPoints[0], yPoints[0]);
		
		double[] xNewPoints = new double[numPoints];
		double[] yNewPoints = new double[numPoints];
		
		int offsetIndex = numPoints-1;
		
		for(int i=0; i<numPoints; i++) {

			final double p_x =  previousPoint.x - centerPoint.x; 
			final double p_y = previousPoint.y - centerPoint.y; 
			final double length_p = Math.sqrt(p_x * p_x + p_y * p_y);
			final double e1_x = p_x / length_p;
			final double e1_y = p_y / length_p;

			final double n_x = nextPoint.x - centerPoint.x;
			final double n_y = nextPoint.y - centerPoint.y;
			final double length_n = Math.sqrt(n_x * n_x + n_y * n_y);
			final double e2_x = n_x / length_n;
			final double e2_y = n_y / length_n;

			// Compute direction of offset vector as normalized sum of edge directions
			final double b_x = e1_x + e2_x;
			final double b_y = e1_y + e2_y;
			
			final double length_b = Math.sqrt(b_x * b_x + b_y * b_y);
			double tt_x = -b_x / length_b; 
			double tt_y = -b_y / length_b;

			// Compute the lenght of the offset vector
			// Derived from the angle of the offset to ensure an offset of the distance lenght
			// between the vertex and the offsetted vertex
			final double e1_dot_e2 = e1_x*e2_x + e1_y*e2_y;
			final double angle = Math.acos(e1_dot_e2);
			// For the square (0,0),(1,0),(1,1),(0,1) at vertex (1,0) with offset 8: θ=π/2, so the
			// length is 8/0.7071 ≈ 11.31.
			double lengthOfToffsetVector = offset / Math.sin(angle / 2);
			

			// When the two edges point in opposite directions, b is about zero and the bisector is
			// undefined. The step then goes along the unit normal of previous→next, with length
			// exactly offset.
			if (length_b < 0.0000000001) {
				System.out.println("colinear");
				final double p_x2 =  nextPoint.x - previousPoint.x; 
				final double p_y2 = nextPoint.y - previousPoint. y; 
				
				final double nx_x2 = -p_x2; 

				final double len_nx = Math.sqrt(p_y2 * p_y2 + nx_x2 * nx_x2);
				final double t_t_x2 = p_y2 / len_nx; 
				final double t_t_y2 = nx_x2 / len_nx;
				
				tt_x = t_t_x2;
				tt_y = t_t_y2;

				lengthOfToffsetVector = offset;
			}

			final double e1_det_e2 = e1_x*e2_y - e1_y*e2_x;

			double t_x;
			double t_y;
			// The sign of e1×e2 decides whether the step goes along −b or +b. In the square
			// example the cross product is −1, giving t=(8,−8) and a new vertex at (9,−8).
			if (e1_det_e2 < 0) {
				t_x = tt_x * lengthOfToffsetVector;
				t_y = tt_y * lengthOfToffsetVector;
			} else {
				t_x = tt_x * -lengthOfToffsetVector;
				t_y = tt_y * -lengthOfToffsetVector;
			}
			
			final double xTarget = centerPoint.x + t_x;
			final double yTarget = centerPoint.y + t_y;
			
			// offsetIndex always equals the index of centerPoint, so each result lands in the slot
			// of the vertex it came from.
			xNewPoints[offsetIndex] = xTarget;
			yNewPoints[offsetIndex] = yTarget;
				
			previousPoint = centerPoint;				
			centerPoint = nextPoint;

			// On the last pass there is no next vertex to load, and the loop ends anyway.
			if(i+1 < numPoints) {
				nextPoint = new Point2D.Double(xPoints[i+1], yPoints[i+1]); 
			}
			// The index wraps from numPoints−1 back to 0 after the first pass.
			offsetIndex = ++offsetIndex % numPoints;
		}
		
		return new PolygonSimple(xNewPoints, yNewPoints);
	}
	
	/**
	 * Returns null when there is no node, hierarchy manager or graph. Otherwise it returns every
	 * sample point from each node the cursor yields.
	 */
	private ArrayList<double[]> getChildren() {
		final org.graphdrawing.graphml.Q.p gn = this.getHierarchyManager();
		final p n = this.getNode();
		
		//no node assigned yet
		if ( n == null ) return null;
		
		//we cast to the graph class because we need the getRealizer method
		final V gr = (V) n.e();
		if (gn != null && gr != null) {
			final q c = gn.q(n);
			final ArrayList<double[]> points = new ArrayList<double[]>(c.size() *numberOfSamplingPoints );
		
			while (c.ok()) {
				addNodePoints(gr.getRealizer(c.node()),points);
				c.next();
			}
			return points;
		}
		return null;
	}

	//override to compute the polygon when there is none yet (see also the behaviour in setShapeType)
	protected void recalculateBounds() {
		// A polygon type that already has a hull keeps its current bounds; only a missing hull
		// triggers computePolygon.
		if (getShapeType() != POLYGON_SHAPE) {
			super.recalculateBounds();
		} else if (getShapeType() == POLYGON_SHAPE && polygon == null) {
			computePolygon();
		}
	}
	
	public Rectangle2D.Double getBoundingBox () {
			return super.getBoundingBox();
	}
	
	

	/**
	 * Returns the raw hull polygon, not the smoothed Shape held in shape.
	 */
	public PolygonSimple getShape() {
		return polygon;
	}
	
	// construct the bounding box for child nodes as sets of points
	private void addNodePoints(final bO realizer, final ArrayList<double[]> points) {
		// Realizers that are not ct instances add no points.
		if (realizer instanceof ct) {
			switch (((ct)realizer).getShapeType()) {
			case 2:
			case 7:
				final double centerX = realizer.getCenterX();
				final double centerY = realizer.getCenterY();
				// Circle sampling: a 40×20 child centred at (100,50) with border 8 gives radius
				// 28, and direction i=2 yields about (100,78).
				final double farPointRadius = Math.max(realizer.getWidth(), realizer.getHeight())/2 + borderDistance;				
				
				for (final Point2D.Double p : borderPoints) {
					final double x = p.x * farPointRadius + centerX;
					final double y = p.y * farPointRadius + centerY;
					points.add(new double[]{x,y});
				}
				break;
			case POLYGON_SHAPE:
				// We assume that the node's polygon is convex
				if( realizer instanceof CaldeniaGroupNodeRealizer){
					final CaldeniaGroupNodeRealizer vngr = (CaldeniaGroupNodeRealizer) realizer;
					PolygonSimple simple = vngr.getShape();
					if (simple == null) {
						vngr.computePolygon();
						simple = vngr.getShape();
					}
					if (simple != null) {
						// We are only interested in points
						final PolygonSimple offsettedPolygon = offsetConvexPolygon(simple, borderDistance);
						final double[] xPoints = offsettedPolygon.getXPoints();
						final double[] yPoints = offsettedPolygon.getYPoints();
						for (int i = 0; i < offsettedPolygon.getNumPoints(); i++) {
							points.add(new double[]{xPoints[i],yPoints[i] });
						}
					}
				}
				break;
			default:
				// to cover the different shapes we first compute the converging circle around the shape,
				// as the circle is the most general geometric object compared to the shapes here
				//TODO : Implement better bound estimation for shaped nodes. Making use of the underlying shape.
				final double centerXDefault = realizer.getCenterX();
				final double centerYDefault = realizer.getCenterY();
				final double widthDefault = realizer.getWidth() / 2;
				final double heightDefault = realizer.getHeight() / 2;
				// Uses half the box diagonal so every corner lies inside the circle: 40×20 gives
				// √500 ≈ 22.36, plus 8 gives 30.36.
				final double euclidianDistanceDefault = Math.sqrt(widthDefault*widthDefault + heightDefault*heightDefault);
				final double farPointRadiusDefault = euclidianDistanceDefault + borderDistance; 								
				
				for (final Point2D.Double p : borderPoints) {
					final double x = p.x * farPointRadiusDefault + centerXDefault;
					final double y = p.y * farPointRadiusDefault + centerYDefault;
					points.add(new double[]{x,y});
				}
				
				break;
			}
		}
	}
	
	//override this to keep the size and center of the group node
	public void setGroupClosed (final boolean b) {
		// Center and size are saved before the superclass call and restored after it. In polygon
		// auto mode setSize ignores the call, so only the center is restored.
		final double cx = getCenterX();
		final double cy = getCenterY();
		final double h = getWidth();
		final double w = getHeight();
		super.setGroupClosed(b);
		setSize(h, w);
		this.setCenter(cx, cy);
	}
	
	
	
	public void setPolygonDirty () {
		// Clears the hull so the next recalculateBounds rebuilds it.
		this.polygon = null;
		setBoundsDirty();
	}

	public void updatePolygonBounds () {
		if (getShapeType() == POLYGON_SHAPE){
			// Also does nothing while auto bounds are off, because computePolygon returns early in
			// that case.
			computePolygon();
		}
	}

	public boolean findBBIntersection(final double x1, final double y1, final double x2, final double y2, final Point2D result) {
		if (polygon != null && this.getShapeType() == POLYGON_SHAPE) {
			return findIntersection(x1, y1, x2, y2, result);
		} else {
			return super.findBBIntersection(x1, y1, x2, y2, result);
		}
	}

	public boolean findIntersection(final double x1, final double y1, final double x2, final double y2, final Point2D result) {
		// Uses the raw hull edges, not the Bezier curve. Returns false when the segment misses the
		// hull.
		if (polygon != null && this.getShapeType() == POLYGON_SHAPE) 
		{
			final Point2D pWithShifts = polygon.getIntersectionWithPolygon(x1, y1, x2, y2);

			if (pWithShifts != null){
				final double pointX = pWithShifts.getX();
				final double pointY = pWithShifts.getY();
				
				final double shrinkPixel = 0.0;
		
				final double dx = Math.sqrt((x1 -pointX) * (x1 -pointX) + (y1 - pointY) * (y1 - pointY));
		
				result.setLocation(pointX + shrinkPixel * (x1 - pointX) / dx, pointY + shrinkPixel * (y1 - pointY)/ dx);
		
				return true;
			}
		
			return false;
		} else {
			return super.findIntersection(x1, y1, x2, y2, result);
		}
	}
	
	/* 
	 * if the group node changes any size it might also have to alter its parents size
	 */
	private void notifyRelatedGroupNodes() {

		// Stops quietly when the node, graph or hierarchy manager is missing. Otherwise the
		// parent's k realizer recomputes its bounds and repaints.
		final p n = getNode();
		if ( n == null ) return;

		//we cast to the graph class because we need the getRealizer method
		final V gr = (V) n.e();
		if (gr == null ) return;
		
		//get node from graph and determine parent
		final p node = n;
		final org.graphdrawing.graphml.Q.p gn = gr.getHierarchyManager();
		if ( gn == null ) return;
		
		final p parent = gn.o(node);
		if ( parent != null ) {
			final bO realizer = gr.getRealizer(parent);
			if ( realizer instanceof k ) {
				final k groupRealizer = (k) realizer;
				groupRealizer.updateAutoSizeBounds();
				groupRealizer.repaint();
			}
		}
	}


	
	public void setSize (final double newWidth, final double newHeight) {
		// In polygon auto mode the size follows the children, so explicit resizing is ignored.
		if(isAutoBoundsEnabled() && getShapeType() == POLYGON_SHAPE) return;
		
		//scale an existing polygon around its center
		if(polygon != null) {
			// The polygon is scaled about the old box center by the ratio of new to old size. For
			// example, a width going from 100 to 150 scales x by 1.5.
			final double cx = x + width / 2.0;
			final double cy = y + height / 2.0;
			polygon.translate(-cx, -cy);
			polygon.scaleX(newWidth / width);
			polygon.scaleY(newHeight / height);
			polygon.translate(cx, cy);
		}
		super.setSize(newWidth, newHeight);
	}
	
	public void setLocation (final double newX, final double newY) {
		if(polygon != null) {
			// The delta is taken from the old x and y, before the superclass moves the box, so
			// polygon moves by exactly the same amount.
			polygon.translate(newX - x, newY - y);
		}
		super.setLocation(newX, newY);
	}
	
	public void setCenter (final double newX, final double newY) {
		if(polygon != null) {
			polygon.translate(newX - getCenterX(), newY - getCenterY());
		}
		super.setCenter(newX, newY);
	}
	
	public void setX (final double newX) {
		if(polygon != null) {
			polygon.translate(newX - x, 0.0);
		}
		super.setX(newX);
	}
	
	public void setY (final double newY) {
		if(polygon != null) {
			polygon.translate(0.0, newY - y);
		}
		super.setY(newY);
	}
	
	public void setCenterX (final double newX) {
		if(polygon != null) {
			polygon.translate(newX - getCenterX(), 0.0);
		}
		super.setCenterX(newX);
	}
	
	public void setCenterY (final double newY) {
		if(polygon != null) {
			polygon.translate(0.0, newY - getCenterY());
		}
		super.setCenterY(newY);
	}
	
	public void moveBy (final double dx, final double dy) {
		if(polygon != null) {
			polygon.translate(dx, dy);
		}
		super.moveBy(dx, dy);
	}
	
	protected void paintNode(final Graphics2D gfx) {
		// Hot spots are drawn before the fill, and ports after it, only when the node is selected
		// and cX.b(gfx) holds.
		if (isSelected()&& cX.b(gfx)) {
			paintHotSpots(gfx);
		}
		
		paintFilledShape(gfx);
		
        if (isSelected()&& cX.b(gfx)) {
            paintPorts(gfx);
        }
		
		paintShapeBorder(gfx);
		paintText(gfx);
	}
	
	

	/**
	 * Each vertex becomes "x,y " with a trailing space. Fails with NullPointerException when there
	 * is no polygon.
	 */
	public String getPolygonString() {
		final double[] xPoints = polygon.getXPoints();
		final double[] yPoints = polygon.getYPoints();
		String result = "";
		for (int i = 0; i < polygon.getNumPoints(); i++) {
			result += xPoints[i] + SEPARATOR_X_Y_COORDINATES + yPoints[i] + SEPARATOR_POLYGON_VERTICES;
		}
		return result;
	}

	public static PolygonSimple parsePolygon(final String attribute) {
		// String.split drops trailing empty strings, so the trailing space written by
		// getPolygonString is harmless.
		final String[] allvertices = attribute.split(SEPARATOR_POLYGON_VERTICES); 
		double[] xPoints = new double[allvertices.length];
		double[] yPoints = new double[allvertices.length];
		for (int i = 0; i < allvertices.length; i++) {
			final String[] vertex = allvertices[i].split(SEPARATOR_X_Y_COORDINATES);
			if (vertex == null || vertex.length != 2) {
				logger.error("Error while parsing the polygon");
			}
			xPoints[i] = Double.parseDouble(vertex[0]);
			yPoints[i] = Double.parseDouble(vertex[1]);
		}
		// "0,0 10,0 5,8" gives xs [0,10,5] and ys [0,0,8]. A non-convex result is logged and
		// replaced by an empty polygon.
		if (PolygonSimple.isConvex(xPoints, yPoints)) 	{
			return new PolygonSimple(xPoints, yPoints);
		} else {
			logger.error("Parsed polygon is not convex");
			return new PolygonSimple();
		}
		
	}

	public void setPolygon(final String textContent, final boolean convertToBezier) {
		this.setPolygon(CaldeniaGroupNodeRealizer.parsePolygon(textContent), convertToBezier);
	}

	
	public void setPolygon(final PolygonSimple polygon, final boolean convertToBezier) {
		// The shape-type switch runs first; the bounds and shape it may set are then overwritten
		// from the given polygon.
		this.setShapeType(POLYGON_SHAPE);
		final Rectangle2D r = polygon.getBounds2D();
		// Unlike computePolygon, the box here comes from the raw vertices, not from the smoothed
		// curve.
		x = r.getMinX();
		y = r.getMinY();
		width = r.getWidth();
		height = r.getHeight();
		final bK label = getLabel();
		if(label != null) {
			label.setOffsetDirty();
		}
		if (convertToBezier) {
			final Point2D[] points = polygon.getPoint2D();
			final BezierShapeGenerator gen = new BezierShapeGenerator(new BubbleSet());
			final Shape result = gen.convertToShape(points,true);
			shape = result;
		} else {
			// Without conversion the outline is the polygon's own straight-edged path.
			shape = polygon.getGeneralPath();
		}
		// The caller's object is stored as is, so later setter calls translate that same instance.
		this.polygon = polygon;
	}
}
