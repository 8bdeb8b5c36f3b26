package info.caldenia.visualization.layout.stress.sparse.eval.delaunay;

import info.caldenia.util.ScopedGraphHider;
import info.caldenia.visualization.layout.stress.P2D;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.graphdrawing.graphml.N.u;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.e;
import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.h.q;
import org.graphdrawing.graphml.h.s;
import org.graphdrawing.graphml.o.Q;

/**
 * Implementation of the Bowyer-Watson algorithm to get the Delaunay triangulation of a set of 2d points (here nodes
 * of a graph)
 */
public class BowyerWatson {
    /**
     * Holds the three super-triangle nodes, which are created in the graph itself. Set by
     * getDelNodes and cleared once getGabrielGraph has removed them.
     */
    private p[] toRemove; //keeps track of the three dummy points

    /**
     * Adds the edges of the Gabriel graph of graph to it
     * @param graph the (sampled) (sub)graph
     */
    public void triangulate(V graph) {
        graph.firePreEvent(); // tell the graph model that we will modify it now
        try {

            // delete all edges, we need it to be empty to get the Gabriel graph
            e eC = graph.edges();
            while (eC.ok()) {
                graph.removeEdge(eC.edge());
                eC.next();
            }


            // Computed before hiding, so only one representative per position takes part in the
            // triangulation.
            HashMap<p, List<p>> overlap = calcOverlap(graph);

            // for sorting the nodes later on
            s id = graph.createNodeMap();
            try {
                // Records d() of every node before dummy nodes are added and removed, so sortNodes
                // can restore the order the nodes had on entry.
                for (p n : graph.getNodeArray()) {
                    id.setInt(n, n.d());
                }
                // Hidden nodes come back when the hider closes, before addOverlapEdges needs them.
                try (ScopedGraphHider g = new ScopedGraphHider(graph)) {
                    hide(overlap, g);
                    //get the delaunay triangulation
                    getGabrielGraph(graph);
                }
                // Runs after unhiding, so each hidden duplicate is wired to the edges its
                // representative got from the triangulation.
                addOverlapEdges(graph, overlap);
                graph.sortNodes(new Comparator<p>() {
                    public int compare(p n1, p n2) {
                        return Integer.compare(id.getInt(n1), id.getInt(n2));
                    }
                });
            } finally {
                graph.disposeNodeMap(id);
            }
        } finally {
            graph.firePostEvent(); // tell the graph model that we have finished modifying it now
        }
    }

    /**
     * Does the main work of calculating the Gabriel graph
     * @param g the graph
     */
    private void getGabrielGraph(V g) {
        // getDelNodes adds three nodes, so g.N() here already counts them. With 5 input nodes, dps
        // has 8 slots and the dummies sit at 5, 6 and 7.
        DelNode[] dps = getDelNodes(g);
        HashSet<DelTriangle> triangles = new HashSet<>();
        LinkedList<DelEdge> edgeBuffer = new LinkedList<>();
        HashMap<DelEdge, Integer> edgeOccurences = new HashMap<>(); //used to get boundary of polygon

        //add super triangle
        DelTriangle sTriangle = new DelTriangle(dps[g.N() - 3], dps[g.N() - 2], dps[g.N() - 1]); //super triangle
        triangles.add(sTriangle); //add super triangle
        HashSet<DelTriangle> badTriangles = new HashSet<DelTriangle>(); //triangles with nodes that are in their circumcircle

        //add one node after the other
        for (int i = 0; i < g.N() - 3; i++) {
            DelNode n = dps[i];
            // Each edge of a triangle whose circumcircle contains n is counted once per such
            // triangle.
            for (DelTriangle t : triangles) {
                if (t.inside(n)) {
                    badTriangles.add(t);
                    for (DelEdge edge : t.getEdges()) {
                        if (!edgeOccurences.containsKey(edge)) {
                            edgeOccurences.put(edge, 0);
                        }
                        edgeOccurences.put(edge, edgeOccurences.get(edge) + 1);
                    }
                }
            }
            for (Map.Entry<DelEdge, Integer> e : edgeOccurences.entrySet()) {
                // An edge counted once belongs to a single bad triangle and lies on the hole's
                // boundary. A shared edge (count 2) is interior and dropped. This relies on
                // DelEdge being equal regardless of endpoint order.
                if (e.getValue() == 1) {
                    edgeBuffer.add(e.getKey());
                }
            }
            edgeOccurences.clear();
            //remove bad Triangles
            for (DelTriangle t : badTriangles) {
                triangles.remove(t);
            }
            badTriangles.clear();
            //create new triangles
            for (DelEdge e : edgeBuffer) {
                // Fills the hole by joining n to every boundary edge.
                triangles.add(new DelTriangle(n, e));
            }
            edgeBuffer.clear();
        }
        // Edges touching dummy nodes are created too, and disappear when those nodes are removed
        // below.
        HashSet<DelEdge> edges = new HashSet<>(); //edges of the final triangulation
        for (DelTriangle t : triangles) {
            DelEdge[] tEdges = t.getEdges();
            for (DelEdge e : tEdges) {
                edges.add(e); //collect edges (the set takes care of duplicates)
            }
        }

        triangles.clear();
        //create edges
        for (DelEdge e : edges) {
            g.createEdge(e.getSource().getNode(), e.getTarget().getNode()); // add edge to sampled graph
        }

        edges.clear();

        // remove dummy nodes
        for (p n : toRemove) {
            g.removeNode(n);
        }

        toRemove = null;

    }


