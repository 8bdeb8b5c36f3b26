/*
 * Paints a graph view with per-layer ordering, optional forced layered painting and optional
 * sloppy painting, and locks each single node or edge object while it is tested against the clip
 * or painted. paint(Graphics2D, V) turns layered painting on from forceLayered or from the view's
 * hierarchy manager, then hands off to the base class's full or sloppy paint. The nested subclass
 * adds an integer offset per node, read from a map, to the node layer.
 */
package info.caldenia.gui.view;

import info.caldenia.analysis.Helper4Algorithms;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.util.HashIntegerDataMap;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.graphdrawing.graphml.P.H;
import org.graphdrawing.graphml.P.O;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.P.bO;
import org.graphdrawing.graphml.P.ct;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;

/**
 * A <code>Graph2DRenderer</code> that can force layered painting, can switch
 * to sloppy painting and synchronizes the rendering of single nodes and edges.
 */
public class EngageableGraph2DRenderer extends H {
	/**
	 * When true, paint enables layered painting even if the view has no hierarchy manager.
	 */
	protected boolean forceLayered = false;
	
	/**
	 * Read only in paint(Graphics2D, V), where it picks the base sloppy paint over the full paint.
	 */
	protected boolean sloppyEnabled = false;
	public static class LayeredGraph2DRenderer extends EngageableGraph2DRenderer {
		/**
		 * Maps nodes to an integer added to NODE_LAYER; nodes absent from it stay on NODE_LAYER.
		 */
		private final HashIntegerDataMap map;
		public LayeredGraph2DRenderer(AttributeInterface<p> partition) {
			map = new HashIntegerDataMap();
			Helper4Algorithms.getPartitionMap(partition,map);
			forceLayered = true;
		}
		
		public LayeredGraph2DRenderer(HashIntegerDataMap map) {
			this.map = map;
			forceLayered = true;
		}
		
		
		/**
		 * The copy keeps a reference to the same map, so later changes to it affect both
		 * renderers.
		 */
		public LayeredGraph2DRenderer(LayeredGraph2DRenderer cgr) {
			super(cgr);
			this.map = cgr.map;
		}
		
		protected int getLayer(V view, p obj) {
			org.graphdrawing.graphml.Q.p manager = view.getHierarchyManager();
			if (manager != null && manager.l(obj)) {
				return GROUP_LAYER;
			} else {
				// Example: a node mapped to 3 gets layer 3 + 2 = 5, an unmapped node gets 2, and a
				// group node gets 0 whatever its map entry.
				return map.containsKey(obj)? map.getInt(obj)+NODE_LAYER : NODE_LAYER;
			}
		}


		@Override
		protected int getLayer(V view, d edge) {
			// When edges are not drawn first, the upper edge layer is offset by view.N(), unlike
			// the base class, which returns a plain 3.
			return getDrawEdgesFirst() ? LOWER_EDGE_LAYER : (view.N() + UPPER_EDGE_LAYER);
		}
		
		
		public LayeredGraph2DRenderer copy() {
			return new LayeredGraph2DRenderer(this);
		}
	}

	/**
	 * The lower edge layer (1) sits between the group layer (0) and the node layer (2).
	 */
	private static final int GROUP_LAYER = 0;
	private static final int LOWER_EDGE_LAYER = 1;
	private static final int NODE_LAYER = 2;
	private static final int UPPER_EDGE_LAYER = 3;

	public EngageableGraph2DRenderer() {
	}

	public EngageableGraph2DRenderer(EngageableGraph2DRenderer r) {
		forceLayered = r.forceLayered;
		sloppyEnabled = r.sloppyEnabled;
		setDrawEdgesFirst(r.getDrawEdgesFirst());
		if (r.getBridgeCalculator() != null) {
			// A source renderer with a bridge calculator cannot be copied, so the copy fails here.
			throw new UnsupportedOperationException("copying the bridge calculator not supported yet");
		}
		setLayeredPainting(r.isLayeredPainting());
		setDrawSelectionOnTop(r.isDrawSelectionOnTop());
		setClipEnlargementValue(r.getClipEnlargementValue());
		setHierarchicSloppyPaintOrderEnabled(r.isHierarchicSloppyPaintOrderEnabled());
		setNestedEdgeDrawingOrderEnabled(r.isNestedEdgeDrawingOrderEnabled());
		setSloppyNestedEdgeDrawingOrderEnabled(r.isSloppyNestedEdgeDrawingOrderEnabled());
	}

	protected int getLayer(V view, p obj) {
		org.graphdrawing.graphml.Q.p manager = view.getHierarchyManager();
		if (manager != null && manager.l(obj)) {
			return GROUP_LAYER;
		} else {
			return NODE_LAYER;
		}
	}


	@Override
	protected int getLayer(V view, d edge) {
		return getDrawEdgesFirst() ? LOWER_EDGE_LAYER : UPPER_EDGE_LAYER;
	}
	
	public void setSloppyEnabled(boolean b) {
		sloppyEnabled = b;
	}
	
	public void paint(Graphics2D g, V view) {
		super.intersects(new ct(), new Rectangle2D.Double());
		if (g != null) {
			boolean hasHierarchy = false;
			if (view.getHierarchyManager() != null) {
				hasHierarchy = view.getHierarchyManager().i();
			}
			// Recomputed on each paint, so a hierarchy added to or removed from the view takes
			// effect on the next repaint.
			setLayeredPainting(forceLayered || hasHierarchy);
			if (sloppyEnabled) {
				super.paintSloppy(g,view);
			} else {
				super.paint(g,view);
			}
		}
	}
	
	public void paintSloppy(Graphics2D g, V view) {
		// Routed through paint so that sloppyEnabled, not the caller, decides between sloppy and
		// full painting.
		paint(g,view);
	}
	
	public EngageableGraph2DRenderer copy() {
		return new EngageableGraph2DRenderer(this);
	}

	protected boolean intersects(bO node, Rectangle2D clip) {	
		// Holding the node's monitor keeps other threads that lock the same object from changing
		// it during the clip test.
		synchronized (node) {
			return super.intersects(node, clip);
		}
	}
	
	protected boolean intersects(final O edge, final Rectangle2D clip) {
		synchronized (edge) { 
			return super.intersects(edge, clip);
		}
	}
	
	protected void paint(final Graphics2D gfx, final bO node) {
		synchronized (node) {
			super.paint(gfx, node);
		}
	}
	

	protected void paint(final Graphics2D gfx, final O edge) {
		synchronized (edge) {
			super.paint(gfx, edge);
		}
	}
	

	protected void paintSloppy(final Graphics2D gfx, final bO node) {
		synchronized(node) {
			super.paintSloppy(gfx, node);
		}
	}


	protected void paintSloppy(final Graphics2D gfx, final O edge) {
		synchronized (edge) {
			//synchronize on the realizer so that rendering from other threads
			//does not interfere with its internal state
			super.paintSloppy(gfx, edge);
		}
	}

	
}
