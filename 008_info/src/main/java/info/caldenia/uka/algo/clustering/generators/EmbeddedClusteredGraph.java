/*
 * Adds an x and a y value for each node of a clustered graph, held in two maps obtained from
 * graph.createNodeMap(). Positions are written through setPosition and read back as an array or as
 * an m. The distance helpers and rescale are built on those reads and writes. dispose hands both
 * maps back to the graph before the superclass dispose runs, so the maps must not be used after
 * that.
 */
package info.caldenia.uka.algo.clustering.generators;

import info.caldenia.uka.algo.graphs.GraphInterpretation;

import org.graphdrawing.graphml.h.h;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;
import org.graphdrawing.graphml.i.m;

public abstract class EmbeddedClusteredGraph extends ClusteredGraph {

    public EmbeddedClusteredGraph(h graph) {
        super(graph);
        xCoord = graph.createNodeMap();
        yCoord = graph.createNodeMap();
    }

    public EmbeddedClusteredGraph(h graph, GraphInterpretation interpretation) {
        super(graph, interpretation);
        xCoord = graph.createNodeMap();
        yCoord = graph.createNodeMap();
    }

    private s xCoord;
    private s yCoord;

    @Override
    public void dispose() {
        getGraph().disposeNodeMap(xCoord);
        getGraph().disposeNodeMap(yCoord);
        super.dispose();
    }

    /**
     * A null node is ignored, so nothing is written and no exception is raised.
     */
    public void setPosition(p node, double x, double y) {
        if (node != null) {
            xCoord.setDouble(node, x);
            yCoord.setDouble(node, y);
        }
    }

    /**
     * Forwards the two coordinates read by pos.a() and pos.b(); a null node or a null pos leaves
     * the maps unchanged.
     */
    public void setPosition(p node, m pos) {
        if (node != null && pos != null) {
            setPosition(node, pos.a(), pos.b());
        }
    }

    public double[] getPosition(p node) {
        return new double[] {xCoord.getDouble(node), yCoord.getDouble(node) };
    }

    public m getPositionAsPoint(p node) {
        return new m(xCoord.getDouble(node), yCoord.getDouble(node));
    }

    /**
     * A null argument yields Double.MAX_VALUE, which ranks after every finite distance. Otherwise
     * the result is what m.a returns for the two stored coordinate pairs.
     */
    protected double distance(p v1, p v2) {
        if (v1 == null || v2 == null) {
            return Double.MAX_VALUE;
        } else {
            return m.a(xCoord.getDouble(v1),
                    yCoord.getDouble(v1),
                    xCoord.getDouble(v2),
                    yCoord.getDouble(v2));
        }
    }

    protected double distance(m c, p v2) {
        if (c == null || v2 == null) {
            return Double.MAX_VALUE;
        } else {
            return m.a(c, getPositionAsPoint(v2));
        }
    }

    /**
     * Multiplies every stored coordinate by sqrt(nodeCount). For example, with 100 nodes the
     * factor is 10, so a node at (0.5, 0.2) moves to (5, 2). Each node is read and written back
     * exactly once as the cursor advances.
     */
    protected void rescale() {
        double factor = Math.sqrt(getGraph().nodeCount());
        q cur = getGraph().nodes();
        while (cur.ok()) {
            m pos = getPositionAsPoint(cur.node());
            pos = new m(pos.a() * factor, pos.b() * factor);
            setPosition(cur.node(), pos);
            cur.next();
        }
    }
}