    /**
     * @param g the graph
     * @return Delaunay Nodes from graph of the subgraph + three dummy points
     */
    private DelNode[] getDelNodes(V g) {
        DelNode[] ret = new DelNode[g.N() + 3];
        // Largest absolute coordinate seen. The dummies are placed at three times it: with
        // maxCoord 10 they are (30,0), (0,30) and (-30,-30).
        double maxCoord = 0; //MIN_VALUE would be fine

        //add points of the subgraph
        q nC = g.nodes();
        while (nC.ok()) {
            // Slots are addressed by d(). The last three slots are left for the dummies.
            ret[nC.node().d()] = new DelNode(nC.node(), g.getCenter(nC.node()));
            maxCoord = Math.max(Math.max(maxCoord, Math.abs(ret[nC.node().d()].getPos().getX())), Math.abs(ret[nC.node().d()].getPos().getY()));
            nC.next();
        }

        //add supertriangle-points
        //create nodes
        toRemove = new p[]{g.createNode(), g.createNode(), g.createNode()};

        ret[g.N() - 3] = new DelNode(toRemove[0], new P2D(maxCoord * 3, 0));
        ret[g.N() - 2] = new DelNode(toRemove[1], new P2D(0, maxCoord * 3));
        ret[g.N() - 1] = new DelNode(toRemove[2], new P2D(-3 * maxCoord, -3 * maxCoord));
        return ret;
    }

    /**
     * Calculates the overlap
     * @param g the graph
     * @return map from a representative node to the other nodes lying at the same position
     */
    private HashMap<p, List<p>> calcOverlap(final Q g) {
        HashMap<p, List<p>> overlap = new HashMap<>();
        p[] nodes = g.getNodeArray();

        //sort nodes with respect to their x (and in case of equality y) coordinates
        Arrays.sort(nodes, new Comparator<p>() {
            public int compare(p o1, p o2) {
                if (g.getCenterX(o1) < g.getCenterX(o2)) {
                    return -1;
                }
                if (g.getCenterX(o1) > g.getCenterX(o2)) {
                    return 1;
                }
                if (g.getCenterY(o1) < g.getCenterY(o2)) {
                    return -1;
                }
                if (g.getCenterY(o1) > g.getCenterY(o2)) {
                    return 1;
                }
                if (o1.d() < o2.d()) {
                    return -1;
                }
                return 1;
            }
        });

        if (nodes.length == 0) {
            return overlap;
        }
        // n0 is the first node of the current run of equal centers and serves as the key for the
        // others in that run.
        p n0 = nodes[0];
        for (int i = 1; i < nodes.length; i++) {
            if (g.getCenter(n0).equals(g.getCenter(nodes[i]))) {//overlapping node
                if (!overlap.containsKey(n0)) {
                    overlap.put(n0, new LinkedList<p>());
                }
                overlap.get(n0).add(nodes[i]);
            } else {
                n0 = nodes[i];
            }
        }
        return overlap;
    }

    /**
     * Hides every node in each group except the representative, which is only a key.
     */
    private void hide(HashMap<p, List<p>> overlap, u g) {
        for (List<p> nodes : overlap.values()) {
            for (p n : nodes) {
                g.hide(n);
            }
        }
    }

    private void addOverlapEdges(Q g, HashMap<p, List<p>> overlap) {
        for (Map.Entry<p, List<p>> e : overlap.entrySet()) {
            p rep = e.getKey();
            for (p n : e.getValue()) {
                q adjNodes = rep.m();
                while (adjNodes.ok()) {
                    g.createEdge(n, adjNodes.node());
                    adjNodes.next();
                }
                // Created after iterating rep.m() for this n.
                g.createEdge(rep, n);
            }
        }
    }


}
