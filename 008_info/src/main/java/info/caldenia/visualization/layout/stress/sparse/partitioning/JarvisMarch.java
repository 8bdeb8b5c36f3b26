/*
 * Builds the convex hull of the graph's node centers by gift wrapping. Starting at the leftmost
 * node, each step scans every node for the most counter-clockwise one seen from the current node
 * and appends it, until the walk returns to the start. Index i of the layout is read as the
 * position of nodes[i].
 */
package info.caldenia.visualization.layout.stress.sparse.partitioning;

import info.caldenia.visualization.layout.Helper4Layouts;
import info.caldenia.visualization.layout.stress.P2D;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.graphdrawing.graphml.o.Q;

public class JarvisMarch {

    // is the triangle (a,b,c) counter-clockwise-ordered?
    private boolean CCW(P2D a, P2D b, P2D c) {
        // Example: a=(0,0), b=(1,0), c=(1,1) give 0*0 - 1*1 = -1, a left turn, so the result is
        // true.
        double area = ((b.getY() - a.getY())
                * (c.getX() - b.getX())
                - (b.getX() - a.getX())
                  * (c.getY() - b.getY()));
        return (area < 0);
    }

    /**
     * Convex hull implementation via the Jarvis-March algorithm ("Gift wrapping algorithm")
     */
    public List<p> convexHull(Q graph) {
        int n = graph.N();

        LinkedList<p> result = new LinkedList<p>();

        p[] nodes = graph.getNodeArray();
        ArrayList<P2D> layout = Helper4Layouts.getP2DLayout(graph, nodes);

        // find left-most point
        int leftMost = 0;
        for (int i = 1; i < n; i++) {
            if (layout.get(i).getX() < layout.get(leftMost).getX()) {
                leftMost = i;
            }
        }

        // With no nodes the scan above does nothing and the empty list is returned.
        if (n == 0) {
            return result;
        }

        int i = leftMost;
        do {
            int next = (i + 1) % n;
            for (int j = 0; j < n; j++)
            // find most counter-clockwise point
            {
                // Collinear points give area 0 and never replace the current candidate.
                if (CCW(layout.get(i), layout.get(j), layout.get(next))) {
                    next = j;
                }
            }

            // The leftmost node is added last, when the walk closes, so it ends the list.
            result.add(nodes[next]);
            i = next;
        } while (i != leftMost);

        return result;
    }
}
